/*
 * Function object that, when invoked, calls navigateToPurchaseAll on the shared state with this
 * item's code.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


internal class ItemPrimaryAction(
    private val state: FixGtrDiffState,
    private val item: AssignmentItem,
) : () -> Unit {
    override fun invoke() {
        state.navigateToPurchaseAll(item.code)
    }
}
