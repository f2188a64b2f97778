/*
 * Pairs a stream of values with a value that can be read directly.
 */
package net.zalvitro.ui.base

interface ValueFlow<T> : FlowProvider<T> {
    val value: T
}
