/*
 * Splits animal rows into selected and unselected lists and serves both lists, their sizes and
 * their grouped cattle counts through SelectionData. The counts and stats are computed once, when
 * the object is built. When the split changes, a new instance is needed, and withSelection builds
 * it.
 */
package net.zalvitro.repository.models

import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.GroupedCattleCount

data class AnimalSelectionData(
    override val selectedAnimals: List<AnimalListDataWithSelection> = emptyList(),
    override val unselectedAnimals: List<AnimalListDataWithSelection> = emptyList()
) : SelectionData<AnimalListDataWithSelection> {
    /**
     * Partitions by each row's selected flag and keeps input order in both lists; an empty input
     * gives two empty lists.
     */
    constructor(animalListDataWithSelections: List<AnimalListDataWithSelection>) : this(
        animalListDataWithSelections.filter { it.selected },
        animalListDataWithSelections.filter { !it.selected }
    )

    /** The two lists under the names the movement checklist reads. */
    val selected: List<AnimalListDataWithSelection> get() = selectedAnimals
    val unselected: List<AnimalListDataWithSelection> get() = unselectedAnimals

    /** The same split with other lists, as the checklist narrows it to the movement's animals. */
    fun withSelection(selected: List<AnimalListDataWithSelection>, unselected: List<AnimalListDataWithSelection>) =
        AnimalSelectionData(selected, unselected)

    override val selectedCount: Int = selectedAnimals.size
    override val unselectedCount: Int = unselectedAnimals.size

    /**
     * Built from each row's vaca, so these stats cover the same animals that selectedCount counts.
     */
    override val selectedStats: GroupedCattleCount =
        GroupedCattleCount(selectedAnimals.map { it.vaca })

    override val unselectedStats: GroupedCattleCount =
        GroupedCattleCount(unselectedAnimals.map { it.vaca })
}
