package net.zalvitro.planning

import kotlinx.datetime.LocalDate
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.types.BirthType
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.repository.VetTreatmentRepository

class VacaPlanner(
    private val vacaRepository: UserRepository,
    private val userRepository: RaceRepository,
    private val vacaRepository2: VacaRepository,
    private val dateRangeRepository: ExploitationRepository,
    private val birthRepository: BirthRepository,
    private val availabilityRepo: AvailableCodeRepository,
    private val configRepository: InseminationRepository,
    private val farmRepository: VetTreatmentRepository,
    private val calendarRepository: DrugRepository,
    private val calendarRepository2: VetRepository,
    private val holidayRepository: MedicineProviderRepository,
    private val deathRepository: DeathRepository,
    private val conflictResolver: EventRepository
) : ParameterizedAction<Unit, Unit>() {

    private companion object {
        const val PRIMARY_SEED = 20261111
        const val FALLBACK_SEED = 1111
    }

    private inner class PlanBuilder(
        private val species: Species,
        private val exploitation: Exploitation,
        private val exploitations: List<Exploitation>,
        private val startDate: LocalDate,
        private val profile: Profile,
        private val baseDays: Int,
        private val vacasByOffset: Map<Pair<Int, Int>, List<Vaca>>
    ) {

        /**
         * These notes may stay null and are passed on unchanged; birthNote goes to every calf,
         * details only to vaca "2".
         */
        private var comment: String? = null
        private var birthNote: String? = null
        private var details: String? = null

        private lateinit var spareVaca: Vaca
        private lateinit var mainVaca: Vaca
        private lateinit var secondSire: Vaca

        // Builds the sample herd; every date is counted back from startDate.
        private suspend fun buildPlan(): List<Vaca> {
            // mainVaca comes first, and each mother is added right before her calf, so the list
            // follows the order of saving.
            val plan = mutableListOf<Vaca>()

            // mainVaca and secondSire are lateinit and must be assigned before buildPlan runs, or
            // the first read throws UninitializedPropertyAccessException.
            plan += mainVaca

            val mother = saveVaca("1", scheduleDate(8, 3, startDate))
            plan += mother
            planTreatment(mother, scheduleDate(4, 0, startDate), profile.name())
            recordInsemination(mother, 2, 0, mainVaca, InseminationType.NATURAL)

            val motherVaca2 = saveVaca("2", scheduleDate(9, 3, startDate), details)
            plan += motherVaca2
            // exploitations[0] fails on an empty list; only vaca "2" is placed here.
            placeVaca(listOf(motherVaca2), scheduleDate(5, 0, startDate), exploitations[0])
            val calfOf2 = registerBirth(
                motherVaca2,
                scheduleDate(0, 4, startDate),
                BirthType.NORMAL,
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf2
            recordInsemination(motherVaca2, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca2, 1, 6, mainVaca, InseminationType.NATURAL)

            val motherVaca3 = saveVaca("3", scheduleDate(7, 2, startDate))
            plan += motherVaca3
            recordInsemination(motherVaca3, 3, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca3, 2, 0, mainVaca, InseminationType.NATURAL)
            recordInsemination(motherVaca3, 1, 0, secondSire, InseminationType.ARTIFICIAL)
            // Vacas "3" and "4" both end with a secondSire service and then a pregnancy check; "3"
            // is recorded negative and "4" positive.
            recordPregnancyCheck(motherVaca3, scheduleDate(0, 1, startDate), false)

            val motherVaca4 = saveVaca("4", scheduleDate(13, 4, startDate))
            plan += motherVaca4
            recordInsemination(motherVaca4, 4, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca4, 3, 0, mainVaca, InseminationType.NATURAL)
            recordInsemination(motherVaca4, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca4, 1, 0, secondSire, InseminationType.NATURAL)
            // The check date is four epoch days before startDate; for startDate at epoch day 20000
            // it falls on 19996.
            recordPregnancyCheck(motherVaca4, LocalDate.fromEpochDays(startDate.toEpochDays() - 4), true)

            val motherVaca5 = saveVaca("5", scheduleDate(9, 5, startDate))
            plan += motherVaca5
            val calfOf5 = registerBirth(
                motherVaca5,
                scheduleDate(0, 3, startDate),
                BirthType.NORMAL,
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf5
            recordInsemination(motherVaca5, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca5, 1, 0, mainVaca, InseminationType.NATURAL)

            val motherVaca6 = saveVaca("6", scheduleDate(8, 3, startDate))
            plan += motherVaca6
            val calfOf6 = registerCalf(
                motherVaca6,
                scheduleDate(0, 0, startDate),
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf6
            recordInsemination(motherVaca6, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca6, 1, 0, mainVaca, InseminationType.NATURAL)

            // Vaca "7" is the only animal saved with organic = true and the only one given a vet
            // visit.
            val motherVaca7 = saveVaca("7", scheduleDate(7, 0, startDate), organic = true)
            plan += motherVaca7
            addEvent(EventType.VET_VISIT, scheduleDate(0, 2, startDate), motherVaca7)
            saveFakeRecords(motherVaca7)
            val calfOf7 = registerCalf(
                motherVaca7,
                randomDateBefore(baseDays, 5..5),
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf7
            recordInsemination(motherVaca7, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca7, 1, 0, mainVaca, InseminationType.NATURAL)

            val motherVaca8 = saveVaca("8", scheduleDate(7, 3, startDate))
            plan += motherVaca8
            val calfOf8 = registerYoungCalf(
                motherVaca8,
                randomDateBefore(baseDays),
                mainVaca,
                birthNote,
                startDate
            )
            plan += calfOf8
            recordInsemination(motherVaca8, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca8, 1, 0, mainVaca, InseminationType.NATURAL)

            // These animals get motherCode = null, so none is linked to a mother, and their breed
            // follows the species rather than a sire.
            val youngVacas = listOf("9", "11", "12", "13").map { code ->
                saveVaca(
                    code,
                    randomDateBefore(baseDays, 450..1095),
                    motherCode = null,
                    breed = breedFor(species)
                )
            }
            plan.addAll(youngVacas)
            // exploitations[1] must exist, so the list needs at least two entries, or this throws
            // IndexOutOfBoundsException.
            placeVaca(youngVacas, referenceDate(youngVacas), exploitations[1])

            val motherVaca14 = saveVaca("14", scheduleDate(7, 3, startDate))
            plan += motherVaca14
            val calfOf14 = registerYoungCalf(
                motherVaca14,
                randomDateBefore(baseDays, 30..60),
                mainVaca,
                birthNote,
                startDate
            )
            plan += calfOf14

            val motherVaca15 = saveVaca("15", scheduleDate(7, 3, startDate))
            plan += motherVaca15
            // Calves of "15" and "16" carry a random breed; the other calves take none here.
            val calfOf15 = registerInseminatedCalf(
                motherVaca15,
                randomDateBefore(baseDays, 30..60),
                mainVaca,
                birthNote,
                randomBreed(),
                InseminationType.NATURAL,
                startDate
            )
            plan += calfOf15

            val motherVaca16 = saveVaca("16", scheduleDate(10, 3, startDate))
            plan += motherVaca16
            val calfOf16 = registerInseminatedCalf(
                motherVaca16,
                randomDateBefore(baseDays, 70..70),
                mainVaca,
                birthNote,
                randomBreed(),
                InseminationType.NATURAL,
                startDate
            )
            plan += calfOf16
            recordInsemination(motherVaca16, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca16, 1, 0, mainVaca, InseminationType.NATURAL)

            // The list holds 24 animals: mainVaca, 13 saved adults (vacas "1" to "8", "14", "15",
            // "16" and the four young ones) and the 10 other entries, which are the calves of 2,
            // 5, 6, 7, 8, 14, 15 and 16.
            return plan
        }
    }
}
