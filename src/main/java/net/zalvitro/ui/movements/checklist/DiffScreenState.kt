package net.zalvitro.ui.movements.checklist

import net.zalvitro.data.room.MovementDao
import net.zalvitro.repository.EventRepository

/**
 * Brings a movement in line with its checklist: the movement events of the animals not ticked as seen are removed.
 * [dispatch] sets the movement and the seen animals; [sync] applies them.
 */
class DiffScreenState(
    private val movementDao: MovementDao,
    private val eventRepository: EventRepository,
) {
    data class Update(val movementId: String, val seenAnimalIds: Set<String>)

    private var update: Update? = null

    fun dispatch(update: Update) {
        this.update = update
    }

    /** Throws if [dispatch] was not called first. */
    suspend fun sync() {
        val (movementId, seen) = update!!
        movementDao.getEventGroupsByMovement(movementId)
            .flatMap { it.events }
            .filter { it.firstVaca?.id !in seen }
            .forEach { eventRepository.removeEvent(it.event.id) }
    }
}
