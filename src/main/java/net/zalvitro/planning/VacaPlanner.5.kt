package net.zalvitro.planning

import app.flow.combine.Clock2
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlin.random.Random
import net.zalvitro.data.api.ApiClient
import net.zalvitro.data.settings.DemoStartDateStore
import net.zalvitro.models.Drug
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vaca
import net.zalvitro.models.Vet
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.cleanup.EventCreator

class VacaPlanner(
    private val vacaRepository: VacaRepository,
    private val apiClient: ApiClient,
    private val saleRepository: SaleRepository,
    private val availableCodeRepository: AvailableCodeRepository,
    private val drugRepository: DrugRepository,
    private val eventCreator: EventCreator,
    private val raceRepository: RaceRepository,
    private val userRepository: UserRepository,
    private val purchaseRepository: PurchaseRepository,
    private val vetTreatmentRepository: VetTreatmentRepository,
    private val eventGroupRepository: EventGroupRepository,
    private val vetRepository: VetRepository,
    private val inseminationRepository: InseminationRepository,
    private val eventRepository: EventRepository,
    private val demoStartDateStore: DemoStartDateStore
) : ParameterizedAction<Unit, Unit>() {

    /**
     * Both generators start from the same fixed seed, so their sequences repeat across runs until
     * they are replaced.
     */
    private var seedRandom: Random = Random(FALLBACK_SEED)
    private var random: Random = Random(FALLBACK_SEED)

    // Weighings at the start date and 30, 90 and 140 days later, as far as the span allows.
    private suspend fun scheduleReminders(vaca: Vaca, from: LocalDate, until: LocalDate) {
        // Offsets are added in epoch days, so month lengths never shift the weighing dates.
        val startEpochDay = from.toEpochDays()
        val totalDays = until.toEpochDays() - from.toEpochDays()

        fetchEventGroup(EventType.BODY_CONDITION, date = from, vaca = vaca, weight = estimateWeight(0))
        // The check is strict, so a span of exactly 30 days gets no day-30 weighing. A negative
        // span still gets the start weighing.
        if (totalDays > 30) {
            fetchEventGroup(
                EventType.BODY_CONDITION,
                date = LocalDate.fromEpochDays(startEpochDay + 30),
                vaca = vaca,
                weight = estimateWeight(30)
            )
        }
        if (totalDays > 90) {
            fetchEventGroup(
                EventType.BODY_CONDITION,
                date = LocalDate.fromEpochDays(startEpochDay + 90),
                vaca = vaca,
                weight = estimateWeight(90)
            )
        }
        if (totalDays > 140) {
            fetchEventGroup(
                EventType.BODY_CONDITION,
                date = LocalDate.fromEpochDays(startEpochDay + 140),
                vaca = vaca,
                weight = estimateWeight(140)
            )
        }
    }

    private suspend fun scheduleTransfer(sendVaca: Vaca, receiverVaca: Vaca, startDate: LocalDate) {
        // This group must be created first because the outgoing event needs its id and date.
        val eventGroup = fetchEventGroup(
            EventType.TRANSFER_IN,
            date = startDate,
            vaca = receiverVaca
        )

        // The sending side's TRANSFER_OUT reuses the receiver group's id and date, so both sides
        // of the move share one group.
        val event = Event(
            id = "FAKE_ID",
            date2 = eventGroup.date4,
            type = EventType.TRANSFER_OUT,
            vacaId = sendVaca.id,
            eventGroupId = eventGroup.id,
            exploitationId = sendVaca.exploitationId
        )
        eventRepository.add(event)
    }

    private suspend fun fetchEventGroup(
        type: EventType,
        date: LocalDate,
        vaca: Vaca,
        weight: String = "",
        hoof: String? = null
    ): EventGroup {
        // Each group holds this single vaca. Weight and hoof stay empty or null unless a caller
        // passes them.
        val eventSpec = EventCreator.EventGroupSpec(
            vacaIds = listOf(vaca.id),
            date4 = Clock2.toInstant(date),
            userExploitationId = vaca.exploitationId,
            eventGroupType = type,
            weight = weight,
            hoof = hoof
        )
        return eventCreator.createGroup(eventSpec)
    }

    /**
     * The day part is 1 to 27 because the upper bound of nextInt is exclusive. It draws from
     * random, not seedRandom.
     */
    private fun shiftDate(years: Int, months: Int, date: LocalDate): LocalDate =
        date.minus(DatePeriod(years, months, random.nextInt(1, 28)))

    private data class DemoContext(
        val deathCause: String,
        val vetCondition: String,
        val drug: Drug,
        val vet: Vet,
        val medicineProvider: MedicineProvider
    )

    private companion object {
        const val FALLBACK_SEED: Int = 1111

        private fun estimateWeight(daysAgo: Int): String {
            // Truncates toward zero, so day 0 gives "39", day 30 gives "66" (66.313), day 90 gives
            // "120" (120.853) and day 140 gives "166" (166.303).
            val weight = 39.043 + daysAgo * 0.909
            return weight.toInt().toString()
        }

        private fun withHerd(herd: Herd, vaca: Vaca): Vaca = vaca.copy(herdId = herd.id)
        // Only the stage changes in the copy; every other field is kept.
        private fun resetStatus(vaca: Vaca) = vaca.copy(stage = Stage.INITIAL)
    }

    private inner class PlanBuilder(
        private val species: Species,
        private val exploitation: Exploitation,
        private val exploitations: List<Exploitation>,
        private val startDate: LocalDate,
        private val demoContext: DemoContext,
        private val vacasCount: Int,
        private val mothers: Map<Pair<Int, Int>, List<Vaca>>
    ) {
        private var bullId: String? = null
        private var inseminatorId: String? = null
        private var geneticSourceId: String? = null

        /**
         * Reading any of these before assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var mother: Vaca
        private lateinit var son: Vaca
        private lateinit var recentlyBought: Vaca
    }
}
