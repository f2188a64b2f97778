package net.zalvitro.ui.tasks.fixgtrdiffs

import model.diffs.ExploitationItem

/**
 * No-argument callback that opens the dialog for item.data.id. invoke delegates here.
 */
class SecondaryActionTrigger(private val state: FixGtrDiffState, private val item: ExploitationItem) : () -> Unit {

    fun triggerSecondary() {
        state.showAssignGtrAuthDialog(item.data.id)
    }

    override fun invoke() = triggerSecondary()
}
