/*
 * Forwards the selected animal id unchanged to `state.navigateToAnimal`.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class SelectionForwarder2(
    private val state: FixGtrDiffState,
) : (String) -> Unit {

    override operator fun invoke(id: String) {
        state.navigateToAnimal.invoke(id)
    }
}
