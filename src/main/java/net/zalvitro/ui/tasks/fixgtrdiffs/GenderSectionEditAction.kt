/*
 * Click handler for the edit button.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs


internal class GenderSectionEditAction(
    private val state: FixGtrDiffState,
    private val animalCode: String,
    private val pair: GtrDiffPair,
) : () -> Unit {

    override operator fun invoke() {
        // Sends `pair.sirGender` for `animalCode`, so the animal takes the gtr gender.
        state.updateAnimalGenderToGtr.invoke(
            animalCode,
            pair.sirGender,
        )
    }
}
