/*
 * Turns staged weighted-animal rows into one saved event group with an event per row, then empties
 * the staging table and returns the group id. Form state must be set first; its date dates the
 * group and every event. Rows are deleted only after the events are saved.
 */
package net.zalvitro.paging

import net.zalvitro.UnexpectedException
import net.zalvitro.data.room.selection.WeightedAnimalDao
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.weight.WeighingFormData
import net.zalvitro.usecase.ScopedAction
import util.time.conversion.DateConversions
import net.zalvitro.resources.noWeightedAnimals

class EventGroupPagingSource(
    sessionController: SessionController,
    val repository: EventGroupRepository,
    val groupRepository: EventRepository,
    val dao: WeightedAnimalDao,
) : ScopedAction<String, EventGroupPagingSource.PagingState>(sessionController) {

    override suspend fun refresh(): String {
        val date = state!!.state.toSummary().date
        val temporaryEvents = dao.getWeightedAnimalRows()
        // No rows means nothing to save, so it fails before any group is created.
        if (temporaryEvents.isEmpty()) throw UnexpectedException(ErrorMessages.fromResource(Res.StringKeys.noWeightedAnimals))

        val time = DateConversions.toInstant(date)

        // Set only when all rows share one exploitation: ids A, A give A; A, B give null.
        val onlyOneFolio = temporaryEvents.map { it.vaca.exploitationId }.distinct().singleOrNull()
        // The events take the id of the returned group, not the placeholder.
        val group = repository.resolveAndFind(
            EventGroup("FAKE_ID", 0, EventType.BODY_CONDITION, time, null, onlyOneFolio)
        )
        // Each row becomes one WEIGHT event, with its weight kept as text in its comments.
        val events = temporaryEvents.map { temp ->
            Event(
                eventId = "FAKE_ID",
                eventDate = time,
                eventType = EventType.BODY_CONDITION,
                comments = temp.weight.toString(),
                vacaId = temp.vaca.id,
                eventGroupId = group.id,
                exploitationId = temp.vaca.exploitationId
            )
        }
        groupRepository.ensureIds(events)
        // If saving throws, the rows stay staged.
        dao.deleteAllWeightedAnimals()

        return group.id
    }

    class PagingState(val state: WeighingFormData)
}
