/*
 * Selection handler that sends state to the animal with the given id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class SelectionForwarder(private val state: FixGtrDiffState) : (String) -> Unit {
    override fun invoke(id: String) { state.navigateToAnimal(id) }
}
