/*
 * Callback that navigates the state to the group's exploitation by its id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


internal class FirstActionCallback(
    private val state: FixGtrDiffState,
    private val group: ExploitationGroup,
) : () -> Unit {
    override fun invoke() {
        state.navigateToExploitation(group.exploitation.id)
    }
}
