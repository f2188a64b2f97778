/*
 * Applies a stage change to a list of animal ids. It chooses one of four EventConflictChecker
 * sources by target stage and runs it with the ids and the form's date. Then it creates a
 * herd-change event group, but only when the form names a destination herd. The params must be set
 * through withValue before refresh runs, because both refresh and currentStageSource read them
 * with `!!`.
 */
package net.zalvitro.events2

import net.zalvitro.models.enums.Stage
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.stages.changestage.ChangeStageFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.herdname.HerdChangeUseCase

/**
 * Applies a stage change to the given animals and, when a destination herd is set,
 * records the herd change as well.
 */
class StageChangeHandler(
    sessionController: SessionController,
    val stageChangeRepository: HerdChangeUseCase,

    val animalStageSource: EventGroupSync,
    val calfStageSource: DescriptionRequiredStage,
    val youngStageSource: AnimalStageChange,
    val adultStageSource: DeletedEventSync
) : ScopedAction<Unit, StageChangeHandler.Params>(sessionController) {

    data class Params(
        val ids: List<String>,
        val changeStageFormData: ChangeStageFormData,
        val newStage: Stage
    )

    override suspend fun refresh() {
        /**
         * The source is chosen before the ids are checked. So a CALF target throws
         * UnsupportedOperationException even when the id list is empty.
         */
        val source = currentStageSource()
        val params = value!!

        /**
         * An empty id list fails here with IllegalArgumentException, before any source or herd
         * change runs.
         */
        require(params.ids.isNotEmpty())

        /**
         * The form is converted once, so the stage change and the herd change both use the same
         * date.
         */
        val formDataModel = params.changeStageFormData.toDisplayModel()

        // start update for received ids
        source.withValue(EventConflictChecker.Params(params.ids, formDataModel.date))
            .refresh()

        /**
         * With no destination herd, refresh returns here and only the stage change is recorded.
         */
        val destinationHerdId = formDataModel.destinationHerdId ?: return
        stageChangeRepository.buildEventGroup(params.ids, destinationHerdId, formDataModel.date)
    }

    fun currentStageSource(): EventConflictChecker {
        val newStage = this@StageChangeHandler.value!!.newStage
        // The when has no else branch, so it must cover every Stage value. For example, ADULT maps
        // to youngStageSource, an AnimalStageChange.
        return when (newStage) {
            Stage.WEANED -> this.animalStageSource
            Stage.CALF -> throw UnsupportedOperationException("Animals are not changed to calf")
            Stage.FEEDER -> this.calfStageSource
            Stage.ADULT -> this.youngStageSource
            Stage.REPLACEMENT -> this.adultStageSource
        }
    }

}
