/*
 * Negates a Boolean as a function, passable by reference.
 */
package app.flow.combine

fun not(value: Boolean): Boolean = !value
