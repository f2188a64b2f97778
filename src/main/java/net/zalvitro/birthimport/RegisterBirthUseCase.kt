/*
 * Registers a birth from the request held in value: it builds a BIRTH event group, resolves it
 * through the group repository, then writes one BIRTH event for the mother and one per calf, each
 * linked to the resolved group's id. It can then clear the mother's pregnancy flags. refresh needs
 * value set before it runs.
 */
package net.zalvitro.birthimport

import kotlin.time.Instant
import net.zalvitro.models.Birth
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class RegisterBirthUseCase(
    sessionController: SessionController,
    val eventGroupRepository: EventGroupRepository,
    val eventRepository: EventRepository,
    val vacaRepository: VacaRepository
) : ScopedAction<EventGroup, RegisterBirthUseCase.BirthRequest>(sessionController) {

    override suspend fun refresh(): EventGroup {
        // A null value, or a mother id with no stored Vaca, throws a NullPointerException before
        // anything is written.
        val request = value!!
        val motherId = request.motherId
        val motherVaca = vacaRepository.findById(motherId)!!
        // The group takes the mother's exploitation when useMotherExploitation is true and null
        // otherwise, while the events below use the request's explotationId.
        val groupCandidate = EventGroup(
            id = "FAKE_ID",
            eventType = EventType.BIRTH,
            date = request.dateTime,
            exploitationId = if (request.useMotherExploitation) motherVaca.exploitationId else null,
            birthId = request.birthId
        )
        // The group is resolved first so that every event carries the id of the resolved group.
        val group = eventGroupRepository.resolveAndFind(groupCandidate)
        createBirthEvent(group)
        createCalfEvents(group, request)
        if (request.updateMotherPregnancy) {
            clearMotherPregnancy(motherId)
        }
        return group
    }

    private suspend fun createCalfEvents(group: EventGroup, request: BirthRequest) {
        // An empty calfIds list writes only the mother's event.
        request.calfIds.forEach { vacaId ->
            val event = Event(
                eventId = "FAKE_ID",
                eventDate = request.dateTime,
                eventType = EventType.BIRTH,
                vacaId = vacaId,
                eventGroupId = group.id,
                exploitationId = request.explotationId
            )
            eventRepository.ensureServerId(event)
        }
    }

    private suspend fun createBirthEvent(group: EventGroup) {
        val event = Event(
            eventId = "FAKE_ID",
            eventDate = value!!.dateTime,
            eventType = EventType.BIRTH,
            vacaId = value!!.motherId,
            eventGroupId = group.id,
            exploitationId = value!!.explotationId
        )
        eventRepository.ensureServerId(event)
    }

    private suspend fun clearMotherPregnancy(motherId: String) {
        vacaRepository.updateAndSave(motherId) { it.withPregnancyCleared() }
    }


    class BirthRequest(
        val dateTime: Instant,
        val calfIds: List<String>,
        val motherId: String,
        val birthId: String,
        val explotationId: String?,
        val updateMotherPregnancy: Boolean = true,
        val useMotherExploitation: Boolean = true
    ) {
        /**
         * explotationId comes from the first calf, so an empty calfs list throws
         * IndexOutOfBoundsException; useMotherExploitation keeps its default of true.
         */
        constructor(
            dateTime: Instant, calfs: List<Vaca>,
            motherId: String, birth: Birth,
            updateMotherPregnancy: Boolean = true
        ) : this(
            dateTime,
            calfs.map { it.id },
            motherId,
            birth.id,
            calfs[0].exploitationId,
            updateMotherPregnancy
        )
    }

    /**
     * Sets both pregnancy-related flags to false on the copy it returns.
     */
    private fun Vaca.withPregnancyCleared(): Vaca =
        copy(fucked = false, pregnant = false)

}
