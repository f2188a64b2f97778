/*
 * Passes each selected id on to state.navigateToAnimal, like SelectionForwarder.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class SelectionForwarderAlt(private val state: FixGtrDiffState) : (String) -> Unit {
    override fun invoke(id: String) { state.navigateToAnimal(id) }
}
