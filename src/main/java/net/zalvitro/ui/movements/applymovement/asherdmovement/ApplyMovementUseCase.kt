package net.zalvitro.ui.movements.applymovement.asherdmovement

import app.flow.combine.toLocalDateTime
import kotlinx.coroutines.flow.first
import net.zalvitro.AppException
import net.zalvitro.ResourceException
import net.zalvitro.data.room.MovementDao
import net.zalvitro.herdname.HerdChangeUseCase
import net.zalvitro.models.Movement
import kotlinx.datetime.LocalDate
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.EventType
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class ApplyMovementUseCase(
    session: SessionController,
    private val movementRepository: MovementRepository,
    private val movementDao: MovementDao,
    private val eventRepository: HerdChangeUseCase,
    private val preferencesRepository: OfficialDocumentRepository,
) : ScopedAction<Unit, ApplyMovementUseCase.Params>(session) {

    data class Params(
        val movementId: String,
        val applyData: ApplyMovementAsHerdFormData
    )

    override suspend fun refresh() {
        /**
         * Params must be set before refresh runs; a null value throws here.
         */
        val params = value!!
        val request = params.applyData.toRequest()

        val animalsId = request.destinations.flatMap { it.animalIds }
        val animalsIdSet = animalsId.toSet()
        /**
         * One animal may not appear in two destinations: ids [a, b, a] give 3 entries but a set of
         * 2, which is rejected.
         */
        if (animalsId.size != animalsIdSet.size) throw AppException("Duplicated animal in different destination")

        /**
         * Reads one current snapshot instead of observing changes.
         */
        val movement = movementRepository.dao.observeFullById(params.movementId).first()

        // None of the selected animals may already belong to this movement's event groups
        val animals = movement.eventGroups.flatMap { it.vacas }
        val containsAnimals = animals.any { it.id in animalsIdSet }
        if (containsAnimals)
            throw ResourceException(Res.strings.ConflictMessage)

        /**
         * All new event groups take the movement's arrival date.
         */
        val date = movement.movement.arrival.toLocalDateTime().date

        /**
         * Each destination is applied as it is built (its animals moved, its herd change group
         * saved); the movement is marked applied only once all of them have been.
         */
        request.destinations.forEach { destination ->
            eventRepository.buildEventGroup(
                animalIds = destination.animalIds,
                destinationHerdId = destination.destinationHerdId,
                date = date
            ).validate()
        }

        movementRepository.updateAndSave(movement.movement.id) {
            markAsSynced(it)
        }
    }

    private fun markAsSynced(movement: Movement): Movement = movement.copy(appliedToEventGroup = true)
}

private fun MovementDao.observeFullById(movementId: String) = observeMovementById(movementId)

/** Moves the animals to the destination herd and saves a herd change group for them on [date]. */
private suspend fun HerdChangeUseCase.buildEventGroup(animalIds: List<String>, destinationHerdId: String, date: LocalDate) =
    buildEventGroup(animalIds, destinationHerdId, date)

/** A destination's group must be the herd change it was built as. */
private fun EventGroup.validate() = check(eventType == EventType.HERD_TYPE_CHANGE)
