/*
 * Fills local storage with demo farm data for an offline demo. execute stores the races from
 * ApiClient, creates the demo user, runs seedDatabase and then saves today as the demo start date.
 * seedDatabase creates the exploitations, herds, drug, vet and medicine provider, runs one inner
 * PlanBuilder per Species, and moves every animal the builders return through three herds with
 * dated herd-change events. Each PlanBuilder runs loadRaceIds, createAvailableCodes, createVacas,
 * buildPlan and scheduleVacas in that order, because later steps read lateinit animals that
 * createVacas sets. Codes, date jitter and random picks come from Random fields with constant
 * seeds, so the order of calls decides every generated value.
 */
package net.zalvitro.planning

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
import app.flow.combine.toInstant
import app.flow.combine.today
import kotlin.time.ExperimentalTime
import net.zalvitro.models.Drug
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vet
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
import org.jetbrains.compose.resources.getString
import app.flow.combine.Clock2
import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.Death
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Insemination
import net.zalvitro.models.Purchase
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.InseminationType
import kotlin.ranges.IntRange
import net.zalvitro.models.Sale

/**
 * Seeds the offline demo farm: loads the races, creates the demo user,
 * fills the database and records the demo start date.
 */
class VacaPlanner(
    private val userRepository: UserRepository,
    private val apiClient: ApiClient,
    private val raceRepository: RaceRepository,
    private val vacaRepository: VacaRepository,

    private val herdRepository: HerdRepository,
    private val exploitationRepository: ExploitationRepository,
    private val birthRepository: BirthRepository,
    private val availableCodeRepository: AvailableCodeRepository,
    private val eventCreator: EventCreator,
    private val registerBirthUseCase: RegisterBirthUseCase,
    private val purchaseRepository: PurchaseRepository,
    private val saleRepository: SaleRepository,
    private val inseminationRepository: InseminationRepository,
    private val vetTreatmentRepository: VetTreatmentRepository,
    private val drugRepository: DrugRepository,
    private val vetRepository: VetRepository,
    private val holidayRepository: MedicineProviderRepository,
    private val deathRepository: DeathRepository,
    private val eventGroupRepository: EventGroupRepository,
    private val eventRepository: EventRepository,
    private val pricingEngine: HerdChangeUseCase,
    private val demoStartDateStore: DemoStartDateStore
): ParameterizedAction<Unit, Unit>() {

    /**
     * Draws the ear-tag digits, the electronic code digits and the 1 to 27 day jitter in
     * shiftDate. It is seeded once at construction and seedDatabase does not reseed it, so every
     * added or moved call shifts all later codes and dates.
     */
    private var random = Random(PRIMARY_SEED)

    /**
     * Used for the picks that are not dates or codes: the birth difficulty in planVacation and the
     * race chosen by randomBreed.
     */
    private var choiceRandom = Random(FALLBACK_SEED)


    override suspend fun execute() {
        // Races are fetched through apiClient::getRaces and stored before the user and the other demo
        // data are created.
        val races: List<Race> = loadRaces(loader = apiClient::getRaces)
        // Races are inserted one at a time through the DAO before any animal is created, so the
        // race lookups in PlanBuilder.loadRaceIds can find them.
        for (race in races) {
            raceRepository.dao.insert(race)
        }

        // The demo user is created after the races and before seeding.
        userRepository.createDemoUser()
        seedDatabase()
        // This runs only after seedDatabase returns, so an exception thrown while seeding
        // propagates out of execute and leaves the start date unset.
        demoStartDateStore.setDemoStartDate(LocalDate.today())
    }


    /**
     * seedDatabase recreates both generators with these same seeds each time it starts.
     */
    private var PRNG = Random(20261111)
    private var RNG = Random(1111)

    /**
     * Fills the database with demo data: the own exploitation and two others, four herds, a drug,
     * a vet and a medicine provider, the demo animals of every [Species], and herd-change events
     * that move each animal through the herds.
     */
    @OptIn(ExperimentalTime::class)
    suspend fun seedDatabase() {
        // Reseeding here makes each seedDatabase call start these two generators from the same
        // state, whatever ran before it.
        PRNG = Random(20261111)
        RNG = Random(1111)
        val today = LocalDate.today()
        // shiftDate subtracts 20 years and then a random 1 to 27 days, so all four import
        // timestamps of the own exploitation share one instant about two decades back.
        val createdAt = shiftDate(20, 0, today).toInstant()

        // Herd names come from string resources at seeding time, so the stored names follow the
        // locale that is active when the demo is seeded.
        val dairyPrimaryName = getString(Res.string.herd_dairy_primary)
        val nativeBreedName = getString(Res.string.herd_native_breed)
        val quarantineName = getString(Res.string.herd_quarantine)
        val maternityName = getString(Res.string.herd_maternity)

        // The own exploitation is the only one created with owned = true. Later code works with
        // the object that resolveAndFind returns, and every PlanBuilder files its animals under
        // that object's id.
        val otherUser = exploitationRepository.resolveAndFind(
            Exploitation(
                id = "FAKE_ID",
                code = "HY23728294",
                shortCode = "VP2736",
                name = "ZalviTro ${getString(Res.string.software_suffix)}",
                owned = true,
                lastImport = createdAt,
                horseLastImport = createdAt,
                sheepLastImport = createdAt,
                goatLastImport = createdAt,
            ),
        )

        // Pairs of code and shortCode. Their order matters: buildPlan buys vaca "2" from index 0
        // and the young group from index 1, and scheduleVacas picks a buyer by group index modulo
        // the list size. Fewer than two entries would make exploitations[1] throw.
        val userNames = listOf("TY32723928" to "SD8487", "LM48215937" to "CB1932")
        val subUsers = userNames.map { (reg, loc) ->
            exploitationRepository.resolveAndFind(
                Exploitation(
                    id = "FAKE_ID",
                    code = reg,
                    shortCode = loc,
                    owned = false,
                ),
            )
        }

        // The first two herds hold every animal in turn. genericHerd and emptyHerd are the two
        // possible final herds.
        val functionalHerdHoly = herdRepository.resolveAndFind(
            Herd(
                id = "FAKE_ID",
                location = dairyPrimaryName,
                color = -48060,
            ),
        )
        val functionalHerdJersey = herdRepository.resolveAndFind(
            Herd(
                id = "FAKE_ID",
                location = nativeBreedName,
                color = -6697984,
            ),
        )
        // The final herd for animals whose sick flag is set. It is created without a color, so
        // Herd's default color applies.
        val emptyHerd = herdRepository.resolveAndFind(
            Herd(
                id = "FAKE_ID",
                location = quarantineName,
            ),
        )
        val genericHerd = herdRepository.resolveAndFind(
            Herd(
                id = "FAKE_ID",
                location = maternityName,
                color = -5098,
            ),
        )

        // The drug, vet and provider are created once and shared by all species through
        // DemoContext. The vet treatment in PlanBuilder.saveFakeRecords references their ids.
        val anthelmintic = drugRepository.resolveAndFind(
            Drug(
                id = "FAKE_ID",
                name = getString(Res.string.drug_anthelmintic),
            ),
        )

        val doctorHello = vetRepository.resolveAndFind(
            Vet(
                id = "FAKE_ID",
                name = getString(Res.string.vet_name),
            ),
        )
        val defaultProvider = holidayRepository.resolveAndFind(
                MedicineProvider(
                    id = "FAKE_ID",
                    name = getString(Res.string.provider_name),
                ),
            )
        // The first label becomes DemoContext.deathCause and the second becomes vetCondition, by
        // their positions in the constructor call below, whatever the local names suggest.
        val anthelminticName = getString(Res.string.demo_context_first_label)
        val vitaminName = getString(Res.string.demo_context_second_label)

        // vacas is left at its empty default, so each PlanBuilder's init counts no existing
        // animals (count = 0) and starts with an empty groupedVacas.
        val demo = DemoContext(anthelminticName, vitaminName, anthelmintic, doctorHello, defaultProvider)
        // One PlanBuilder per Species; the animals are flattened in enum order, so herd events
        // are written species by species.
        val vacas = Species.entries.flatMap { PlanBuilder(it, otherUser, subUsers, today, demo).generate() }

        // These are computed once, so every animal shares the same three move dates. Each is
        // pushed back by a further 1 to 27 days, but the gaps between them (1 year, 8 months, 3
        // months) are wider than any jitter, so the three dates stay in chronological order.
        val firstMoveDate = shiftDate(1, 0, today)
        val secondMoveDate = shiftDate(0, 8, today)
        val thirdMoveDate = shiftDate(0, 3, today)
        for (vaca in vacas) {
            // Each animal passes through three herds; the last one depends on whether it is sick.
            val finalHerd = if (!vaca.isSick) genericHerd else emptyHerd
            for ((moveDate, herd) in listOf(
                firstMoveDate to functionalHerdHoly,
                secondMoveDate to functionalHerdJersey,
                thirdMoveDate to finalHerd,
            )) {
                // The herd change is stored for the destination herd on the move date, and the
                // herd's name and the change go onto the event.
                val result = pricingEngine.createHerdChange(herd.id, moveDate)
                // The herd change's name goes in as the group's comments (the weight parameter)
                // and its id goes in as herdChangeId.
                fetchEventGroup(EventType.HERD_TYPE_CHANGE, moveDate, vaca, result.name, result.herdChangeId)
            }
            // The stored herd is set only after all three events, so it matches the herd of the
            // last HERD_TYPE_CHANGE event written for this animal.
            vacaRepository.updateAndSave(vaca.id) { withHerd(finalHerd, it) }
        }
    }

    // Ear-tag style code: "ES" followed by twelve random digits.
    private fun generateVacaCode(): String {
        // nextLong excludes its upper bound, so the digits run from 100000000000 to 999999999998
        // and always number twelve.
        return "ES" + random.nextLong(100000000000L, 999999999999L)
    }

    // Only this species gets an electronic identifier code.
    private fun generateOfficialCode(species: Species): String? {
        // The random part uses the same twelve-digit range as generateVacaCode, so the code is
        // fifteen characters long. All other species get null and therefore no electronic code.
        return if (species == Species.Caballar) "941${random.nextLong(100000000000L, 999999999999L)}" else null
    }

    private fun getDurationDays(species: Species): Int {
        // The species offset is multiplied by 30 to get a day count. For example, an offset of 6
        // gives 180 days after birth for the weaning and follow-up dates.
        return GestationDays.offsetDays(species, uncertainStart = false) * 30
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
        breed: String? = mother.raceId,
        type: InseminationType = InseminationType.ARTIFICIAL,
    ): Vaca {
        // Counted back from the birth by the species' cycle length in days. If cycleLength
        // returned 150, a birth on epoch day 20000 would give a service on epoch day 19850.
        val inseminationDate =
            LocalDate.fromEpochDays(birthDate.toEpochDays() - GestationDays.cycleLength(mother.species))
        // The PREGNANCY event is always dated 15 days before the birth, whatever the species.
        val reminderDate = LocalDate.fromEpochDays(birthDate.toEpochDays() - 15)
        // A natural service is a BREED event, any other an ARTIFICIAL_INSEMINATION.
        fetchEventGroup(if (type == InseminationType.NATURAL) EventType.BREED else EventType.ARTIFICIAL_INSEMINATION, inseminationDate, mother)
        fetchEventGroup(EventType.PREGNANCY, reminderDate, mother)
        // The calf takes its exploitation, species and (by default) race from the mother. Its herd
        // stays null here; seedDatabase sets the herd only for animals that end up in the
        // builder's returned list.
        val calf = vacaRepository.resolveAndFind(
            Vaca(
                id = "FAKE_ID",
                poultryNumber = null,
                code = generateVacaCode(),
                birthDate = birthDate,
                gender = gender,
                transponderCode = officialCode,
                exploitationId = mother.exploitationId,
                motherId = mother.id,
                fatherId = father.id,
                state = VacaState.ACTIVE,
                raceId = breed,
                herdId = null,
                officialBirthDate = null,
                stage = stage,
                species = mother.species,
            ),
        )
        // The difficulty is drawn uniformly from all BirthDifficulty entries using choiceRandom.
        val birth = birthRepository.resolveAndFind(
            Birth(
                id = "FAKE_ID",
                difficultyOfBirth = BirthDifficulty.entries.random(choiceRandom),
                date = birthDate,
            ),
        )
        // setParams must come before execute, because the use case reads the request that was set
        // last. Each birth carries exactly one calf.
        registerBirthUseCase.setParams(
            RegisterBirthUseCase.BirthRequest(Clock2.fromLocalDate(birthDate), listOf(calf), mother.id, birth),
        )
        registerBirthUseCase.execute()
        // The calf's weighings run from its birth date up to endDate, which the PlanBuilder
        // callers pass as the builder's startDate.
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
        // Stage.CALF is fixed here. registerYoungCalf moves the stage on afterwards.
        val statusEntity = planVacation(mother, birthDate, Stage.CALF, father, officialCode, gender, endDate)
        // Weaning falls getDurationDays after the birth. This date can lie after the builder's
        // startDate when the calf was born only recently.
        val secondInsemination = LocalDate.fromEpochDays(birthDate.toEpochDays() + getDurationDays(mother.species))
        // The mother is the sending side (SEPARATION) and the calf is the receiving side (WEANING)
        // of one shared group.
        scheduleTransfer(mother, statusEntity, secondInsemination)
        return statusEntity
    }

    private suspend fun registerYoungCalf(
        vaca: Vaca,
        startDate: LocalDate,
        sire: Vaca,
        reference: String?,
        date: LocalDate
    ): Vaca {
        // scheduleVacation already adds the weaning, so this calf gets the birth events,
        // weighings, weaning and then the follow-up below.
        val planned = scheduleVacation(vaca, startDate, sire, reference, endDate = date)
        // Follow-up is due five days after the species' duration has passed
        val followUpDate = LocalDate.fromEpochDays(startDate.toEpochDays() + getDurationDays(planned.species) + 5)
        fetchEventGroup(EventType.HEALTH_STATE, followUpDate, planned)
        // The update is applied by id, so the stored record ends with Stage.WEANED even though it
        // was created as a calf.
        vacaRepository.updateAndSave(planned.id) { resetStatus(it) }
        return planned
    }

    /**
     * Works like registerYoungCalf, but the breed and service type reach planVacation, and the
     * stage stays CALF.
     */
    private suspend fun registerInseminatedCalf(
        mother: Vaca,
        startDate: LocalDate,
        sire: Vaca,
        reference: String?,
        breed: String? = null,
        type: InseminationType,
        date: LocalDate
    ): Vaca {
        // breed is passed explicitly, so a null from randomBreed leaves the calf with no race
        // instead of falling back to the mother's race.
        val planned = planVacation(mother, startDate, Stage.CALF, sire, reference, Gender.FEMALE, date, breed, type)
        val transferDate = LocalDate.fromEpochDays(startDate.toEpochDays() + getDurationDays(planned.species))
        // This is the same weaning step that scheduleVacation performs, inlined here so that the
        // breed and type can still be passed on.
        scheduleTransfer(mother, planned, transferDate)
        val followUpDate = LocalDate.fromEpochDays(startDate.toEpochDays() + getDurationDays(planned.species) + 5)
        fetchEventGroup(EventType.HEALTH_STATE, followUpDate, planned)
        return planned
    }

    // Records a calf of the given mother that died two days after birth, with its death group
    // and one event for the calf and one for the mother.
    private suspend fun generateFakeId(mother: Vaca, birthDate: LocalDate, cause: String, fatherId: String) {
        val singularName = generateVacaCode()
        // The calf is created already in the DEAD state, as a male with no race. It is never
        // returned, so it joins no herd in seedDatabase.
        val fakeVaca = Vaca(
            id = "FAKE_ID",
            poultryNumber = null,
            code = singularName,
            birthDate = birthDate,
            gender = Gender.MALE,
            raceId = null,
            exploitationId = mother.exploitationId,
            motherId = mother.id,
            fatherId = fatherId,
            state = VacaState.DEAD,
            herdId = null,
            officialBirthDate = null,
            stage = Stage.CALF,
            species = mother.species
        )
        val calf = vacaRepository.resolveAndFind(fakeVaca)
        // The death is always two days after the birth. For example, a birth on epoch day 18000
        // gives a death on epoch day 18002.
        val deathDate = LocalDate.fromEpochDays(birthDate.toEpochDays() + 2)
        val deathData = Death(
            id = "FAKE_ID",
            date = deathDate,
            cause = cause,
            inaccessible = false,
            latitude = null,
            longitude = null
        )
        val death = deathRepository.resolveAndFind(deathData)
        // The group links to the Death record through deathId. Both events below reuse this
        // group's id and date.
        val eventData = EventGroup(
            id = "FAKE_ID",
            eventType = EventType.DEATH,
            date = Clock2.fromLocalDate(deathDate),
            exploitationId = mother.exploitationId,
            deathId = death.id
        )
        val group = eventGroupRepository.resolveAndFind(eventData)
        // The DEATH event belongs to the calf.
        eventRepository.resolveAndFind(
            Event(eventId = "FAKE_ID", eventDate = group.date, eventType = EventType.DEATH, vacaId = calf.id, eventGroupId = group.id, exploitationId = mother.exploitationId)
        )
        // The mother gets an OFFSPRING_DEATH event in the same group.
        eventRepository.resolveAndFind(
            Event(eventId = "FAKE_ID", eventDate = group.date, eventType = EventType.OFFSPRING_DEATH, vacaId = mother.id, eventGroupId = group.id, exploitationId = mother.exploitationId)
        )
    }

    private var seedRandom: Random = Random(FALLBACK_SEED)

    // Weighings at the start date and 30, 90 and 140 days later, as far as the span allows.
    private suspend fun scheduleReminders(vaca: Vaca, from: LocalDate, until: LocalDate) {
        val startEpochDay = from.toEpochDays()
        // Each later weighing needs a strictly greater span. A span of exactly 30 days yields only
        // the birth weighing, and a calf born 20 days before until gets one weighing in all.
        val totalDays = until.toEpochDays() - from.toEpochDays()

        // The weight is stored as a whole-number string in the group's comments. See
        // estimateWeight for the values.
        fetchEventGroup(EventType.BODY_CONDITION, date = from, vaca = vaca, weight = estimateWeight(0))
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
        // The returned group is kept so that the mother's event below can point at it.
        val eventGroup = fetchEventGroup(
            EventType.WEANING,
            date = startDate,
            vaca = receiverVaca
        )

        // The sending side's SEPARATION reuses the receiver group's id and date, so both sides
        // of the move share one group.
        val event = Event(
            eventId = "FAKE_ID",
            eventDate = eventGroup.date,
            eventType = EventType.SEPARATION,
            vacaId = sendVaca.id,
            eventGroupId = eventGroup.id,
            exploitationId = sendVaca.exploitationId
        )
        // The SEPARATION event is stored through ensureServerId instead of resolveAndFind, and its
        // result is not used.
        eventRepository.ensureServerId(event)
    }

    private suspend fun fetchEventGroup(
        type: EventType,
        date: LocalDate,
        vaca: Vaca,
        weight: String = "",
        hoof: String? = null
    ): EventGroup {
        // Each group holds this single vaca. The weight goes into the comments and hoof names the
        // herd change; they stay empty or null unless a caller passes them.
        val eventSpec = EventCreator.EventGroupSpec(
            vacas = listOf(vaca.id),
            date = Clock2.toInstant(date),
            exploitationId = vaca.exploitationId,
            eventType = type,
            comments = weight,
            herdChangeId = hoof
        )
        // The created group is returned so scheduleTransfer can attach a second event to it. All
        // other callers ignore the return value.
        return eventCreator.createGroup(eventSpec)
    }

    /**
     * nextInt excludes 28, so the extra days range from 1 to 27. For example, shiftDate(0, 3, d)
     * goes back three months and then 1 to 27 more days. Each call advances random.
     */
    private fun shiftDate(years: Int, months: Int, date: LocalDate): LocalDate =
        date.minus(DatePeriod(years, months, random.nextInt(1, 28)))

    /**
     * deathCause and vetCondition hold the two label strings chosen in seedDatabase. PlanBuilder's
     * init filters vacas by exploitation.
     */
    private data class DemoContext(
        val deathCause: String,
        val vetCondition: String,
        val drug: Drug,
        val vet: Vet,
        val medicineProvider: MedicineProvider,
        val vacas: List<Vaca> = emptyList(),
    )

    /**
     * Only randomDateBefore draws from this. It has the same seed as random but is a separate
     * generator, so its sequence does not shift when code or date calls are added.
     */
    private var fakeRandom: Random = Random(PRIMARY_SEED)

    private companion object {

        private const val PRIMARY_SEED = 20261111
        private const val FALLBACK_SEED = 1111
        @Deprecated("Usar somente para fins de demo.")
        const val primarySeed = 20261111

        private fun estimateWeight(daysAgo: Int): String {
            // The weight grows linearly with the age in days and is truncated, not rounded. Day 0
            // gives 39, day 30 gives 66 (66.313), day 90 gives 120 (120.853) and day 140 gives 166
            // (166.303).
            val weight = 39.043 + daysAgo * 0.909
            return weight.toInt().toString()
        }

        // Returns a copy, so only the updateAndSave that receives it changes the stored herd.
        private fun withHerd(herd: Herd, vaca: Vaca): Vaca = vaca.copy(herdId = herd.id)
        // Moves the stage to WEANED, whatever the stage was before.
        private fun resetStatus(vaca: Vaca) = vaca.copy(stage = Stage.WEANED)
    }

    /**
     * Inner, so it uses the outer repositories, helpers and Random fields directly. One instance
     * handles one species and keeps per-run state in lateinit fields, so it is built, run once
     * through generate and then dropped.
     */
    private inner class PlanBuilder(
        private val species: Species,
        private val exploitation: Exploitation,
        private val exploitations: List<Exploitation>,
        private val startDate: LocalDate,
        private val context: DemoContext,
    ) {
        private var bullId: String? = null
        private var inseminatorId: String? = null
        private var geneticSourceId: String? = null

        private lateinit var mother: Vaca
        private lateinit var son: Vaca
        private lateinit var recentlyBought: Vaca

        // Seeds demo data for one species: race ids, available codes and demo vacas.
        private var raceId: String? = null
        private var secondRaceId: String? = null
        private var thirdRaceId: String? = null
        private lateinit var baseVaca: Vaca
        private lateinit var namedCalf: Vaca
        private lateinit var unnamedCalf: Vaca
        private val outcome: Int = GestationDays.cycleLength(species)

        private var comment: String? = null
        /**
         * None of comment, birthNote or details is assigned in this class, so they stay null.
         * birthNote is passed where the birth helpers expect an official code, so it becomes each
         * calf's transponderCode. details is vaca "2"'s bornPlace.
         */
        private var birthNote: String? = null
        private var details: String? = null

        private lateinit var spareVaca: Vaca
        /**
         * Both are getters over lateinit fields. They resolve to the named and unnamed males only
         * after createVacas, and reading them earlier throws.
         */
        private val mainVaca: Vaca get() = namedCalf
        private val secondSire: Vaca get() = unnamedCalf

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
        private val count: Int
        private val firstVaca: Vaca get() = baseVaca
        /**
         * recordInsemination's date-based overload uses this as the father, which makes it the
         * named male.
         */
        private val lastVaca: Vaca get() = namedCalf
        /**
         * Passed as the official code of the calves created by groupVaca.
         */
        private var endTag: String? = null
        /**
         * The default bornPlace of saveVaca, read at each call.
         */
        private var title: String? = null
        /**
         * mutableMapOf keeps insertion order, and scheduleVacas relies on it to pick buyers by
         * index. init keys the entries by birth day-of-year and year, while groupVaca keys them by
         * the two offsets it shifted by.
         */
        private val groupedVacas = mutableMapOf<Pair<Int, Int>, MutableList<Vaca>>()
        private var category: String? = null

        /**
         * Animals from context.vacas that belong to this builder's exploitation both set count and
         * seed the groups. A null birthDate among them would throw at the !! below.
         */
        init {
            val vacas = context.vacas.filter { b ->
                b.exploitationId == exploitation.id
            }
            count = vacas.size
            vacas.groupByTo(groupedVacas) {
                it.birthDate!!.dayOfYear to it.birthDate!!.year
            }
        }

        /**
         * The order matters. The race ids feed the codes and animals, createVacas sets the
         * lateinit animals that buildPlan reads, and scheduleVacas sells the groups afterwards.
         * The returned list is what seedDatabase moves between herds.
         */
        suspend fun generate(): List<Vaca> {
            loadRaceIds()
            createAvailableCodes()
            createVacas()
            val plan = buildPlan()
            scheduleVacas()
            return plan
        }

        /**
         * The when covers every Species, so adding an entry will not compile until it gets its own
         * race id here. A race missing from storage gives null, and the animals are then saved
         * without a race.
         */
        private suspend fun loadRaceIds() {
            raceId = when (species) {
                Species.Vacuno -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a530813")?.id
                Species.Ovino -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a188663")?.id
                Species.Caprino -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a050287")?.id
                Species.Caballar -> raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a100440")?.id
            }
            // These two lookups do not depend on the species. They only widen the pool that
            // randomBreed draws from.
            secondRaceId = raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a530000")?.id
            thirdRaceId = raceRepository.findById("dbff0310-948c-4c80-ae1b-f3121a531116")?.id
        }

        /**
         * Ten spare codes per species, all marked unused and filed under the own exploitation.
         * Only Caballar codes carry an electronic code.
         */
        private suspend fun createAvailableCodes() {
            repeat(10) {
                availableCodeRepository.ensureServerId(
                    AvailableCode(
                        id = "FAKE_ID",
                        exploitationId = exploitation.id,
                        code = generateVacaCode(),
                        electronicCode = generateOfficialCode(species),
                        used = false,
                        species = species
                    )
                )
            }
        }

        /**
         * Creates four records for the species. baseVaca becomes the default mother of the
         * numbered females. The second female is only the named male's mother. The two males serve
         * as sires.
         */
        private suspend fun createVacas() {
            // baseVaca has a fixed birth date and no exploitation. It is not in the returned plan,
            // so it never receives a herd.
            baseVaca = vacaRepository.resolveAndFind(
                Vaca(
                    id = "FAKE_ID",
                    poultryNumber = null,
                    code = generateVacaCode(),
                    birthDate = LocalDate(2008, 7, 12),
                    gender = Gender.FEMALE,
                    raceId = raceId,
                    exploitationId = null,
                    motherId = null,
                    fatherId = null,
                    state = VacaState.ACTIVE,
                    herdId = null,
                    officialBirthDate = null,
                    stage = Stage.ADULT,
                    species = species,
                )
            )
            // A separate record with the same fields as baseVaca. Only its id is used, as the named
            // calf's motherId.
            val mother = vacaRepository.resolveAndFind(
                Vaca(
                    id = "FAKE_ID",
                    poultryNumber = null,
                    code = generateVacaCode(),
                    birthDate = LocalDate(2008, 7, 12),
                    gender = Gender.FEMALE,
                    raceId = raceId,
                    exploitationId = null,
                    motherId = null,
                    fatherId = null,
                    state = VacaState.ACTIVE,
                    herdId = null,
                    officialBirthDate = null,
                    stage = Stage.ADULT,
                    species = species,
                )
            )
            // Linked to the exploitation and to the mother.
            namedCalf = vacaRepository.resolveAndFind(
                Vaca(
                    id = "FAKE_ID",
                    poultryNumber = "Abel",
                    herdId = null,
                    birthDate = shiftDateBy(7, 0, startDate),
                    gender = Gender.MALE,
                    raceId = raceId,
                    exploitationId = exploitation.id,
                    motherId = mother.id,
                    fatherId = null,
                    state = VacaState.ACTIVE,
                    officialBirthDate = null,
                    stage = Stage.ADULT,
                    species = species,
                    code = generateVacaCode(),
                )
            )
            // Has no exploitation and no parents, and shares the named calf's birth date.
            unnamedCalf = vacaRepository.resolveAndFind(
                Vaca(
                    id = "FAKE_ID",
                    poultryNumber = null,
                    herdId = null,
                    birthDate = shiftDateBy(7, 0, startDate),
                    gender = Gender.MALE,
                    raceId = raceId,
                    exploitationId = null,
                    motherId = null,
                    fatherId = null,
                    state = VacaState.ACTIVE,
                    officialBirthDate = null,
                    stage = Stage.ADULT,
                    species = species,
                    code = generateVacaCode(),
                )
            )
        }

        // Builds the sample herd; every date is counted back from startDate.
        private suspend fun buildPlan(): List<Vaca> {
            // Only the animals added to this list get herd moves. baseVaca, the second female, the
            // unnamed male and the dead calves are left out.
            val plan = mutableListOf<Vaca>()

            // mainVaca and secondSire are the named and unnamed males, so createVacas must run
            // before buildPlan, or the first read throws UninitializedPropertyAccessException.
            plan += mainVaca

            // Vaca "1" loses a calf about four years back, with the named male as father, and has
            // one natural service two years back.
            val mother = saveVaca("1", scheduleDate(8, 3, startDate))
            plan += mother
            generateFakeId(mother, scheduleDate(4, 0, startDate), context.deathCause, mainVaca.id)
            recordInsemination(mother, 2, 0, mainVaca, InseminationType.NATURAL)

            val motherVaca2 = saveVaca("2", scheduleDate(9, 3, startDate), details)
            plan += motherVaca2
            // Vaca "2" is recorded as bought from the first other exploitation, about five years
            // and some days before startDate.
            placeVaca(listOf(motherVaca2), scheduleDate(5, 0, startDate), exploitations[0])
            // registerBirth adds no weaning. The birth is four months and 1 to 27 days back, so
            // the span is roughly 121 to 150 days: it always has weighings at days 0, 30 and 90,
            // and one at day 140 only when the jitter pushes the span past 140.
            val calfOf2 = registerBirth(
                motherVaca2,
                scheduleDate(0, 4, startDate),
                Stage.CALF,
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf2
            recordInsemination(motherVaca2, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca2, 1, 6, mainVaca, InseminationType.NATURAL)

            // Vaca "3" has three services, the last by the unnamed male, and a negative diagnosis
            // about a month back, which stores pregnant = false.
            val motherVaca3 = saveVaca("3", scheduleDate(7, 2, startDate))
            plan += motherVaca3
            recordInsemination(motherVaca3, 3, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca3, 2, 0, mainVaca, InseminationType.NATURAL)
            recordInsemination(motherVaca3, 1, 0, secondSire, InseminationType.ARTIFICIAL)
            recordPregnancyCheck(motherVaca3, scheduleDate(0, 1, startDate), false)

            val motherVaca4 = saveVaca("4", scheduleDate(13, 4, startDate))
            plan += motherVaca4
            recordInsemination(motherVaca4, 4, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca4, 3, 0, mainVaca, InseminationType.NATURAL)
            recordInsemination(motherVaca4, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca4, 1, 0, secondSire, InseminationType.NATURAL)
            // This date has no jitter: it is exactly four days before startDate. The positive
            // check stores pregnant = true.
            recordPregnancyCheck(motherVaca4, LocalDate.fromEpochDays(startDate.toEpochDays() - 4), true)

            val motherVaca5 = saveVaca("5", scheduleDate(9, 5, startDate))
            plan += motherVaca5
            val calfOf5 = registerBirth(
                motherVaca5,
                scheduleDate(0, 3, startDate),
                Stage.CALF,
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf5
            recordInsemination(motherVaca5, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca5, 1, 0, mainVaca, InseminationType.NATURAL)

            val motherVaca6 = saveVaca("6", scheduleDate(8, 3, startDate))
            plan += motherVaca6
            // Born only 1 to 27 days back, this calf gets just the birth weighing, while its
            // weaning lands after startDate.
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

            // Vaca "7" is the only one given a vet visit.
            val motherVaca7 = saveVaca("7", scheduleDate(7, 0, startDate))
            plan += motherVaca7
            // The DIAGNOSTIC group and the treatment in saveFakeRecords each draw their own
            // jitter, so their dates usually differ by a few days.
            fetchEventGroup(EventType.DIAGNOSTIC, scheduleDate(0, 2, startDate), motherVaca7)
            saveFakeRecords(motherVaca7)
            // The 5..5 range fixes the offset: the birth is count + 5 days back, which is five
            // days while count is 0.
            val calfOf7 = registerCalf(
                motherVaca7,
                randomDateBefore(count, 5..5),
                mainVaca,
                birthNote,
                today = startDate
            )
            plan += calfOf7
            recordInsemination(motherVaca7, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca7, 1, 0, mainVaca, InseminationType.NATURAL)

            val motherVaca8 = saveVaca("8", scheduleDate(7, 3, startDate))
            plan += motherVaca8
            // With the default range, the birth is count plus 5 to 30 days back, drawn from
            // fakeRandom.
            val calfOf8 = registerYoungCalf(
                motherVaca8,
                randomDateBefore(count),
                mainVaca,
                birthNote,
                startDate
            )
            plan += calfOf8
            recordInsemination(motherVaca8, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca8, 1, 0, mainVaca, InseminationType.NATURAL)

            // These four have no mother and are born 450 to 1095 days back. breedFor is called
            // with the builder's own species, so they always get raceId.
            val youngVacas = listOf("9", "11", "12", "13").map { code ->
                saveVaca(
                    code,
                    randomDateBefore(count, 450..1095),
                    motherCode = null,
                    breed = breedFor(species)
                )
            }
            plan.addAll(youngVacas)
            // The purchase is dated 30 days (plus count) after the youngest of the four was born.
            // For example, if the latest birth was 450 days back and count is 0, the purchase is
            // 420 days back.
            placeVaca(youngVacas, referenceDate(youngVacas), exploitations[1])

            val motherVaca14 = saveVaca("14", scheduleDate(7, 3, startDate))
            plan += motherVaca14
            // Vaca "14"'s calf is born 30 to 60 days back and stored as WEANED, with a weaning and
            // a follow-up that lie after startDate.
            val calfOf14 = registerYoungCalf(
                motherVaca14,
                randomDateBefore(count, 30..60),
                mainVaca,
                birthNote,
                startDate
            )
            plan += calfOf14

            val motherVaca15 = saveVaca("15", scheduleDate(7, 3, startDate))
            plan += motherVaca15
            // A NATURAL type makes planVacation write a BREED event instead of an
            // ARTIFICIAL_INSEMINATION. The race is drawn from the three loaded races.
            val calfOf15 = registerInseminatedCalf(
                motherVaca15,
                randomDateBefore(count, 30..60),
                mainVaca,
                birthNote,
                randomBreed(),
                InseminationType.NATURAL,
                startDate
            )
            plan += calfOf15

            val motherVaca16 = saveVaca("16", scheduleDate(10, 3, startDate))
            plan += motherVaca16
            // The 70..70 range dates this birth exactly count + 70 days before startDate.
            val calfOf16 = registerInseminatedCalf(
                motherVaca16,
                randomDateBefore(count, 70..70),
                mainVaca,
                birthNote,
                randomBreed(),
                InseminationType.NATURAL,
                startDate
            )
            plan += calfOf16
            recordInsemination(motherVaca16, 2, 0, mainVaca, InseminationType.ARTIFICIAL)
            recordInsemination(motherVaca16, 1, 0, mainVaca, InseminationType.NATURAL)

            return plan
        }

        private suspend fun saveVaca(
            code: String,
            date: LocalDate,
            bornPlace: String? = title,
            motherCode: String? = firstVaca.id,
            pregnant: Boolean? = null,
            breed: String? = raceId
        ): Vaca {
            // Reads firstVaca.id by default, so createVacas must run before the first call, or the
            // lateinit access throws. bornPlace falls back to the current value of title at call
            // time.
            return vacaRepository.resolveAndFind(
                Vaca(
                    id = "FAKE_ID",
                    poultryNumber = code,
                    code = generateVacaCode(),
                    birthDate = date,
                    gender = Gender.FEMALE,
                    bornPlace = bornPlace,
                    exploitationId = exploitation.id,
                    motherId = motherCode,
                    fatherId = null, raceId = breed,
                    state = VacaState.ACTIVE,
                    pregnant = pregnant,
                    herdId = null,
                    officialBirthDate = null,
                    stage = Stage.ADULT,
                    species = species,
                )
            )
        }

        /**
         * Unlike the five-argument overload, this one records a NATURAL service by lastVaca on the
         * given date and then sets a flag: pregnant when planned is false, sick when it is true.
         * The sick flag sends the animal to the quarantine herd in seedDatabase.
         */
        private suspend fun recordInsemination(vaca: Vaca, date: LocalDate, planned: Boolean = false) {
            val insemination =
                inseminationRepository.resolveAndFind(
                    Insemination(
                        id = "FAKE_ID",
                        fatherId = lastVaca.id,
                        dateTime = date,
                        inseminationType = InseminationType.NATURAL
                    )
                )
            eventCreator.createGroup(
                EventCreator.EventGroupSpec.newWithKindContact(listOf(vaca.id), date, exploitation.id, insemination.id)
            )

            val repository = vacaRepository
            val id = vaca.id
            if (!planned) {
                repository.updateAndSave(id) { vaca -> markAsReserved(vaca) }
            }else {
                repository.updateAndSave(id) { vaca -> markAsPlanned(vaca) }
            }
        }

        /**
         * maxOf throws on an empty list. The result is the latest birth plus count plus 30 days.
         */
        private fun referenceDate(list: List<Vaca>): LocalDate {
            val monthDays = 30
            return LocalDate.fromEpochDays(list.maxOf { it.birthDate!!.toEpochDays() } + count + monthDays)
        }

        /**
         * The parameter exploitation is the seller and shadows the builder's field. The group is
         * filed under this.exploitation, the builder's own exploitation.
         */
        private suspend fun placeVaca(
            list: List<Vaca>,
            date: LocalDate,
            exploitation: Exploitation
        ) {
            // The Purchase holds only the origin and the date. The animals are linked to it
            // through the group's summary.
            val purchase = purchaseRepository.resolveAndFind(
                Purchase(
                    id = "FAKE_ID",
                    originExploitationId = exploitation.id,
                    date = date
                )
            )
            eventCreator.createGroup(
                EventCreator.EventGroupSpec.newWithKindSummary(
                    list.map { it.id },
                    date,
                    this.exploitation.id,
                    null,
                    summary = purchase.id
                )
            )
        }

        private suspend fun saveFakeRecords(vaca: Vaca) {
            // Every treatment is dated two months after startDate, whatever the vaca. The
            // prescription and administration dates are the same day.
            val date = shiftDateBy(0, 2, startDate)
            // shiftDateBy subtracts, so the date is two months and 1 to 27 days before startDate.
            // The dosage, duration and meat wait time are fixed, and vetCondition is the second
            // demo label.
            val treatment = vetTreatmentRepository.resolveAndFind(
                VetTreatment(
                    id = "FAKE_ID",
                    administrationDate = date,
                    prescriptionDate = date,
                    administration = Administration.IM,
                    drugId = context.drug.id,
                    dosage = 5.0,
                    treatedCondition = context.vetCondition,
                    treatmentDuration = 5,
                    waitTimeMilk = null,
                    waitTimeMeat = 28,
                    vetId = context.vet.id,
                    medicineProviderId = context.medicineProvider.id
                )
            )
            // The treatment's id is carried in the group's vetId field.
            eventCreator.createGroup(
                EventCreator.EventGroupSpec.newWithKindV(
                    listOf(vaca.id),
                    date,
                    exploitation.id,
                    null,
                    vetId = treatment.id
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
            // The offsets move the date back from startDate, and the same pair becomes the group
            // key below.
            val date = shiftDateBy(firstOffset, secondOffset, startDate)
            // The calf's weighings end at startDate, and endTag is used as its official code.
            val plannedVaca = scheduleVacation(vaca, date, partner, endTag, gender, startDate)
            // Calves with the same offsets end up in one group and are sold together by
            // scheduleVacas.
            groupedVacas.getOrPut(firstOffset to secondOffset) { mutableListOf() }.add(plannedVaca)
        }

        /** Returns the start date moved back by [copy] days plus a random number of days taken from [deltaBase]. */
        fun randomDateBefore(copy: Int, deltaBase: IntRange = 5..30): LocalDate =
            LocalDate.fromEpochDays(startDate.toEpochDays() - copy - deltaBase.random(fakeRandom))

        private fun shiftDateBy(years: Int, months: Int, date: LocalDate): LocalDate = shiftDate(years, months, date)
        /**
         * Both helpers subtract. For example, scheduleDate(0, 4, d) is four months and 1 to 27
         * days before d, and each call advances random.
         */
        private fun scheduleDate(years: Int, months: Int, date: LocalDate): LocalDate = shiftDate(years, months, date)

        // The race of this builder's species; another species gets none.
        private fun breedFor(species: Species): String? = raceId.takeIf { species == this.species }

        // One of the three demo races, drawn from choiceRandom; null when none was found.
        private fun randomBreed(): String? = listOfNotNull(raceId, secondRaceId, thirdRaceId).randomOrNull(choiceRandom)

        /**
         * This adds no weaning, so the mother gets no SEPARATION event for this calf.
         */
        private suspend fun registerBirth(mother: Vaca, date: LocalDate, stage: Stage, sire: Vaca, note: String?, today: LocalDate): Vaca =
            planVacation(mother, date, stage, sire, note, endDate = today)

        /**
         * The stage is always CALF, and scheduleVacation adds the weaning and separation.
         */
        private suspend fun registerCalf(mother: Vaca, date: LocalDate, sire: Vaca, note: String?, today: LocalDate): Vaca =
            scheduleVacation(mother, date, sire, note, endDate = today)

        // A service of the given type by the sire, dated years and months before startDate.
        private suspend fun recordInsemination(vaca: Vaca, years: Int, months: Int, sire: Vaca, type: InseminationType) {
            // Unlike the other overload, this one leaves the vaca's pregnant and sick flags
            // untouched.
            val date = scheduleDate(years, months, startDate)
            val insemination = inseminationRepository.resolveAndFind(
                Insemination(id = "FAKE_ID", dateTime = date, inseminationType = type, fatherId = sire.id)
            )
            eventCreator.createGroup(
                EventCreator.EventGroupSpec.newWithKindContact(listOf(vaca.id), date, exploitation.id, insemination.id)
            )
        }

        // A pregnancy diagnosis on the date; the vaca is marked pregnant or not as it found.
        private suspend fun recordPregnancyCheck(vaca: Vaca, date: LocalDate, positive: Boolean) {
            fetchEventGroup(EventType.PREGNANCY_DIAGNOSIS, date, vaca)
            // Applied by id, so the value overwrites any pregnant flag that an earlier update
            // stored.
            vacaRepository.updateAndSave(vaca.id) { it.copy(pregnant = positive) }
        }

        /**
         * These helpers act only through their copy: markAsPlanned sets sick, markAsReserved sets
         * pregnant and assignCategory sets SOLD.
         */
        private fun markAsPlanned(vaca: Vaca) = vaca.copy(sick = true)
        private fun markAsReserved(vaca: Vaca) = vaca.copy(pregnant = true)
        private fun assignCategory(vaca: Vaca) = vaca.copy(state = VacaState.SOLD)

        // For each group: sell its animals to another exploitation a few days after the latest birth,
        // record the group event and mark every animal of the group.
        private suspend fun scheduleVacas() {
            // The index follows the map's insertion order. With two other exploitations, groups 0,
            // 1 and 2 go to exploitations[0], [1] and [0]. The sale is dated count + 5 days after
            // the group's latest birth, so it fails on an animal without a birth date.
            groupedVacas.values.forEachIndexed { index, vacas ->
                val copy = vacas.maxOf { it.birthDate!!.toEpochDays() }
                val date = LocalDate.fromEpochDays(copy + count + 5)
                val newExploitation = exploitations[index % exploitations.size]
                val bill = saleRepository.resolveAndFind(
                    Sale("FAKE_ID", 0, newExploitation.id, date)
                )
                eventCreator.createGroup(
                    EventCreator.EventGroupSpec.FACTORY.newWithKindP(vacas.map { it.id }, date, exploitation.id, null, bill.id)
                )
                // Every animal in the group is stored as SOLD, but it keeps its exploitationId.
                val changeCallback = { b: Vaca -> assignCategory(b) }
                with(vacaRepository) {
                    // Each animal is updated separately by id, so an animal that appears in two
                    // groups ends up SOLD after either sale.
                    vacas.forEach { updateAndSave(it.id, changeCallback) }
                }

            }

        }
    }
}
