/*
 * Adapts state.navigateToAnimal into a callback taking an animal id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class StringCallbackAdapter2(
    private val state: FixGtrDiffState,
) : (String) -> Unit {
    override fun invoke(animalId: String) = state.navigateToAnimal(animalId)
}
