/*
 * Function object that forwards a selected code string to state.navigateToAnimal.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class CodeSelectionCallback(private val state: FixGtrDiffState) : (String) -> Unit {

    override fun invoke(code: String) = state.navigateToAnimal(code)

}
