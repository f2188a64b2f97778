/*
 * Runs a stage change for animals kept in a holding list. It builds a key from the new stage and
 * loads the active animals stored under that key. It passes them, with the form data and the
 * target stage, to StageChangeHandler. After that it deletes that key's animals.
 */
package net.zalvitro.events2

import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.stages.changestage.ChangeStageFormData
import net.zalvitro.usecase.ScopedAction

class ChangeStageUseCase(
    sessionController: SessionController,
    val handler: StageChangeHandler,
    val repository: AnimalRepository
) : ScopedAction<Unit, ChangeStageUseCase.Params>(sessionController) {

    data class Params(
        val changeStageFormData: ChangeStageFormData,
        val newStage: Stage
    )

    override suspend fun refresh() {
        /**
         * withValue must have set the params before refresh runs; otherwise `!!` throws a
         * NullPointerException.
         */
        val params = value!!
        val key = stageNameKey(params.newStage)

        /**
         * The stage key serves as the herdId, so the selection list is stored like a herd under
         * that name.
         */
        val animals = repository.getAnimalsByType(
            type = VacaState.ACTIVE,
            herdId = key
        )

        handler.withValue(
            StageChangeHandler.Params(
                animals,
                params.changeStageFormData,
                params.newStage
            )
        ).refresh()

        /**
         * This line only runs after the handler's refresh returns. If the handler throws, the held
         * animals stay under the key.
         */
        repository.deleteAnimalsByHerd(key)
    }


    companion object {
        /**
         * The key embeds the stage's string form. With the default enum toString, ADULT yields
         * "stagechange_ADULT.name".
         */
        fun stageNameKey(stage: Stage) = "stagechange_${stage}.name"

        /** The selection key the animal list stores the animals under for [stage]. */
        fun keyFor(stage: Stage) = stageNameKey(stage)

        /** The key the stage change's animal selection screen keeps its picks under, as [stageNameKey]. */
        fun stageTitle(stage: Stage) = stageNameKey(stage)
    }
}
