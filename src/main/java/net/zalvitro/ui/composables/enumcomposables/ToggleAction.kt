/*
 * Builds a tap callback that flips one item's membership. It sends the updater a function that
 * removes the item if it was selected when built, and adds it otherwise.
 */
package net.zalvitro.ui.composables.enumcomposables

internal class ToggleAction<T>(
    private val updater: ((Set<T>) -> Set<T>) -> Unit,
    private val selected: Boolean,
    private val item: T,
): () -> Unit {
    override fun invoke() {
        updater(ToggledSetLambda(selected, item))
    }

    internal class ToggledSetLambda<T>(
        private val removing: Boolean,
        private val item: T,
    ): (Set<T>) -> Set<T> {
        override fun invoke(set: Set<T>): Set<T> {
            return toggledSet(set)
        }

        private fun toggledSet(set: Set<T>): Set<T> {
            // Removing an absent item or adding a present one leaves the contents unchanged.
            return if (removing) set - item else set + item
        }
    }
}
