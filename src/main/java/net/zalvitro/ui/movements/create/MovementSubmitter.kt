/*
 * Submits a movement of the selected animals: loads and checks them, stores one Movement and gets
 * its id, then creates one MOVEMENT event group and one task per exploitation. The records keyed
 * by excludeType are deleted once the groups exist. When sendNow is set, each task goes to
 * failureReporter, and any exception is kept rather than thrown. refresh reads value, so Params
 * must be set first.
 */
package net.zalvitro.ui.movements.create

import kotlin.time.Instant
import net.zalvitro.ResourceException
import net.zalvitro.ValidationException
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Movement
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.animalsWithoutCode
import net.zalvitro.resources.noAnimalsSelected
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.auth.validation.GuideRegistrationUseCase
import net.zalvitro.auth.validation.AuthorizedTaskFlow
import net.zalvitro.auth.validation.TaskScheduler

class MovementSubmitter(
    sessionController: SessionController,
    val movementRepository: MovementRepository,
    val movementCreator: EventCreator,
    val taskRepository: VacaRepository,
    val exploitationRepository: AnimalRepository,
    val taskSender: TaskScheduler,
    val failureReporter: GuideRegistrationUseCase
) : ScopedAction<MovementSubmitter.Result, MovementSubmitter.Params>(
    releasable = sessionController,
) {

    /**
     * The same key is used to read the selection and later to delete it, so both calls must see
     * this string.
     */
    val excludeType = "movement"

    override suspend fun refresh(): Result {
        // value!! throws if Params were never set; the converted data feeds both the Movement and
        // every event group.
        val movementData = value!!.movementData.toPayload(SirImpl.GTR)
        val animals = exploitationRepository.getAnimalsByType(
            usedState = VacaState.SELECTED,
            excludeTaskType = excludeType
        )

        // Validation runs before anything is written, so a rejected selection stores no Movement.
        validateAnimals(animals, movementData)

        // The repository returns the id under which the movement is stored
        val movement = Movement(
            "FAKE_ID",
            0,
            movementData.isInternal,
            movementData.departure,
            movementData.arrival,
            movementData.carrierCode,
            movementData.carrierName,
            movementData.transportType,
            movementData.vehicleLicensePlate,
            movementData.driverPersonalId,
            movementData.driverName,
            movementData.departureExploitationId,
            movementData.arrivalExploitationId,
            null,
            false,
            false
        )
        // Event groups carry this returned id, not the one set in the Movement object, so it must
        // be obtained before grouping.
        val movementId = movementRepository.ensureServerId(movement)

        // Three animals in farm A and two in B give two groups, two tasks and two result entries.
        // An animal with a null exploitation throws here, after the Movement is stored.
        val eventGroups = animals
            .groupBy { it.exploitation!! }
            .map { (exploitation, exploitationAnimals) ->
                createEventGroup(exploitation.id, movementId, movementData.departure, exploitationAnimals)
            }
        // This runs only after every group is created; a failed creation skips it.
        exploitationRepository.deleteAnimalsByHerd(excludeType)
        val taskIds = eventGroups.map { taskSender.createTask(it.id).id }
        // failures matches taskIds index by index. A send that throws is recorded for its task,
        // and the remaining tasks are still sent. With sendNow false every entry is null.
        val failures = taskIds.map {
            if (value!!.movementData.sendNow) {
                try {
                    // withValue comes before refresh so that the run uses this task.
                    failureReporter.withValue(AuthorizedTaskFlow.TaskRef(it))
                    failureReporter.refresh()
                    null
                } catch (e: Exception) {
                    e
                }
            } else {
                null
            }
        }

        // zip keeps the three lists in the same order, so each entry's ids and failure belong to
        // one exploitation.
        return Result(
            movementId = movementId,
            byExploitation = eventGroups.zip(taskIds).zip(failures).map { (entry, exception) ->
                Result.ByExploitation(
                    exploitationId = entry.first.exploitationId!!,
                    taskId = entry.second,
                    eventGroupId = entry.first.id,
                    sendTaskFailure = exception
                )
            }
        )
    }

    /**
     * The checks run in order, so a selection that is both uncoded and inactive reports the
     * missing code.
     */
    private fun validateAnimals(
        animals: List<AnimalDetail>,
        formData: ValidMovementFormData
    ) {
        if (animals.isEmpty()) {
            throw ResourceException(Res.string.noAnimalsSelected)
        }
        if (animals.any { it.vaca.code == null }) {
            throw ResourceException(Res.string.animalsWithoutCode)
        }
        animals.forEach {
            if (!it.vaca.isActive)
                // Unlike the checks above, this one names the first inactive animal's id.
                throw ValidationException("Moving a not owned animal: ${it.vaca.id}")
        }
    }

    /**
     * Builds a MOVEMENT group that is not all-day and has no comments, dated at departure and
     * linked to the movement id.
     */
    private suspend fun createEventGroup(
        exploitationId: String,
        movementId: String,
        dispatchTime: Instant,
        animals: List<AnimalDetail>
    ): EventGroup = movementCreator.create(
        EventCreator.EventGroupSpec(
            vacas = animals.map { it.vaca.id },
            date = dispatchTime,
            comments = null,
            exploitationId = exploitationId,
            eventType = EventType.MOVEMENT,
            allDay = false,
            movementId = movementId,
        )
    )

    data class Params(
        val movementData: MovementFormData
    )

    data class Result(
        val movementId: String,
        val byExploitation: List<ByExploitation>
    ) {
        // A null sendTaskFailure means either a successful send or that sendNow was off.
        data class ByExploitation(
            val exploitationId: String,
            val taskId: String,
            val eventGroupId: String,
            val sendTaskFailure: Exception?
        )
    }
}

/** Animals in the selection that are still on the farm. */
private val VacaState.Companion.SELECTED get() = VacaState.ACTIVE

/** The selected animals of [excludeTaskType], the selection's key, in [usedState], with their details. */
private suspend fun AnimalRepository.getAnimalsByType(usedState: VacaState, excludeTaskType: String): List<AnimalDetail> =
    getAnimalsByType(usedState, excludeTaskType).mapNotNull { database.findDetailById(it) }

/** A temporary movement keeps the animals within the owner's farms. */
private val ValidMovementFormData.isInternal get() = temporalMovement
private val ValidMovementFormData.departureExploitationId get() = originExploitationId
private val ValidMovementFormData.arrivalExploitationId get() = destinationExploitationId

private suspend fun TaskScheduler.createTask(eventGroupId: String) = createMovementTask(eventGroupId)

private suspend fun EventCreator.create(spec: EventCreator.EventGroupSpec) = createGroup(spec)
