/*
 * Turns navigation to one item's exploitation id into a no-argument callback that can serve as a
 * click handler.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


class PrimaryActionTrigger(private val state: FixGtrDiffState, private val item: ExploitationItem) : () -> Unit {

    fun triggerPrimary() {
        state.navigateToExploitation(item.exploitation.id)
    }

    override fun invoke() = triggerPrimary()
}
