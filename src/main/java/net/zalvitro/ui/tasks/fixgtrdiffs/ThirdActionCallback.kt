/*
 * Callback that shows the assign-GTR-auth dialog for the group's exploitation id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


internal class ThirdActionCallback(
    private val state: FixGtrDiffState,
    private val group: ExploitationGroup,
) : () -> Unit {
    override fun invoke() {
        state.showAssignGtrAuthDialog(group.exploitation.id)
    }
}
