/*
 * Reconciles a movement's events with the animals currently marked SELECTED under the "movement"
 * sync key, then saves the movement updated from the form. refresh reads the selection and the
 * movement's event groups, removes events whose animal is no longer selected, and adds events for
 * newly selected animals, one exploitation at a time. Then it clears the sync marks and applies
 * the form to the stored movement.
 */
package net.zalvitro.ui.movements.update

import net.zalvitro.cleanup.EventCreator
import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.MovementRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

/**
 * Runs through ScopedAction with the given session, and Params carries the movement id and the
 * validated form.
 */
class SyncMovementsUseCase(
    session: SessionController,
    val movementRepository: MovementRepository,
    val eventDao: MovementDao,
    val movementDao: AnimalDao,
    val eventRepository: EventRepository,
    val notifier: EventCreator,
    val groupSyncer: TaskScheduler,
) : ScopedAction<Unit, SyncMovementsUseCase.Params>(session) {

    override suspend fun refresh() {
        // refresh needs Params to be set already, and a null value throws here.
        val value = value!!

        val animals =
            movementDao.getAnimalsBySync(VacaState.SELECTED, "movement")

        val eventGroups =
            eventDao.getEventGroupsByMovement(value.movementId)
        // Example: with A, B and C selected and events for A and D, D's event is removed and
        // events are added for B and C.
        val idsSet = animals.map { it.vaca.id }.toSet()
        val events = eventGroups.flatMap { it.events }
        // Events without a firstVaca add nothing to eventsSet, so they never stop an animal from
        // being treated as added.
        val eventsSet = events.mapNotNull {
            it.firstVaca?.id
        }.toSet()

        val deletedEvents =
            events.filter { it.firstVaca?.id !in idsSet }

        deletedEvents.forEach {
            eventRepository.removeEvent(it.event.id)
        }

        val movement = movementRepository.findById(
            value.movementId
        )!!

        val addedAnimals = animals.filter {
            it.vaca.id !in eventsSet
        }

        // associateBy keeps the last group when two share an exploitationId, so added animals join
        // that one.
        val eventsByExploitation =
            eventGroups.associateBy {
                it.eventGroup.exploitationId
            }
        val groupedAnimals =
            addedAnimals.groupBy {
                it.vaca.exploitationId
            }

        // Added animals join the movement's existing event group of their exploitation,
        // otherwise a new event group is created for them.
        groupedAnimals.forEach { (exploitationId, movedVacas) ->
            val eventGroup = eventsByExploitation[exploitationId]
            // A reused group passes its own date to the new events, while a new group takes the
            // movement's departure.
            if (eventGroup != null) {
                val events = movedVacas.map { m ->
                    Event(
                        eventId = "FAKE_ID",
                        eventDate = eventGroup.eventGroup.date,
                        eventType = EventType.MOVEMENT,
                        comments = null,
                        vacaId = m.vaca.id,
                        eventGroupId = eventGroup.eventGroup.id,
                        exploitationId = exploitationId
                    )
                }
                eventRepository.ensureIds(events)
            } else {
                val group = notifier.createGroup(
                    EventCreator.EventGroupSpec(
                        vacas = movedVacas.map { it.vaca.id },
                        date = movement.departure,
                        exploitationId = exploitationId,
                        eventType = EventType.MOVEMENT,
                        movementId = value.movementId
                    )
                )
                // A movement task is scheduled only for groups created here, not for reused ones.
                groupSyncer.createMovementTask(group.id)
            }
        }

        // The sync marks are cleared only after the reconciliation above, which depended on them.
        movementDao.clearSync("movement")
        val toUpdate =
            MovementFormMapper.applyToMovement(
                value.form,
                movement
            )
        // Saves the movement read earlier, with the form's fields applied by MovementFormMapper.
        movementRepository.save(toUpdate)
    }

    data class Params(
        val movementId: String,
        val form: ValidUpdateMovementFormData
    )

}
