/*
 * Click handler that completes the birth task for eid manually through state.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class ClickForwarder(
    private val state: FixGtrDiffState,
    private val eid: String
) : () -> Unit {
    override fun invoke() { state.manualCompleteBirthTask(eid) }
}
