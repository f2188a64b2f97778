/*
 * Click handler that calls sendBirthToGtrAction on state for its fixed eid.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class ClickForwarderAlt(
    private val state: FixGtrDiffState,
    private val eid: String
) : () -> Unit {
    override fun invoke() { state.sendBirthToGtrAction(eid) }
}
