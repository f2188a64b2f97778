/*
 * Checks whether moving a set of animals into a destination herd would mix replacement-stage and
 * adult-stage animals. The parameters must be set before execute runs. execute looks up the
 * destination herd's animals with findByName, using the destination herd id, and gathers their
 * stages. It then compares those stages with the stages of the selection to pick a
 * MoveCheckResult.
 */
package net.zalvitro.herdname

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.usecase.ParameterizedAction

class MoveCheckUseCase(val repository: VacaRepository, val herdRepository: AnimalRepository) :
    ParameterizedAction<MoveCheckUseCase.MoveCheckResult, MoveCheckUseCase.MoveCheckParams>() {

    override suspend fun execute(): MoveCheckResult {
        val destinationAnimals = repository.findByName(value!!.destinationHerdId)
        val selectionStages = value!!.selectionStages
        // Stages of the animals already in the destination herd
        val destinationStages = destinationAnimals.map { it.vaca }.map { it.stage }.toSet()
        // The replacement case is tested first, so a mixed selection {REPLACEMENT, ADULT} going
        // into a herd holding both stages yields MOVING_REPLACEMENT_WITH_ADULTS.
        return if (selectionStages.contains(Stage.REPLACEMENT) && destinationStages.contains(Stage.ADULT)) {
            MoveCheckResult.MOVING_REPLACEMENT_WITH_ADULTS
        } else if (selectionStages.contains(Stage.ADULT) && destinationStages.contains(Stage.REPLACEMENT)) {
            MoveCheckResult.MOVING_ADULTS_WITH_REPLACEMENTS
        } else {
            MoveCheckResult.OK
        }

    }

    class MoveCheckParams(
        var selectionStages: Set<Stage>, var destinationHerdId: String
    ) {
        /**
         * Animals with a null stage are dropped, so they can never trigger a warning.
         */
        constructor(selectionAnimals: List<Vaca>, destinationHerdId: String) :
                this(selectionAnimals.mapNotNull { it.stage }.toSet(), destinationHerdId)
    }

    enum class MoveCheckResult {
        OK,
        MOVING_REPLACEMENT_WITH_ADULTS,
        MOVING_ADULTS_WITH_REPLACEMENTS
    }
}
