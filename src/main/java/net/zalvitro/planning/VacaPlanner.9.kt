package net.zalvitro.planning

import kotlinx.datetime.LocalDate
import kotlin.random.Random
import kotlin.ranges.IntRange
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Sale
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.ScenarioType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.usecase.ParameterizedAction

class VacaPlanner(
    private val availableCodeRepository: AvailableCodeRepository,
    private val drugRepository: DrugRepository,
    private val vacaRepository: VacaRepository,
    private val raceRepository: RaceRepository,
    private val userRepository: UserRepository,
) : ParameterizedAction<Unit, Unit>() {

    /**
     * A fixed seed makes the random day offsets repeat on every run.
     */
    private var fakeRandom: Random = Random(PRIMARY_SEED)

    inner class PlanBuilder(
        kind: ScenarioType,
        private val exploitation: Exploitation,
        private val exploitations: List<Exploitation>,
        private val startDate: LocalDate,
        private val context: DemoContext,
    ) {
        private var title: String? = null
        private var endTag: String? = null
        private var category: String? = null
        private lateinit var firstVaca: Vaca
        private val count: Int
        private val groupedVacas: Map<Pair<Int, Int>, List<Vaca>>

        init {
            val vacas = context.vacas.filter { b ->
                b.exploitation == exploitation.id
            }
            // Counts all animals of this exploitation, not one group, so every group's sale shifts
            // by the same amount.
            count = vacas.size
            groupedVacas = vacas.groupBy {
                // Animals born on the same calendar day form one group; a null birth date throws
                // here.
                it.birthDate!!.dayOfYear to it.birthDate!!.year
            }
        }

        /** Returns the start date moved back by [copy] days plus a random number of days taken from [deltaBase]. */
        fun randomDateBefore(copy: Int, deltaBase: IntRange = 5..30): LocalDate =
            LocalDate.fromEpochDays(startDate.toEpochDays() - copy - deltaBase.random(fakeRandom))

        private fun markAsPlanned(vaca: Vaca) = vaca.copy(sick = true)
        private fun markAsReserved(vaca: Vaca) = vaca.copy(pregnant = true)
        private fun assignCategory(vaca: Vaca) = vaca.copy(state = VacaState.SOLD)

        // For each group: sell its animals to another exploitation a few days after the latest birth,
        // record the group event and mark every animal of the group.
        private suspend fun scheduleVacas() {
            // groupBy keeps first-seen order, so group indexes and their targets stay stable.
            groupedVacas.values.forEachIndexed { index, vacas ->
                val copy = vacas.maxOf { it.birthDate!!.toEpochDays() }
                // Sale date is the latest birth plus this exploitation's animal count plus 5 days,
                // e.g. latest birth on epoch day 19000 with 12 animals gives day 19017.
                val date = LocalDate.fromEpochDays(copy + count + 5)
                // Groups go round-robin over the other exploitations; an empty list makes the
                // modulo throw ArithmeticException.
                val newExploitation = exploitations[index % exploitations.size]
                val bill = saleRepository.create(
                    Sale("FAKE_ID", 0, newExploitation.id, date, 2, null)
                )
                eventCreator.createGroup(
                    EventCreator.EventGroupSpec.FACTORY.newWithKindP(vacas.map { it.id }, date, exploitation.id, null, bill.id)
                )
                val changeCallback = { b: Vaca -> assignCategory(b) }
                with(vacaRepository) {
                    vacas.forEach { updateAndSave(it.id, changeCallback) }
                }

            }

        }
    }

    private companion object {
        const val PRIMARY_SEED: Int = 20261111
        const val FALLBACK_SEED: Int = 1111
    }
}
