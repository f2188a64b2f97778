package net.zalvitro.planning

import app.flow.combine.toInstant
import app.flow.combine.today
import kotlin.random.Random
import kotlin.time.ExperimentalTime
import kotlinx.datetime.LocalDate
import net.zalvitro.data.settings.DemoStartDateStore
import net.zalvitro.models.Drug
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vet
import net.zalvitro.models.types.EventType
import net.zalvitro.models.types.HerdType
import net.zalvitro.models.types.VacaKind
import net.zalvitro.models.types.VacaState
import net.zalvitro.repository.AnimalRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.EventDrugRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.GroupRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.HolidayRepository
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.demo_context_first_label
import net.zalvitro.resources.demo_context_second_label
import net.zalvitro.resources.drug_anthelmintic
import net.zalvitro.resources.herd_dairy_primary
import net.zalvitro.resources.herd_maternity
import net.zalvitro.resources.herd_native_breed
import net.zalvitro.resources.herd_quarantine
import net.zalvitro.resources.provider_name
import net.zalvitro.resources.software_suffix
import net.zalvitro.resources.vet_name
import net.zalvitro.usecase.UseCase
import net.zalvitro.usecase.price.PriceCalculator
import org.jetbrains.compose.resources.getString

/**
 * Seeds a demo database through the repositories; it takes and returns no value.
 */
class VacaPlanner(
    private val vacaRepository: AnimalRepository,
    private val userRepository: UserRepository,
    private val vacaPlanRepository: VacaRepository,
    private val herdRepository: HerdRepository,
    private val dayRepository: ExploitationRepository,
    private val groupRepository: GroupRepository,
    private val holidayRepository: HolidayRepository,
    private val vacationRepository: DrugRepository,
    private val vacationPlanRepository: VetRepository,
    private val vetRepository: MedicineProviderRepository,
    private val eventRepository: EventRepository,
    private val eventGroupRepository: EventGroupRepository,
    private val eventDrugRepository: EventDrugRepository,
    private val calculatePrice: PriceCalculator,
    private val analytics: DemoStartDateStore,
) : UseCase<Unit, Unit>() {

    /**
     * Fixed seeds make every draw reproducible across runs.
     */
    private var PRNG = Random(20261111)
    private var RNG = Random(1111)

    /**
     * Fills the database with demo data: the own exploitation and two others, four herds, a drug,
     * a vet and a medicine provider, the demo animals of every [VacaKind], and herd-change events
     * that move each animal through the herds.
     */
    @OptIn(ExperimentalTime::class)
    suspend fun seedDatabase() {
        // Both generators are reset to their fixed seeds on every call, so a second seeding draws
        // the same sequence as the first instead of continuing where the last run stopped.
        PRNG = Random(20261111)
        RNG = Random(1111)
        val today = LocalDate.today()
        val createdAt = shiftDate(20, 0, today).toInstant()

        val dairyPrimaryName = getString(Res.string.herd_dairy_primary)
        val nativeBreedName = getString(Res.string.herd_native_breed)
        val quarantineName = getString(Res.string.herd_quarantine)
        val maternityName = getString(Res.string.herd_maternity)

        // The own exploitation uses one instant for created, updated, valid-from and synced times,
        // so it carries no pending changes.
        val otherUser = dayRepository.save(
            Exploitation(
                uuid = "FAKE_ID",
                registrationCode = "HY23728294",
                localizationCode = "VP2736",
                name = "ZalviTro ${getString(Res.string.software_suffix)}",
                isOwn = true,
                isArchived = false,
                createdAt = createdAt,
                updatedAt = createdAt,
                validFrom = createdAt,
                syncedAt = createdAt,
            ),
        )

        // Each pair is a registration code and its localization code, one for each non-own
        // exploitation.
        val userNames = listOf("TY32723928" to "SD8487", "LM48215937" to "CB1932")
        val subUsers = userNames.map { (reg, loc) ->
            dayRepository.save(
                Exploitation(
                    uuid = "FAKE_ID",
                    registrationCode = reg,
                    localizationCode = loc,
                    isOwn = false,
                    isArchived = false,
                ),
            )
        }

        val functionalHerdHoly = herdRepository.save(
            Herd(
                uuid = "FAKE_ID",
                name = dairyPrimaryName,
                color = -48060,
                type = HerdType.DAIRY,
            ),
        )
        val functionalHerdJersey = herdRepository.save(
            Herd(
                uuid = "FAKE_ID",
                name = nativeBreedName,
                color = -6697984,
            ),
        )
        val emptyHerd = herdRepository.save(
            Herd(
                uuid = "FAKE_ID",
                name = quarantineName,
            ),
        )
        val genericHerd = herdRepository.save(
            Herd(
                uuid = "FAKE_ID",
                name = maternityName,
                color = -5098,
                type = HerdType.MATERNITY,
            ),
        )

        val anthelmintic = vacationRepository.save(
            Drug(
                uuid = "FAKE_ID",
                name = getString(Res.string.drug_anthelmintic),
            ),
        )

        val doctorHello = vacationPlanRepository.save(
            Vet(
                uuid = "FAKE_ID",
                name = getString(Res.string.vet_name),
                phone = "2345678",
            ),
        )
        val defaultProvider = vetRepository.save(
                MedicineProvider(
                    uuid = "FAKE_ID",
                    name = getString(Res.string.provider_name),
                ),
            )
        val anthelminticName = getString(Res.string.demo_context_first_label)
        val vitaminName = getString(Res.string.demo_context_second_label)

        // Every PlanBuilder gets the same drug, vet and provider records, so all demo animals
        // refer to one shared set.
        val demo = DemoContext(anthelminticName, vitaminName, anthelmintic, doctorHello, defaultProvider)
        // One PlanBuilder per VacaKind; the animals are flattened in enum order, so herd events
        // are written kind by kind.
        val vacas = VacaKind.entries.flatMap { PlanBuilder(it, otherUser, subUsers, today, demo).schedule() }

        val firstMoveDate = shiftDate(1, 0, today)
        val secondMoveDate = shiftDate(0, 8, today)
        val thirdMoveDate = shiftDate(0, 3, today)
        for (vaca in vacas) {
            // Each animal passes through three herds; the last one depends on its state.
            val finalHerd = if (vaca.state != VacaState.SICK && vaca.state != VacaState.UNDER_TREATMENT) genericHerd else emptyHerd
            for ((moveDate, herd) in listOf(
                firstMoveDate to functionalHerdHoly,
                secondMoveDate to functionalHerdJersey,
                thirdMoveDate to finalHerd,
            )) {
                // The price is computed for the destination herd on the move date, and its
                // description and label go onto the event.
                val result = calculatePrice.calculate(herd.uuid, moveDate)
                addEvent(EventType.HERD_CHANGE, moveDate, vaca, result.description, result.label)
            }
            // The stored herd is set only after all three events, so it matches the herd of the
            // last HERD_CHANGE event written for this animal.
            vacaPlanRepository.update(vaca.uuid) { assignHerd(finalHerd, it) }
        }
    }

    private companion object
}
