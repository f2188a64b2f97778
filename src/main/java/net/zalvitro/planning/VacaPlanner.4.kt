package net.zalvitro.planning

import app.flow.time.Clock
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Death
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.usecase.ParameterizedAction

class VacaPlanner(
    private val userRepository: UserRepository,
    private val raceRepository: RaceRepository,
    private val vacaRepository: VacaRepository,
    private val calendarRepository: DrugRepository,
    private val holidayRepository: MedicineProviderRepository,
    private val deathRepository: DeathRepository,
    private val eventGroupRepository: EventGroupRepository,
    private val conflictResolver: EventRepository
) : ParameterizedAction<Unit, Unit>() {

    private companion object

    private suspend fun planVacation(
        vaca: Vaca,
        startDate: LocalDate,
        sire: Vaca,
        reference: String,
        date: LocalDate
    ): Vaca {
        val planned = planVaccaByGender(vaca, startDate, sire, reference, date = date)
        // Follow-up is due five days after the species' duration has passed
        val followUpDate = LocalDate.fromEpochDays(startDate.toEpochDays() + getDurationDays(planned.species) + 5)
        fetchEventGroup(EventType.FOLLOW_UP, followUpDate, planned)
        // The status is reset only after the follow-up group has been requested for the planned
        // animal.
        vacaRepository.update(planned.id) { resetStatus(it) }
        return planned
    }

    private suspend fun buildVacationEvents(
        mother: Vaca,
        startDate: LocalDate,
        sire: Vaca,
        reference: String,
        note: String? = null,
        gender: Gender = Gender.FEMALE,
        date: LocalDate
    ): Vaca {
        val planned = planVacca(mother, startDate, Stage.PENDING_TRANSFER, sire, reference, gender, date)
        // Transfer falls on the day the species' duration ends; with a 280-day duration it is 280
        // days after startDate.
        val transferDate = LocalDate.fromEpochDays(startDate.toEpochDays() + getDurationDays(planned.species))
        scheduleTransfer(mother, planned, transferDate)
        // The follow-up comes five days after the transfer; with a 280-day duration it is 285 days
        // after startDate.
        val followUpDate = LocalDate.fromEpochDays(startDate.toEpochDays() + getDurationDays(planned.species) + 5)
        fetchEventGroup(EventType.TRANSFER_FOLLOW_UP, followUpDate, planned)
        return planned
    }

    // Records a calf of the given mother that died two days after birth, with its death group
    // and one event for the calf and one for the mother.
    private suspend fun generateFakeId(mother: Vaca, birthDate: LocalDate, cause: String, fatherId: String) {
        val singularName = buildLabel()
        // The calf takes the mother's exploitation and species and is stored already DEAD at stage
        // CALF, so it never appears as a living animal.
        val fakeVaca = Vaca(
            id = "FAKE_ID",
            identification = null,
            singularName = singularName,
            birthDate = birthDate,
            gender = Gender.MALE,
            raceId = null,
            exploitationId = mother.exploitationId,
            motherId = mother.id,
            fatherId = fatherId,
            vacaState = VacaState.DEAD,
            category = null,
            situation = null,
            vacaStage = Stage.CALF,
            species = mother.species
        )
        // Later steps link to the id of the row returned here, not the one set on fakeVaca, so the
        // insert must come first.
        val calf = vacaRepository.insert(fakeVaca)
        val deathDate = LocalDate.fromEpochDays(birthDate.toEpochDays() + 2)
        val deathData = Death(
            id = "FAKE_ID",
            date = deathDate,
            cause = cause,
            notes = false,
            veterinarian = null,
            practiceDate = null
        )
        // The group references death.id from this insert, so the death is stored before the group.
        val death = deathRepository.insert(deathData)
        val eventData = EventGroup(
            id = "FAKE_ID",
            eventType = EventType.DEATH,
            date = Clock.fromLocalDate(deathDate),
            exploitationId = mother.exploitationId,
            deathId = death.id
        )
        val group = eventGroupRepository.insert(eventData)
        // Both events take group.date rather than deathDate, so they match the stored group
        // exactly.
        conflictResolver.save(
            Event(id = "FAKE_ID", date = group.date, eventType = EventType.DEATH, vacaId = calf.id, eventGroupId = group.id, exploitationId = mother.exploitationId)
        )
        conflictResolver.save(
            Event(id = "FAKE_ID", date = group.date, eventType = EventType.OFFSPRING_DEATH, vacaId = mother.id, eventGroupId = group.id, exploitationId = mother.exploitationId)
        )
    }
}
