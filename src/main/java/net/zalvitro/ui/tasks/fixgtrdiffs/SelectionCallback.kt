/*
 * A function object that forwards each selected code to the state's navigateToAnimal.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class SelectionCallback(
    private val state: FixGtrDiffState
) : (String) -> Unit {

    fun dispatchSelection(code: String) {
        state.navigateToAnimal(code)
    }

    override fun invoke(code: String) {
        dispatchSelection(code)
    }
}
