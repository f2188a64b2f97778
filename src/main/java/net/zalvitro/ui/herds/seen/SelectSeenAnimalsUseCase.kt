package net.zalvitro.ui.herds.seen

import kotlin.time.Clock
import app.flow.combine.toLocalDate
import kotlin.time.Instant
import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.selection.AnimalDao.AnimalQueries
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.CreateEventGroupUseCase

class SelectSeenAnimalsUseCase(
    sessionController: SessionController,
    val createEventGroupUseCase: CreateEventGroupUseCase,
    val herdRepository: AnimalRepository,
    val eventDao: HerdDao,
    val eventRepository: EventRepository
) : ScopedAction<String, SelectSeenAnimalsUseCase.Params>(sessionController) {

    data class Params(
        val herdId: String
    )

    /**
     * Creates an event group and records an event for every animal of the herd
     * that is in the herd selection (the animals marked seen). Returns the id of the event group.
     */
    override suspend fun refresh(): String {
        val now = Clock.System.now()
        /**
         * Throws if withValue was not called with params before execute.
         */
        val herdId = currentParams()!!.herdId

        /**
         * The list view model derives the selection id the same way, so this is the selection the
         * user edited.
         */
        val herdSelectionId = AnimalQueries.herdSelectionId(herdId)

        val selectedAnimalIds =
            herdRepository.getHerdEntries(herdSelectionId).map { it.vaca.id }.toSet()

        val herdAnimalIds = eventDao.getVacaIdsInHerd(herdId)

        /**
         * The selected animals of the herd. For example, herd {a, b, c} with b selected gives
         * an event for b.
         */
        val seenAnimalIds = herdAnimalIds.intersect(selectedAnimalIds)

        /**
         * The group is created even when that selection is empty. In that case no events are
         * saved.
         */
        val group = createEventGroupUseCase.withValue(
            CreateEventGroupUseCase.TagRequestParams(
                eventType = EventType.HEALTH_STATE,
                mainEventType = null,
                herdSelectionId = herdSelectionId,
                date = now.toLocalDate()
            )
        ).execute()

        val eventGroupId = group.id

        val events = seenAnimalIds.map { animalId ->
            Event(
                eventId = "FAKE_ID",
                dirtyStatus = 0,
                eventDate = now,
                eventType = EventType.HEALTH_STATE,
                exploitationId = null,
                vacaId = animalId,
                eventGroupId = eventGroupId,
                comments = null
            )
        }

        eventRepository.ensureIds(events)

        return eventGroupId
    }
}
