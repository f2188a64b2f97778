/*
 * Counts the animals in the ACTIVE state through the DAO; CountParams carries no data, and execute
 * reads no parameters.
 */
package net.zalvitro.cleanup2

import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.VacaState
import net.zalvitro.usecase.ParameterizedAction

class AnimalCountUseCase(
    var animalDao: VacaDao
) : ParameterizedAction<Int?, AnimalCountUseCase.CountParams>() {

    inner class CountParams

    override suspend fun execute(): Int? {
        return animalDao.countByState(VacaState.ACTIVE)
    }
}
