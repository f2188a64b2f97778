package net.zalvitro.cleanup

import app.flow.combine.toInstant
import kotlinx.datetime.LocalDate
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

/**
 * Creates an event group of the requested type on the requested day and stores it locally,
 * marked for the next sync. The events that hang from it are saved by the caller.
 */
class CreateEventGroupUseCase(
    session: SessionController,
    val eventGroupRepository: EventGroupRepository
) : ScopedAction<EventGroup, CreateEventGroupUseCase.TagRequestParams>(session) {

    data class TagRequestParams(
        val eventType: EventType,
        /** Free text shown with the group (the vet of a sanitation); kept as its comments. */
        val mainEventType: String? = null,
        val herdSelectionId: String? = null,
        val date: LocalDate,
        val herdName: String? = null,
        val herdId: String? = null,
        val herdChangeId: String? = null
    )

    operator fun invoke(params: TagRequestParams): ScopedAction<EventGroup, TagRequestParams> =
        withValue(params)

    fun enqueue(requestTag: TagRequestParams) {
        withValue(requestTag)
    }

    suspend fun save(): EventGroup = execute()

    override suspend fun refresh(): EventGroup {
        val params = value!!
        val group = EventGroup(
            id = "FAKE_ID",
            eventType = params.eventType,
            date = params.date.toInstant(),
            comments = params.mainEventType ?: params.herdName,
            herdChangeId = params.herdChangeId
        )
        eventGroupRepository.ensureServerId(group)
        return group
    }
}
