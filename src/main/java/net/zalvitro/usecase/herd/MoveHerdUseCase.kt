/*
 * Inserts the input animals under a herd key and returns the input tag. Normally the tag itself is
 * the key. For the tag "move_herd", the key is built instead from the first animal's herd id.
 */
package net.zalvitro.usecase.herd

import net.zalvitro.data.room.selection.AnimalDao.AnimalQueries
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.usecase.ParameterizedAction

class MoveHerdUseCase(
    var herdRepository: AnimalRepository,

    var vacaRepository: VacaRepository
) : ParameterizedAction<String, MoveHerdUseCase.MoveHerdInput>() {

    override suspend fun execute(): String {
        val herd = value!!
        var herdKey = herd.tag
        // Only the first animal is looked up. An empty list, a missing animal or a null herdId
        // throws.
        if (herd.tag =="move_herd"){
            val vaca=vacaRepository.findById(herd.animalIds[0])
            herdKey=AnimalQueries.toHerdKey(vaca!!.herdId!!)
        }
        herdRepository.insertHerdAnimals(herdKey, value!!.animalIds)
        // Returns the tag rather than herdKey, so "move_herd" comes back unchanged.
        return value!!.tag
    }

    class MoveHerdInput(
        var animalIds: List<String>,
        var tag :String
    ) {
        constructor(animalId: String,tag: String) : this(listOf(animalId),tag)
    }

}
