/*
 * Two directions; DOWN comes first, so its ordinal is zero.
 */
package net.zalvitro.flow

enum class Direction {
  DOWN,
  UP,
}
