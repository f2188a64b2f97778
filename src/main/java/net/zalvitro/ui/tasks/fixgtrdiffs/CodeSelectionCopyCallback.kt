/*
 * Like CodeSelectionCallback, it passes each invoked code string to state.navigateToAnimal.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class CodeSelectionCopyCallback(private val state: FixGtrDiffState) : (String) -> Unit {

    override fun invoke(code: String) = state.navigateToAnimal(code)

}
