package net.zalvitro.planning

import app.flow.combine.Clock2
import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.birthimport.RegisterBirthUseCase
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.usecase.ParameterizedAction
import kotlinx.datetime.LocalDate
import kotlin.random.Random

class VacaPlanner(
    private val userRepo: UserRepository,
    private val raceRepo: RaceRepository,
    private val vacaRepo: VacaRepository,
    private val birthRepo: BirthRepository,
    private val registerBirthUseCase: RegisterBirthUseCase,
    private val inseminationRepo: InseminationRepository,
    private val deathRepo: DeathRepository,
    private val vetTreatmentRepo: VetTreatmentRepository,
    private val drugRepo: DrugRepository,
) : ParameterizedAction<Unit, Unit>() {

    private companion object

    private var random: Random

    // Ear-tag style code: "ES" followed by twelve random digits.
    private fun generateVacaCode(): String {
        // The upper bound of nextLong is exclusive, so the number runs from 100000000000 to
        // 999999999998 and always has exactly twelve digits.
        return "ES" + random.nextLong(100000000000L, 999999999999L)
    }

    // Only this species gets an electronic identifier code.
    private fun generateOfficialCode(species: Species): String? {
        // The prefix plus twelve digits always gives a fifteen-character code.
        return if (species == Species.Caballar) "941${random.nextLong(100000000000L, 999999999999L)}" else null
    }

    private var choiceRandom: Random

    private fun getDurationDays(species: Species): Int {
        // The offset is multiplied by 30, so an offset of 3 gives 90 days.
        return GestationDays.offsetDays(species, isLactation = false) * 30
    }

    // Creates a calf of the given mother and father, together with the insemination and
    // pre-birth events, the birth record, and the reminders up to the end date.
    private suspend fun planVacation(
        mother: Vaca,
        birthDate: LocalDate,
        stage: Stage,
        father: Vaca,
        officialCode: String?,
        gender: Gender = Gender.FEMALE,
        endDate: LocalDate,
    ): Vaca {
        // The insemination date is back-dated by one cycle length from the birth. With a cycle of
        // 283, a birth on epoch day 20000 gives day 19717.
        val inseminationDate =
            LocalDate.fromEpochDays(birthDate.toEpochDays() - GestationDays.cycleLength(mother.species))
        val reminderDate = LocalDate.fromEpochDays(birthDate.toEpochDays() - 15)
        fetchEventGroup(EventType.ARTIFICIAL_INSEMINATION, inseminationDate, mother)
        fetchEventGroup(EventType.PRE_BIRTH, reminderDate, mother)
        val calf = vacaRepo.save(
            Vaca(
                id = "FAKE_ID",
                name = null,
                label = generateVacaCode(),
                birthDate = birthDate,
                gender = gender,
                officialCode = officialCode,
                farmId = mother.farmId,
                motherId = mother.id,
                fatherId = father.id,
                state = VacaState.ACTIVE,
                deathDate = null,
                saleDate = null,
                stage = stage,
                species = mother.species,
            ),
        )
        val birth = birthRepo.save(
            Birth(
                id = "FAKE_ID",
                difficulty = BirthDifficulty.entries.random(choiceRandom),
                birthDate = birthDate,
            ),
        )
        // The use case reads these params when execute runs, so they must be set first.
        registerBirthUseCase.setParams(
            RegisterBirthUseCase.Params(Clock2.fromLocalDate(birthDate), listOf(calf), mother.id, birth),
        )
        registerBirthUseCase.execute()
        scheduleReminders(calf, birthDate, endDate)
        return calf
    }

    private suspend fun scheduleVacation(
        mother: Vaca,
        birthDate: LocalDate,
        father: Vaca,
        officialCode: String?,
        gender: Gender = Gender.FEMALE,
        endDate: LocalDate,
    ): Vaca {
        // Calves created here always start at Stage.CALF.
        val statusEntity = planVacation(mother, birthDate, Stage.CALF, father, officialCode, gender, endDate)
        // The next insemination falls getDurationDays after the calf's birth. For example, if
        // offsetDays returns 2, it is 60 days later.
        val secondInsemination = LocalDate.fromEpochDays(birthDate.toEpochDays() + getDurationDays(mother.species))
        scheduleTransfer(mother, statusEntity, secondInsemination)
        return statusEntity
    }
}
