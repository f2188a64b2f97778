package net.zalvitro.ui.tasks.fixgtrdiffs

import model.diffs.ExploitationItem

/**
 * No-argument callback that navigates to the exploitation with id item.data.id.
 */
class PrimaryActionTrigger(private val state: FixGtrDiffState, private val item: ExploitationItem) : () -> Unit {

    fun triggerPrimary() {
        state.navigateToExploitation(item.data.id)
    }

    override fun invoke() = triggerPrimary()
}
