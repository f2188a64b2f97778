/*
 * Builds a sanitation event group from the form data and returns its id. The form is turned into a
 * UI model, whose vet name and date go into a tag request. Running that request yields the stored
 * group. Every active animal picked under sanitationType then gets an event copying the group's
 * date, type and comments. The pick is cleared only after those events are saved.
 */
package net.zalvitro.groups

import net.zalvitro.cleanup.CreateEventGroupUseCase
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.ui.vet.sanitation.create.sanitationType
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.vet.sanitation.create.SanitationFormData
import net.zalvitro.usecase.ScopedAction

class GroupIdLoader(
    session: SessionController,
    val tagSource: CreateEventGroupUseCase,
    val selection: AnimalRepository,
    val events: EventRepository,
) : ScopedAction<String, GroupIdLoader.GroupIdLoaderParams>(session) {
    class GroupIdLoaderParams(val group: SanitationFormData)
    override suspend fun refresh() : String {
        /**
         * Throws if no params were set before refresh runs.
         */
        val group = value!!
        val uiModel = group.group.toUiModel()
        val tag = tagSource(
            CreateEventGroupUseCase.TagRequestParams(
                EventType.SANITATION,
                uiModel.vetName,
                date = uiModel.date
            )
        )
        /**
         * The group's id, date, type and comments are copied into each event built below.
         */
        val eventGroup = tag.refresh()
        // One sanitation event per animal picked for it; the pick is then cleared.
        val vacaIds = selection.getAnimalsByType(VacaState.ACTIVE, sanitationType)
        events.ensureIds(vacaIds.map {
            Event("FAKE_ID", eventDate = eventGroup.date, eventType = eventGroup.eventType,
                comments = eventGroup.comments, vacaId = it, eventGroupId = eventGroup.id)
        })
        /**
         * This line is not reached if ensureIds throws, so on a failed save the picked animals
         * stay selected.
         */
        selection.deleteAnimalsByHerd(sanitationType)
        return eventGroup.id
    }

}
