/*
 * Exposes the state's showAssignGtrAuthDialog callback as a reusable (String) -> Unit function
 * object.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class AuthDialogForwarder(val state: FixGtrDiffState) : (String) -> Unit {
    override fun invoke(value: String) {
        state.showAssignGtrAuthDialog.invoke(value)
    }
}
