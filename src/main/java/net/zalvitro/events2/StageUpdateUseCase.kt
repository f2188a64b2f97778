/*
 * Applies a stage-bearing event group to its animals and then deletes the group. refresh reads the
 * group id from value, loads the group with its events, and pairs each event whose kind has a
 * stage with that event's first Vaca. Every pair goes through handleEvent before any stage is
 * resolved. After that, each event is processed by id and the animal's new stage is saved.
 */
package net.zalvitro.events2

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.nextStages
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

class StageUpdateUseCase(
    session: SessionController,
    private val stageRepository: VacaRepository,
    private val animalRepository: EventRepository,
    private val vacaDao: EventGroupDao,
    private val syncManager: EventGroupCleaner,
    private val eventHandler: VacaStateResolver,
) : ScopedAction<Unit, EventGroupIdParams>(session) {

    override suspend fun refresh() {
        // value and the loaded group must be non-null, since !! throws NullPointerException
        // otherwise, and that happens before anything is written.
        val groupId = value!!.eventGroupId
        val groupDetail = vacaDao.getEventGroupWithDetails(groupId)!!
        require(groupDetail.eventGroup.eventType.stage != null)
        val paired = groupDetail.events
            .filter { it.event.eventKind.stage != null }
            .map { it.event to it.firstVaca }

        for ((event, animal) in paired) {
            // The second loop starts only after this one has handled every pair, so stage
            // resolution runs after all state changes.
            handleEvent(animal!!, event)
        }

        paired.forEach { (event, animal) ->
            val currentStage = animal!!.stage
            animalRepository.processId(event.id)
            // Fall back to the current stage's first successor, then to the default stage.
            val resolvedStage = eventHandler.findVacaState(animal.id)
                ?: currentStage?.nextStages?.firstOrNull()
                ?: run {
                    val msg = "Animal ${animal.id} may have an invalid stage. Check"
                    AppLogger.logger.e(msg)
                    Sentry.captureMessage(msg)
                    Stage.DEFAULT
                }
            stageRepository.updateAndSave(animal.id) { it.copy(stage = resolvedStage) }
        }

        // This runs only after every animal was saved, so any exception above leaves the group in
        // place.
        syncManager.removeGroupAndRelated(groupId)
    }

    private suspend fun handleEvent(animal: Vaca, event: Event) {
        eventHandler.handleStateChange(event, animal)
    }
}
