/*
 * Carries the animals to list, a nullable VacaState filter, and callbacks fired when that filter
 * changes or an animal is clicked.
 */
package net.zalvitro.ui.associationportal.unconsolidatedfrench

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.VacaState

data class UnconsolidatedFrenchAnimalsScreenState(
    val animals: List<AnimalListData>,
    val stateFilter: VacaState?,
    val onStateFilterChanged: (VacaState) -> Unit,
    val onAnimalClick: (String) -> Unit
)
