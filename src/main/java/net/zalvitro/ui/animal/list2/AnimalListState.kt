/*
 * Holds one snapshot of what the animal list screen renders: the loaded animals, filter, selection
 * and sort state, the RFID component and a callback that opens an animal.
 */
package net.zalvitro.ui.animal.list2

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.flow.RfidComponent
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.sort.AnimalSortState

data class AnimalListState(
    val animals: List<AnimalListData>,
    val animalListFilter: AnimalListFilterState,
    val selectionState: AnimalSelectionViewModel.State,
    val animalSortState: AnimalSortState,
    val rfidComponent: RfidComponent,
    val onShowAnimal: (interventionId: String) -> Unit
) {

    /**
     * Matches on the vaca id alone, so a row counts as selected even if its other fields differ.
     */
    fun isSelected(animal: AnimalListData): Boolean {
        return selectionState.selectedIds.contains(animal.vaca.id)
    }
}
