/*
 * A click navigates to editing the animal identified by wrapper.animal.vaca.id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


internal class CodeClickAction(
    private val state: FixGtrDiffState,
    private val wrapper: DiffEntryWrapper
) {

    fun openCode() = state.navigateToEditAnimal(wrapper.animal.vaca.id)

}
