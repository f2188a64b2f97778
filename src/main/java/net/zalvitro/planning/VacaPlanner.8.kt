package net.zalvitro.planning

import net.zalvitro.cleanup.EventCreator
import net.zalvitro.data.settings.DemoStartDateStore
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Insemination
import net.zalvitro.models.Purchase
import net.zalvitro.models.Vaca
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.usecase.ParameterizedAction
import kotlinx.datetime.LocalDate

// Plans demo vaca records: saving a vaca, recording inseminations, purchases and vet treatments,
// and grouping planned vacas by their offsets.
// Members used here but declared elsewhere in this class:
//   private val label: String
//   private val inseminationRepository: InseminationRepository
//   private val purchaseRepository: PurchaseRepository
//   private val vetTreatmentRepository: VetTreatmentRepository
//   private val eventCreator: EventCreator
//   private fun shiftDateBy(years: Int, months: Int, date: LocalDate): LocalDate
//   private suspend fun planTreatmentOn(vaca: Vaca, date: LocalDate, partner: Vaca, endTag: String?, gender: Gender, startDate: LocalDate): Vaca
//   private fun Vaca.markAsReserved(): Vaca
//   private fun Vaca.markAsPlanned(): Vaca
//   private class DemoContext
class VacaPlanner(
    private val userRepository: UserRepository,
    private val raceRepository: RaceRepository,
    private val vacaRepository: VacaRepository,
    private val birthRepository: BirthRepository,
    private val availabilityRepo: AvailableCodeRepository,
    private val calendarRepository: VetRepository, private val drugRepository: DrugRepository,
    private val demoStartDateStore: DemoStartDateStore,
) : ParameterizedAction<Unit, Unit>() {

    private companion object {
        @Deprecated("Usar somente para fins de demo.")
        const val primarySeed = 20261111
    }

    private inner class PlanBuilder(
        private val mode: Species,
        private val exploitation: Exploitation,
        exploitations: List<Exploitation>,
        private val startDate: LocalDate,
        private val callbacks: DemoContext
    ) {
        private val count: Int
        private lateinit var firstVaca: Vaca
        private lateinit var lastVaca: Vaca
        private var endTag: String? = null
        private var title: String? = null
        private val groupedVacas = mutableMapOf<Pair<Int, Int>, MutableList<Vaca>>()
        private var category: String? = null

        private suspend fun saveVaca(
            code: String,
            date: LocalDate,
            bornPlace: String? = title,
            coatColor: String? = null,
            pregnant: Boolean? = null,
            description: String? = null
        ): Vaca {
            // Reads firstVaca.id, so firstVaca must be assigned before the first call, or the
            // lateinit access throws. bornPlace falls back to the current value of title at call
            // time.
            return vacaRepository.resolveAndFind(
                Vaca(
                    id = "FAKE_ID",
                    code = code,
                    name = label,
                    birthDate = date,
                    gender = Gender.FEMALE,
                    bornPlace = bornPlace,
                    rootId = exploitation.id,
                    parentId = firstVaca.id,
                    colorOverride = coatColor,
                    state = VacaState.ACTIVE,
                    pregnant = pregnant,
                    exitDate = null,
                    exitReason = null,
                    stage = Stage.ADULT,
                    species = mode,
                    thumbnailUrl = description
                )
            )
        }

        private suspend fun recordInsemination(vaca: Vaca, date: LocalDate, planned: Boolean = false) {
            val insemination =
                inseminationRepository.resolveAndFind(
                    Insemination(
                        id = "FAKE_ID",
                        bullId = lastVaca.id,
                        date = date,
                        type = InseminationType.NATURAL
                    )
                )
            // The event links to the id of the insemination returned by the repository, so the
            // insemination has to be stored first.
            eventCreator.createGroup(
                EventCreator.VacaEvent.newWithKindS(listOf(vaca.id), date, exploitation.id, insemination.id)
            )

            val repository = vacaRepository
            val id = vaca.id
            // planned picks the final mark on the stored vaca: markAsPlanned when true,
            // markAsReserved otherwise.
            if (!planned) {
                repository.updateAndSave(id) { vaca -> vaca.markAsReserved() }
            }else {
                repository.updateAndSave(id) { vaca -> vaca.markAsPlanned() }
            }
        }

        private fun calculateNextDate(list: List<Vaca>): LocalDate {
            val monthDays = 30
            // Day after the latest birth date, plus count, plus 30 days. For example, a latest
            // birth at epoch day 19000 with count 5 gives epoch day 19035. An empty list makes
            // maxOf throw, and a null birthDate makes !! throw.
            return LocalDate.fromEpochDays(list.maxOf { it.birthDate!!.toEpochDays() } + count + monthDays)
        }

        private suspend fun recordPurchase(
            list: List<Vaca>,
            date: LocalDate,
            exploitation: Exploitation
        ) {
            val purchase = purchaseRepository.resolveAndFind(
                Purchase(
                    id = "FAKE_ID",
                    exploitationId = exploitation.id,
                    date = date
                )
            )
            // The purchase uses the exploitation passed in, but the event is filed under this
            // builder's own exploitation. The two can differ.
            eventCreator.createGroup(
                EventCreator.VacaEvent.newWithKindU(
                    list.map { it.id },
                    date,
                    this.exploitation.id,
                    null,
                    linkId = purchase.id
                )
            )
        }

        private suspend fun recordVetTreatment(vaca: Vaca) {
            // Every treatment is dated two months after startDate, whatever the vaca. The
            // application and end dates are the same day.
            val date = shiftDateBy(0, 2, startDate)
            val treatment = vetTreatmentRepository.resolveAndFind(
                VetTreatment(
                    id = "FAKE_ID",
                    applicationDate = date,
                    endDate = date,
                    administration = Administration.ORAL,
                    drugId = callbacks.drug.id,
                    totalAmount = 5.0,
                    vetConditions = callbacks.vetCondition,
                    applicationsDaily = 5,
                    applicationInterval = null,
                    vetVisit = 28,
                    vetId = callbacks.vet.id,
                    providerId = callbacks.medicineProvider.id
                )
            )
            eventCreator.createGroup(
                EventCreator.VacaEvent.newWithKindV(
                    listOf(vaca.id),
                    date,
                    exploitation.id,
                    null,
                    linkId = treatment.id
                )
            )
        }

        private suspend fun groupVaca(
            vaca: Vaca,
            firstOffset: Int,
            secondOffset: Int,
            partner: Vaca,
            gender: Gender
        ) {
            val date = shiftDateBy(firstOffset, secondOffset, startDate)
            val plannedVaca = planTreatmentOn(vaca, date, partner, endTag, gender, startDate)
            // Vacas are keyed by the (firstOffset, secondOffset) pair. Calls with the same pair
            // append to one list, in call order.
            groupedVacas.getOrPut(firstOffset to secondOffset) { mutableListOf() }.add(plannedVaca)
        }
    }
}
