/*
 * Hands a received animal id to the state's navigation call.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

class TextChangeHandler(private val state: FixGtrDiffState) {
    fun onValueChange(animalId: String) {
        state.navigateToAnimal(animalId)
    }
}
