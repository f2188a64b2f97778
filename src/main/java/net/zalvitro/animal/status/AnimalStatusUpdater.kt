package net.zalvitro.animal.status

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams

/**
 * Removes the events of an event group and updates the reproductive flags of the affected animals.
 *
 * **Pipeline**:
 * 1. Fetch the event group and its events (the group's kind must be one of [allowedEventTypes]).
 * 2. For each event: removes it, and if its kind equals the group's kind, resolves the animal's
 *    [ReproductiveStatus] via [StatusResolver].
 * 3. Persists the updated status attrs (`fucked` / `pregnant`) if they changed.
 * 4. Cleans up the event group itself via [EventGroupCleaner.removeGroupAndRelated].
 *
 * **Example**:
 * ```kotlin
 * animalStatusUpdater.refreshVacaStatus(groupId)
 * ```
 */
class AnimalStatusUpdater(
    session: SessionController,
    private val vacaRepository: VacaRepository,
    private val vacaDao: EventGroupDao,
    private val reminderRepository: EventGroupRepository,
    private val eventRepository: EventRepository,
    private val selectionStore: EventGroupCleaner,
    private val statusApplier: StatusResolver
) : ScopedAction<Unit, EventGroupIdParams>(session) {

    override suspend fun refresh() {
        // Throws NullPointerException if no params were set before refresh runs.
        refreshVacaStatus(value!!.eventGroupId)
    }

    /**
     * Removes the events of the group [eventGroupId], re-resolves the reproductive flags of each
     * animal whose event has the group's kind, then removes the group.
     *
     * @param eventGroupId ID of the event group to process.
     */
    suspend fun refreshVacaStatus(eventGroupId: String) {
        val eventsWithEventGroup = vacaDao.loadEventGroup(eventGroupId)
        // Rejects group kinds outside allowedEventTypes with IllegalArgumentException before any
        // event is removed.
        require(eventsWithEventGroup.eventGroup.eventType in allowedEventTypes)

        for (eventWithVaca in eventsWithEventGroup.events) {
            val event = eventWithVaca.event
            val vaca = eventWithVaca.firstVaca

            // Removal comes before the status is resolved below for the same animal.
            eventRepository.processId(event.id)
            eventsWithEventGroup.eventGroup.eventType.let {
                if (event.eventKind == it) {
                    // Throws if an event of the group's kind has no animal, after that event is
                    // already removed.
                    val status = statusApplier.resolveStatus(vaca!!).toAttrs()
                    // Saves only when `fucked` or `pregnant` differs; the resolved `nursing` flag
                    // is never written here.
                    if (vaca.fucked != status.fucked || status.pregnant != vaca.pregnant) {
                        vacaRepository.updateAndSave(vaca.id) {
                            it.copy(fucked = status.fucked, pregnant = status.pregnant)
                        }
                    }
                }
            }
        }


        // Runs only after every event is processed, so an exception in the loop leaves the group
        // in place.
        selectionStore.removeGroupAndRelated(eventGroupId, true)
    }

    companion object {
        val allowedEventTypes = listOf(
            EventType.HEALTH_STATE, EventType.DISPOSAL, EventType.MOVEMENT,
            EventType.BIRTH, EventType.GENERIC, EventType.ARTIFICIAL_INSEMINATION
        )
    }
}
