/*
 * Returns a new list with each matching element replaced, order kept.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

fun <T> List<T>.replaceIf(
    condition: (T) -> Boolean,
    replacer: (T) -> T
) = map { if (condition(it)) replacer(it) else it }
