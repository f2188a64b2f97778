/*
 * Callback that sends the state to the edit screen for the group's exploitation, by id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


internal class SecondActionCallback(
    private val state: FixGtrDiffState,
    private val group: ExploitationGroup,
) : () -> Unit {
    override fun invoke() {
        state.navigateToEditExploitation(group.exploitation.id)
    }
}
