/*
 * Holds the animals to import split into selected and unselected lists for a stage-selection step.
 * It exposes the counts and grouped statistics of each list through SelectionData.
 */
package net.zalvitro.ui.importdata.excel

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.models.SelectionData
import net.zalvitro.ui.importdata.animal2.AnimalToImport

/**
 * With stage A and animals at stages A, B, A and null, the secondary constructor selects two and
 * leaves two unselected.
 */
data class SelectStageAnimalData(
    override val selectedAnimals: List<AnimalToImport> = emptyList(),
    override val unselectedAnimals: List<AnimalToImport> = emptyList(),
) : SelectionData<AnimalToImport> {
    // Animals that already have the page's stage start out selected
    constructor(animals: List<AnimalToImport>, stage: Stage) : this(
        animals.filter { it.stage == stage },
        animals.filter { it.stage != stage })

    val selected: List<AnimalToImport>
        get() = selectedAnimals

    val unselected: List<AnimalToImport>
        get() = unselectedAnimals

    /**
     * Counts and stats are computed once at construction, and copy() recomputes them because it
     * runs the primary constructor.
     */
    override val selectedCount: Int = selectedAnimals.size
    override val unselectedCount: Int = unselectedAnimals.size

    override val selectedStats = GroupedCattleCount(selectedAnimals)
    override val unselectedStats = GroupedCattleCount(unselectedAnimals)
}
