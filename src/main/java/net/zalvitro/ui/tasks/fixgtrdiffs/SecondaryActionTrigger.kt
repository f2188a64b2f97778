/*
 * Turns state.showAssignGtrAuthDialog for one item's exploitation id into a no-argument callback
 * that can serve as a click handler.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


class SecondaryActionTrigger(private val state: FixGtrDiffState, private val item: ExploitationItem) : () -> Unit {

    fun triggerSecondary() {
        state.showAssignGtrAuthDialog(item.exploitation.id)
    }

    override fun invoke() = triggerSecondary()
}
