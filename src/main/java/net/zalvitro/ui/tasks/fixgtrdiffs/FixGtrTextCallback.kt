/*
 * Forwards any received text unchanged to FixGtrDiffState.navigateToAnimal.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class FixGtrTextCallback(
    val state: FixGtrDiffState
) : (String) -> Unit {
    override fun invoke(text: String) {
        state.navigateToAnimal(text)
    }
}
