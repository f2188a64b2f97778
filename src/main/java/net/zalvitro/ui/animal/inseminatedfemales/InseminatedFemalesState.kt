/*
 * Carries the female list, the filter flag, and the callbacks the screen calls on user actions.
 */
package net.zalvitro.ui.animal.inseminatedfemales

import net.zalvitro.data.room.InseminatedFemaleData

data class InseminatedFemalesState(
    val inseminatedFemales: List<InseminatedFemaleData>,
    val onlyCurrentlyInseminated: Boolean,
    val onShowAnimal: (animalId: String) -> Unit,
    val onToggleOnlyCurrentlyInseminated: () -> Unit,
)
