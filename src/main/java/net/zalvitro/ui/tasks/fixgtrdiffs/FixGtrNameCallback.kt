/*
 * Forwards a received name unchanged to FixGtrDiffState.navigateToAnimal.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class FixGtrNameCallback(
    val state: FixGtrDiffState
) : (String) -> Unit {
    override fun invoke(name: String) {
        state.navigateToAnimal(name)
    }
}
