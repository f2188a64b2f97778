/*
 * Drives the app's use cases end to end over a database made in a temporary home, reading the
 * results back through the repositories and DAOs. Each test gets its app from tempHome.app(),
 * gives a use case or view model its input with withValue, runs it with execute, and closes
 * app.database at the end. The tests check three things. A save writes the form's fields. A gender
 * change or a delete is refused with ResourceException once another animal names this one as its
 * mother. An inseminator bull is stored male, as a bull, with the inseminator state and no farm.
 */
package net.zalvitro.cleanup2

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.models.Event
import net.zalvitro.models.Race
import net.zalvitro.models.user.User
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.importdata.createinseminatorbull.CreateInseminatorBullFormData
import net.zalvitro.ui.importdata.createinseminatorbull.CreateInseminatorBullViewModel
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.form.VacaMapper
import org.junit.jupiter.api.extension.RegisterExtension

/** The animal detail's edit form save and delete, and the new inseminator bull, over the app's database in a temporary home. */
class AnimalEditDeleteTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * Builds a female calf on the farm with no code; passing motherId makes it offspring of that
     * animal, which the refusals below depend on.
     */
    private fun calf(motherId: String? = null) = Vaca(
        id = "FAKE_ID", poultryNumber = null, code = null, birthDate = LocalDate(2026, 1, 10), gender = Gender.FEMALE,
        raceId = null, exploitationId = "farm", motherId = motherId, fatherId = null, state = VacaState.ACTIVE,
        herdId = null, officialBirthDate = null, stage = Stage.CALF, species = Species.Vacuno,
    )

    @Test
    fun theEditFormIsSavedAndAGenderChangeWithOffspringIsRefused() = runBlocking {
        val app = tempHome.app()
        // From here on the test uses only the id that ensureServerId returns, not the one on the
        // built calf.
        val id = app.vacaRepository.ensureServerId(calf())
        // Starting from the stored animal's snapshot means only the description and birth date
        // differ from what is saved.
        val form = VacaMapper.toSnapshot(app.vacaRepository.findById(id)!!)
            .copy(description = "Blackie", birthDate = LocalDate(2026, 1, 12))

        app.vacaUpdateUseCase().withValue(VacaUpdateUseCase.Request(id, form)).execute()
        val saved = app.vacaRepository.findById(id)!!
        assertEquals("Blackie" to LocalDate(2026, 1, 12), saved.description to saved.birthDate)

        // A calf whose motherId is this animal gives it offspring.
        app.vacaRepository.ensureServerId(calf(motherId = id))
        // With offspring recorded, changing the gender to male must be refused.
        assertFailsWith<ResourceException> {
            app.vacaUpdateUseCase().withValue(VacaUpdateUseCase.Request(id, form.copy(gender = Gender.MALE))).execute()
        }
        // The refused update leaves the stored gender female.
        assertEquals(Gender.FEMALE, app.vacaRepository.findById(id)!!.gender)
        app.database.close()
    }

    @Test
    fun deletingTakesTheEventsAlongUnlessOffspringNameTheAnimal() = runBlocking {
        val app = tempHome.app()
        val id = app.vacaRepository.ensureServerId(calf())
        // An event on the animal that is about to be deleted; the delete must remove it too.
        app.eventDao.insert(Event("event-1", eventDate = Clock.System.now(), eventType = EventType.WEANING, vacaId = id))
        // A second animal with a calf naming it as mother, so deleting it must fail.
        val mother = app.vacaRepository.ensureServerId(calf())
        app.vacaRepository.ensureServerId(calf(motherId = mother))

        // The animal without offspring is deleted, and no events remain under its id.
        app.eventCleanupUseCase().withValue(AnimalIdParams(id)).execute()
        assertNull(app.vacaRepository.findById(id))
        assertEquals(emptyList(), app.eventDao.getByVacaId(id))

        // The mother is refused, and it is still found afterwards.
        assertFailsWith<ResourceException> { app.eventCleanupUseCase().withValue(AnimalIdParams(mother)).execute() }
        assertEquals(mother, app.vacaRepository.findById(mother)?.id)
        app.database.close()
    }

    @Test
    fun anInseminatorBullIsStoredMaleWithoutAFarmUnderItsCleanedCode() = runBlocking {
        val app = tempHome.app()
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = "token"))
        app.speciesRepository.selectSpecies(Species.Vacuno)
        app.raceDao.insert(Race("race-1", name = "Asturiana", species = Species.Vacuno))

        // The code has a leading space, lower-case letters and inner spaces; the bull is then
        // found under the same code with the spaces removed and the letters upper-cased.
        val form = CreateInseminatorBullFormData(code = " es 0123 4567 8901", raceId = "race-1")
        app.createInseminatorBullViewModel.withValue(CreateInseminatorBullViewModel.FormDataHolder(form)).execute()

        val bull = app.vacaDao.findByCode("ES012345678901")!!
        // A list of Any? lets the enum values and the null farm id be compared in one assertion.
        assertEquals(listOf<Any?>(Gender.MALE, Stage.BULL, VacaState.INSEMINATOR, null), listOf(bull.gender, bull.stage, bull.state, bull.exploitationId))
        // Listed under Inseminator bulls (the drawer's filter), not in History nor its count.
        val bulls = AnimalListFilter(states = listOf(VacaState.INSEMINATOR), stages = setOf(Stage.BULL))
        // useCustomFilteredAnimals together with the historic states gives the History filter that
        // the bull must not match.
        val history = AnimalListFilter(states = VacaState.historicStates(), useCustomFilteredAnimals = true)
        // The bull is the only animal under the inseminator filter, is missing from History, and
        // leaves the replacements count at zero.
        assertEquals(listOf(bull.id), app.vacaDao.getAnimalListByFilter(bulls, Species.Vacuno, null).first().map { it.vaca.id })
        assertEquals(emptyList(), app.vacaDao.getAnimalListByFilter(history, Species.Vacuno, null).first())
        assertEquals(0, app.vacaDao.observeAnimalCount().first().replacements)
        // The same code again is refused.
        assertFailsWith<ResourceException> {
            // Submitting the same form again is refused because the code is already stored.
            app.createInseminatorBullViewModel.withValue(CreateInseminatorBullViewModel.FormDataHolder(form)).execute()
        }
        // A bull's code from abroad need not have a farm animal's form, nor its edit a farm.
        val foreign = CreateInseminatorBullFormData(code = "USA000071234567", raceId = "race-1")
        // A code in another shape is accepted for a bull.
        app.createInseminatorBullViewModel.withValue(CreateInseminatorBullViewModel.FormDataHolder(foreign)).execute()
        val edit = VacaMapper.toSnapshot(bull).copy(birthDate = LocalDate(2018, 1, 1), description = "AI")
        // Editing the bull succeeds even though it has no farm.
        app.vacaUpdateUseCase().withValue(VacaUpdateUseCase.Request(bull.id, edit)).execute()
        // Both the bull with the other code and the edited bull are checked in a single pair
        // comparison.
        assertEquals(VacaState.INSEMINATOR to "AI", app.vacaDao.findByCode("USA000071234567")!!.state to app.vacaDao.findById(bull.id)!!.description)
        app.database.close()
    }
}
