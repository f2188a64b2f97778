/*
 * Binds one string to state.sendBirthToGtrAction as a no-argument callback that invokes it with
 * that value.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class SendBirthToGtr(val state: FixGtrDiffState, val value: String) : () -> Unit {
    override fun invoke() {
        state.sendBirthToGtrAction.invoke(value)
    }
}
