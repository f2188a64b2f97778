/*
 * Holds fixed preview and test fixtures for the UI layer: domain models, Room relation rows,
 * filter state and form states, all built from literal values. Later fixtures are composed from
 * earlier ones, so the properties form one connected sample graph. For example, the race, herd and
 * tag feed the list filter, the three vacas feed both the list rows and the animal detail, and the
 * event group feeds the event detail. An object initializes its properties top to bottom on first
 * access, so each property may only read ones declared above it. The three functions at the end
 * build a fresh wrapper state on every call with no-op callbacks, so input made in a preview is
 * dropped.
 */
package net.zalvitro.ui

import app.form.FormDataState
import app.flow.combine.current
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.filedialog.FileName
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Movement
import net.zalvitro.models.Race
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.TransportType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.user.User
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.ui.importdata.sheetimport.selectfileanddata.ImportExcelDataForm
import net.zalvitro.ui.importdata.sheetimport.selectfileanddata.SheetImportSelectDataState

object SampleData {
    /** The samples object itself, for callers that name it as a value. */
    val SAMPLE: SampleData get() = this
    /**
     * Credentials bound to the TRACES validation source; the leading "FAKE_ID" and 0 fill the same
     * two positional slots that most models in this object take first.
     */
    val sampleAuthData = AuthData("FAKE_ID", 0, username = "username", password = "password", validation = AuthSource.TRACES)

    /**
     * Cattle race read by animalListFilter and by the animal detail further down.
     */
    val sampleRace = Race(
        "FAKE_ID",
        0,
        name = "Salers",
        species = Species.Vacuno
    )
    val sampleHerd = Herd(
        "FAKE_ID",
        0,
        location = "High Montain",
    )

    /**
     * A single tag, reused by every list row and by the animal detail.
     */
    val sampleTag = Tag(
        "FAKE_ID",
        0,
        name = "someTag",
        0
    )
    /**
     * Owned, non-external exploitation used only by the animal detail; the event group and
     * movement fixtures use ExploitationSamples.exploitation instead.
     */
    val sampleExploitation = Exploitation(
        "FAKE_ID",
        0,
        code = "CE487",
        null,
        owned = true,
        external = false,
    )
    /**
     * Being a nested object, it initializes on its own first access rather than together with
     * SampleData, and its timestamps are fixed from that moment on.
     */
    object ExploitationSamples {
        val SAMPLE: ExploitationSamples get() = this
        // Every species has its last-import instant set and its import-finished flag true, giving
        // an exploitation whose imports all read as complete.
        val exploitation =
                Exploitation(
                    "FAKE_ID",
                    0,
                    code = "GY565",
                    null,
                    name = "My exploitation",
                    owned = true,
                    external = false,
                    lastImport = Instant.current(),
                    importFinished = true,
                    horseLastImport = Instant.current(),
                    horseImportFinished = true,
                    sheepLastImport = Instant.current(),
                    sheepImportFinished = true,
                    goatLastImport = Instant.current(),
                    goatImportFinished = true
                )
    }
    /**
     * The ids are read from sampleRace, sampleHerd and sampleTag, which must stay declared above
     * this property; under top-down initialization, moving them below would make this read them
     * before they are assigned.
     */
    val animalListFilter = AnimalListFilter(
        text = "some text filter",
        raceId = sampleRace.id,
        herdId = sampleHerd.id,
        tagId = sampleTag.id,
    )
    /**
     * The cattle stage selector starts with an empty selection wrapped by success(); calling a
     * function here is fine because functions, unlike properties, need no initialization order.
     */
    val animalListState = AnimalListFilterState(
        filter = animalListFilter,
        cattleStageSelectState = success(emptySet()),
    )

    /**
     * All capability flags are on, so previews show every species-dependent option; the two
     * trailing positional arguments stay null.
     */
    val farmSpecieSettings = FarmSpecieSettings(
        tasksEnabled = true,
        productionTypeMilk = true,
        productionTypeMeat = true,
        feeder = true,
        weight = true,
        reproductionNatural = true,
        reproductionInsemination = true,
        pregnancyDiagnosis = true,
        organic = true,
        null,
        null,
    )
    
    /**
     * Only Vacuno is listed, and the settings map has an entry for it alone, so a lookup for any
     * other species finds nothing.
     */
    val farmSettings = FarmSettings(
        species = listOf(
            Species.Vacuno
        ),
        iotDevices = emptyList(),
        speciesSettings = mapOf(
            Species.Vacuno to farmSpecieSettings
        ),
    )
    
    /**
     * The user that buildImportState passes to every import-selection state.
     */
    val sampleUser = User(
        userId = "FAKE_ID",
        email = "me@example.com",
        authToken = "",
        farmSettings = farmSettings,
    )

    /**
     * The three vacas share id, code and dates and differ only in gender and stage: One is a male
     * adult, Two a female adult, Three a male calf.
     */
    val sampleVacaOne = Vaca(
        "FAKE_ID",
        0,
        null,
        code = "ES12345678",
        birthDate = LocalDate(2020, 1, 31),
        gender = Gender.MALE,
        null,
        bornPlace = null,
        exploitationId = null,
        motherId = null,
        fatherId = null,
        state = VacaState.ACTIVE,
        herdId = null,
        officialBirthDate = LocalDate(2020, 1, 31),
        stage = Stage.ADULT,
        species = Species.Vacuno,
    )

    val sampleVacaTwo = Vaca(
        "FAKE_ID",
        0,
        null,
        code = "ES12345678",
        birthDate = LocalDate(2020, 1, 31),
        gender = Gender.FEMALE,
        null,
        bornPlace = null,
        exploitationId = null,
        motherId = null,
        fatherId = null,
        state = VacaState.ACTIVE,
        herdId = null,
        officialBirthDate = LocalDate(2020, 1, 31),
        stage = Stage.ADULT,
        species = Species.Vacuno,
    )
    val sampleVacaThree = Vaca(
        "FAKE_ID",
        0,
        null,
        code = "ES12345678",
        birthDate = LocalDate(2020, 1, 31),
        gender = Gender.MALE,
        null,
        bornPlace = null,
        exploitationId = null,
        motherId = null,
        fatherId = null,
        state = VacaState.ACTIVE,
        herdId = null,
        officialBirthDate = LocalDate(2020, 1, 31),
        stage = Stage.CALF,
        species = Species.Vacuno,
    )
    /**
     * The order One, Three, Two puts the calf between the adults, so lists built from this show
     * male adult, male calf, female adult.
     */
    val sampleVacas = listOf(sampleVacaOne, sampleVacaThree, sampleVacaTwo)

    val sampleEvent = Event(
        "FAKE_ID",
        0,
        Instant.current(),
        eventType = EventType.CALVING,
        comments = "Lorem Ipsum",
        vacaId = "FAKE_ID",
        eventGroupId = "id",
    )
    /**
     * Calving group that sampleEventGroupDetail wraps.
     */
    val sampleEventGroup = EventGroup(
            "FAKE_ID",
            0,
            eventType = EventType.CALVING,
            date = Instant.current()
    )
    /**
     * Positional nulls fill the optional Task slots, while the named arguments make it a pending
     * user task for a movement notification, later attached to the group detail.
     */
    val sampleTask =  Task(
        "FAKE_ID",
        0,
        Instant.current(),
        null,
        null,
        null,
        null,
        null,
        eventGroupId = "FAKE_ID",
        taskType = TaskType.MOVEMENT_NOTIFICATION,
        status = TaskStatus.USER_PENDING,
        null,
        species = Species.Vacuno,
        null,
        null,
    )

    /**
     * Every relation list is empty except tasks, so a detail preview shows only the single sample
     * task.
     */
    val sampleEventGroupDetail = EventGroupWithDetails(
        eventGroup = sampleEventGroup,
        exploitation = ExploitationSamples.exploitation,
        documents = emptyList(), events = emptyList(), inseminations = emptyList(), births = emptyList(), vetTreatments = emptyList(), deaths = emptyList(), purchases = emptyList(), sales = emptyList(), internalSales = emptyList(), movements = emptyList(), herdChanges = emptyList(),
        tasks = listOf(sampleTask)
    )
    /**
     * Joins sampleEvent, sampleVacaOne and the group detail, all declared above.
     */
    val sampleEventDetail = EventWithGroupAndVacas(
        event = sampleEvent,
        vacas = listOf(sampleVacaOne),
        eventGroup = sampleEventGroupDetail
    )

/**
 * Maps each of the three sample vacas to a list row with the same tag, no mother and no last-seen
 * time, giving three rows in sampleVacas order.
 */
val sampleVacaItems = sampleVacas.map {
        AnimalListData(
            vaca = it,
            raceName = "someHerd",
            herdLocation = "salers",
            nursing = false,
            lastSeenInstant = null,
            mother = null,
            tags = listOf(sampleTag),
        )
    }
    /**
     * Detail for sampleVacaOne with sampleVacaTwo as mother, built only from properties declared
     * above.
     */
    val sampleVacaDetail = AnimalDetail(
        vaca = sampleVacaOne,
        mother = sampleVacaTwo,
        father = sampleVacaOne,
        herd = sampleHerd,
        race = sampleRace,
        exploitation = sampleExploitation,
        consolidatedAnimal = null,
        tags = listOf(sampleTag),
    )
    /**
     * Truck movement whose origin and destination ids are the same "FAKE_ID" string and whose
     * departure and arrival both come from Instant.current().
     */
    val sampleMovement = Movement(
        "FAKE_ID",
        0,
        false,
        departure = Instant.current(),
        arrival = Instant.current(),
        carrierCode = "CarrierCode",
        carrierName = "CarrierName",
        transportType = TransportType.TRUCK,
        vehicleLicensePlate = "1234ABC",
        driverPersonalId = "DriverID",
        driverName = "DriverName",
        originExploitationId = "FAKE_ID",
        destinationExploitationId = "FAKE_ID",
        null,
        false,
        false,
    )

    /**
     * The same exploitation sits at both ends, and its one MOVEMENT group holds a single pending
     * notification task. That task uses named arguments, so the Task fields it omits take their
     * defaults, and its exploitationId matches the exploitation.
     */
    val sampleMovementDetail = MovementFullData(
        movement = sampleMovement,
        originExploitation = ExploitationSamples.exploitation,
        destinationExploitation = ExploitationSamples.exploitation,
        eventGroups = listOf(
            EventGroupWithDetails(
                eventGroup = EventGroup(
                    "FAKE_ID",
                    0,
                    eventType = EventType.MOVEMENT,
                    date = Instant.current()
                ),
                exploitation = ExploitationSamples.exploitation,
                documents = emptyList(), events = emptyList(), inseminations = emptyList(), births = emptyList(), vetTreatments = emptyList(), deaths = emptyList(), purchases = emptyList(), sales = emptyList(), internalSales = emptyList(), movements = emptyList(), herdChanges = emptyList(),
                tasks = listOf(
                    Task(
                        "FAKE_ID",
                        0,
                        Instant.current(),
                        eventId = null,
                        eventGroupId = "FAKE_ID",
                        taskType = TaskType.MOVEMENT_NOTIFICATION,
                        status = TaskStatus.USER_PENDING,
                        exploitationId = ExploitationSamples.exploitation.id,
                    )
                )
            )
        ),
    )

    /**
     * Wraps any value in a FormDataState whose updater ignores every update, so the form data
     * stays fixed whatever a preview does.
     */
    fun <T> withClickHandler(value: T): FormDataState<T> = FormDataState(
        formData = value,
        updater = { },
    )

    /**
     * Returns a new import-selection state per call that varies only by file origin; the country
     * selector, user and species are fixed, and the import, download and contact lambdas do
     * nothing.
     */
    fun buildImportState(importFileOrigin: ImportFileOrigin): SheetImportSelectDataState = SheetImportSelectDataState(
        countrySelectInputState = SelectInputState(),
        formDataState = withClickHandler(
            ImportExcelDataForm(importExcelType = importFileOrigin)
        ),
        user = sampleUser,
        showContactButton = true,
        fileName = FileName("", ""),
        specie = Species.Vacuno,
        `import` = { },
        downloadTemplate = { },
        onContact = { },
    )

    /**
     * Passes only the value, leaving every other FormDataDialogState parameter at its default.
     */
    fun <T> success(value: T): FormDataDialogState<T> = FormDataDialogState(
        value = value,
    )
}
