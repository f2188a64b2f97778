/*
 * Click handler for the remove button; it holds only `state` and the animal code.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class GenderSectionRemoveAction(
    private val state: FixGtrDiffState,
    private val animalCode: String,
) : () -> Unit {

    override operator fun invoke() {
        state.notifyGtrGenderChange.invoke(animalCode)
    }
}
