/*
 * Loads the animal types for the selection tag and groups them into a cattle count. execute reads
 * value!!, so the tag must be set before it runs.
 */
package net.zalvitro.usecase.herds

import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.usecase.ParameterizedAction

internal class SelectedHerdLoader(var animalRepository: AnimalRepository) :
    ParameterizedAction<GroupedCattleCount, SelectedHerdLoader.SelectionTag>() {

    class SelectionTag(var selectionTag: String)

    override suspend fun execute(): GroupedCattleCount {
        return AnimalCategoryCount.toGroupedCattleCount(animalRepository.getAnimalTypes(value!!.selectionTag))
    }
}
