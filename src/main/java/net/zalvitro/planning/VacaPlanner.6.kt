package net.zalvitro.planning

import kotlin.random.Random
import kotlinx.datetime.LocalDate
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.usecase.ParameterizedAction

class VacaPlanner(
    private val userRepository: UserRepository,
    private val raceRepository: RaceRepository,
    private val vacaRepository: VacaRepository,
    private val exploitationRepository: ExploitationRepository,
    private val birthRepository: BirthRepository,
    private val availableCodeRepository: AvailableCodeRepository,
    private val vetTreatmentRepository: VetTreatmentRepository,
    private val drugRepository: DrugRepository,
) : ParameterizedAction<Unit, Unit>() {

    /**
     * The fixed seed makes the random sequence repeat across runs, as long as the calls happen in
     * the same order.
     */
    private var random = Random(PRIMARY_SEED)

    private companion object {
        const val PRIMARY_SEED = 20261111
        const val FALLBACK_SEED = 1111
    }

    // Seeds demo data for one species: race ids, available codes and demo vacas.
    private inner class LoggerCallbacks(
        private val species: Species,
        private val exploitation: Exploitation,
        private val exploitations: List<Exploitation>,
        private val startDate: LocalDate,
        private val context: DemoContext
    ) {

        private var raceId: String? = null
        private var secondRaceId: String? = null
        private var thirdRaceId: String? = null
        private lateinit var baseVaca: Vaca
        private lateinit var namedCalf: Vaca
        private lateinit var unnamedCalf: Vaca
        /**
         * Computed once at construction, from species alone.
         */
        private val outcome: Int = mapOutcome(species)
        /**
         * linkedMapOf keeps insertion order, so iteration follows the order the groups were added.
         */
        private val groupedVacas: MutableMap<Pair<Int, Int>, List<Vaca>> = linkedMapOf()

        /**
         * The order matters. createVacas reads raceId, so loadRaceIds must run first. createVacas
         * also sets the lateinit vacas, and reading them earlier throws
         * UninitializedPropertyAccessException. The plan is built before schedule runs and is
         * returned unchanged.
         */
        suspend fun generate(): List<Vaca> {
            loadRaceIds()
            createAvailableCodes()
            createVacas()
            val plan = buildPlan()
            schedule()
            return plan
        }

        private suspend fun loadRaceIds() {
            // The when has no else branch, so adding a Species value fails to compile until it
            // gets a race id here.
            raceId = when (species) {
                // A missing race leaves raceId null, and the vacas below are then created with no
                // race.
                Species.Vacuno -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a530813")?.id
                Species.Ovino -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a188663")?.id
                Species.Caprino -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a050287")?.id
                Species.PIG -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a100440")?.id
            }
            // These two lookups run the same way for every species.
            secondRaceId = raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a530000")?.id
            thirdRaceId = raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a531116")?.id
        }

        private suspend fun createAvailableCodes() {
            // Creates ten unused codes, none tied to a vaca, on every call.
            repeat(10) {
                availableCodeRepository.ensureServerId(
                    AvailableCode(
                        firestoreId = "FAKE_ID",
                        exploitationId = exploitation.firestoreId,
                        userId = userId,
                        vacaId = null,
                        used = false,
                        species = species
                    )
                )
            }
        }

        private suspend fun createVacas() {
            baseVaca = vacaRepository.resolveAndFind(
                Vaca(
                    firestoreId = "FAKE_ID",
                    name = null,
                    userId = userId,
                    birthDate = LocalDate(2008, 7, 12),
                    gender = Gender.FEMALE,
                    raceId = raceId,
                    exploitationId = null,
                    motherId = null,
                    fatherId = null,
                    origin = null,
                    exitDate = null,
                    exitReason = null,
                    stage = Stage.ACTIVE,
                    species = species,
                )
            )
            // A separate record with the same fields as baseVaca. Only its firestoreId is used, as
            // the named calf's motherId.
            val mother = vacaRepository.resolveAndFind(
                Vaca(
                    firestoreId = "FAKE_ID",
                    name = null,
                    userId = userId,
                    birthDate = LocalDate(2008, 7, 12),
                    gender = Gender.FEMALE,
                    raceId = raceId,
                    exploitationId = null,
                    motherId = null,
                    fatherId = null,
                    origin = null,
                    exitDate = null,
                    exitReason = null,
                    stage = Stage.ACTIVE,
                    species = species,
                )
            )
            // Linked to the exploitation and to the mother, with origin BORN.
            namedCalf = vacaRepository.resolveAndFind(
                Vaca(
                    firestoreId = "FAKE_ID",
                    name = "Abel",
                    userId = userId,
                    birthDate = shiftDateBy(7, 0, startDate),
                    gender = Gender.MALE,
                    raceId = raceId,
                    exploitationId = exploitation.firestoreId,
                    motherId = mother.firestoreId,
                    fatherId = null,
                    origin = VacaState.BORN,
                    exitDate = null,
                    exitReason = null,
                    stage = Stage.ACTIVE,
                    species = species,
                    code = describeOutcome(species),
                )
            )
            // Has no exploitation and no parents, with origin PURCHASED, and shares the named
            // calf's birth date and code.
            unnamedCalf = vacaRepository.resolveAndFind(
                Vaca(
                    firestoreId = "FAKE_ID",
                    name = null,
                    userId = userId,
                    birthDate = shiftDateBy(7, 0, startDate),
                    gender = Gender.MALE,
                    raceId = raceId,
                    exploitationId = null,
                    motherId = null,
                    fatherId = null,
                    origin = VacaState.PURCHASED,
                    exitDate = null,
                    exitReason = null,
                    stage = Stage.ACTIVE,
                    species = species,
                    code = describeOutcome(species),
                )
            )
        }
    }
}
