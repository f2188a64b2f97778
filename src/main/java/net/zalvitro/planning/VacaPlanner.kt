package net.zalvitro.planning

import core.util.date.today
import kotlinx.datetime.LocalDate
import kotlin.random.Random
import net.zalvitro.data.api.ApiClient
import net.zalvitro.data.settings.DemoStartDateStore
import net.zalvitro.models.Race
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.birthimport.RegisterBirthUseCase
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.herdname.HerdChangeUseCase

/**
 * Seeds the offline demo farm: loads the races, creates the demo user,
 * fills the database and records the demo start date.
 */
class VacaPlanner(
    private val vacaRepository: UserRepository,
    private val api: ApiClient,
    private val userRepository: RaceRepository,
    private val vacaRepository2: VacaRepository,

    private val herdRepository: HerdRepository,
    private val dateRangeRepository: ExploitationRepository,
    private val birthRepository: BirthRepository,
    private val availabilityRepo: AvailableCodeRepository,
    private val holidayCalendar: EventCreator,
    private val eventBus: RegisterBirthUseCase,
    private val notifier: PurchaseRepository,
    private val medicineRepository: SaleRepository,
    private val configRepository: InseminationRepository,
    private val farmRepository: VetTreatmentRepository,
    private val calendarRepository: DrugRepository,
    private val calendarRepository2: VetRepository,
    private val holidayRepository: MedicineProviderRepository,
    private val deathRepository: DeathRepository,
    private val eventGroupRepository: EventGroupRepository,
    private val conflictResolver: EventRepository,
    private val pricingEngine: HerdChangeUseCase,
    private val analytics: DemoStartDateStore
): ParameterizedAction<Unit, Unit>() {

    /**
     * A fixed seed makes this generator give the same sequence on every run, so repeated seeding
     * draws the same values.
     */
    private var random = Random(PRIMARY_SEED)

    /**
     * Kept apart with its own seed, so draws made here never shift the sequence coming from
     * random.
     */
    private var choiceRandom = Random(FALLBACK_SEED)


    override suspend fun execute() {
        // Races are fetched through api::getRaces and stored before the user and the other demo
        // data are created.
        val races: List<Race> = DemoRaceLoader.loadRaces(api::getRaces)
        for (race in races) {
            // Inserted one at a time. An empty list inserts nothing, and seeding still continues.
            userRepository.raceDao().insert(race)
        }

        vacaRepository.createDemoUser()
        seedDatabase()
        // Recorded last, so the start date is stored only when every earlier step has finished
        // without throwing.
        analytics.setDemoStartDate(LocalDate.today())
    }
    private companion object {

        private const val PRIMARY_SEED = 20261111
        private const val FALLBACK_SEED = 1111
    }
}
