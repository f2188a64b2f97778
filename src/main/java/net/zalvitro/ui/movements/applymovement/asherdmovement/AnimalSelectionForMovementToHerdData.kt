/*
 * Holds one split of animals into selected and unselected lists, and exposes their counts and
 * grouped statistics through the SelectionData contract.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Vaca
import net.zalvitro.repository.models.SelectionData

data class AnimalSelectionForMovementToHerdData(
    override val selectedAnimals: List<Vaca> = emptyList(),
    override val unselectedAnimals: List<Vaca> = emptyList()
) : SelectionData<Vaca> {
    val selected: List<Vaca> get() = selectedAnimals
    val unselected: List<Vaca> get() = unselectedAnimals

    /**
     * Counts and stats are computed once at construction rather than on each read, so copy() with
     * new lists gives fresh values.
     */
    override val selectedCount: Int = selectedAnimals.size
    override val unselectedCount: Int = unselectedAnimals.size

    override val selectedStats = GroupedCattleCount(selectedAnimals)
    override val unselectedStats = GroupedCattleCount(unselectedAnimals)
}
