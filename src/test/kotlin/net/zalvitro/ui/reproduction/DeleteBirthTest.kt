/*
 * Runs against the app built by TempHome. A mother and her calf are inserted, a birth row gets its
 * id through ensureServerId, and registerBirthUseCase records a birth group for the calf. The
 * first test drives the delete-birth view model from loading to deletion. The second starts from
 * the group's detail state and checks that its delete action only navigates to the delete-birth
 * screen. Each test closes the database after its checks.
 */
package net.zalvitro.ui.reproduction

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.birthimport.RegisterBirthUseCase
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.eventgroups.detail.EventGroupStateMapper
import net.zalvitro.ui.idle
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.reproduction.birth.delete.DeleteBirthViewModelFactory
import org.junit.jupiter.api.extension.RegisterExtension

/** The delete-birth screen over the app's database: it shows the mother and her calf, and deleting removes the calf and the birth. */
class DeleteBirthTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * All animals are female and born on one fixed day; the code is "ES" followed by the id, so
     * the mother's code is ESmother.
     */
    private fun animal(id: String, stage: Stage, motherId: String?) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2021, 3, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = null, motherId = motherId, fatherId = null, state = VacaState.ACTIVE,
        herdId = null, officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun deletesTheCalfAndTheBirthAfterTheMothersCodeIsTyped() = runBlocking {
        val app = tempHome.app()
        app.vacaDao.insert(animal("mother", Stage.ADULT, null))
        app.vacaDao.insert(animal("calf", Stage.CALF, "mother"))
        val birth = app.birthRepository.ensureServerId(Birth(id = "FAKE_ID", difficultyOfBirth = null, date = LocalDate(2026, 3, 1)))
        // execute returns the event group created for the birth, and its id is what both screens
        // are opened with.
        val group = app.registerBirthUseCase.withValue(
            RegisterBirthUseCase.BirthRequest(kotlin.time.Clock.System.now(), listOf("calf"), "mother", birth, null)
        ).execute()

        val ui = UiModule(app)
        val vm = DeleteBirthViewModelFactory.create(ui, group.id)
        val shown = withTimeout(60_000) { vm.uiState.first { it.loadState.valueOrNull() != null } }.loadState.valueOrNull()!!
        assertEquals("mother" to listOf("calf"), shown.motherAndChildren.mother.id to shown.motherAndChildren.children.map { it.id })

        // The typed code differs from the stored ESmother only in letter case, and the risk box is
        // ticked; the test expects deletion to go ahead with these values.
        vm.formState.value = vm.formState.value.copy(understandTheRisks = true, motherCode = "esmother")
        // idle is called between the form change and deleteBirth so that the view model acts on
        // the updated form.
        ui.idle()
        vm.deleteBirth()
        // The deletion is awaited by polling every 50 ms, for at most 60 seconds, until the calf
        // row is gone.
        withTimeout(60_000) { while (app.vacaDao.getById("calf") != null) delay(50) }
        assertEquals(null, app.eventGroupDao.getEventGroupWithDetails(group.id))
        assertEquals("mother", app.vacaDao.getById("mother")?.id)
        assertEquals(null, app.birthRepository.findById(birth))
        app.database.close()
    }

    @Test
    fun aBirthsGroupDetailOpensTheDeleteBirthScreenToDeleteIt() = runBlocking {
        val app = tempHome.app()
        app.vacaDao.insert(animal("mother", Stage.ADULT, null))
        app.vacaDao.insert(animal("calf", Stage.CALF, "mother"))
        val birth = app.birthRepository.ensureServerId(Birth(id = "FAKE_ID", difficultyOfBirth = null, date = LocalDate(2026, 3, 1)))
        val group = app.registerBirthUseCase.withValue(
            RegisterBirthUseCase.BirthRequest(kotlin.time.Clock.System.now(), listOf("calf"), "mother", birth, null)
        ).execute()
        val ui = UiModule(app)

        val detail = withTimeout(60_000) { EventGroupStateMapper.createState(ui, group.id).uiState.first { it.valueOrNull() != null } }
        // onDeleteEvent is expected only to navigate, so the calf is still stored afterwards.
        detail.valueOrNull()!!.onDeleteEvent()

        val action = withTimeout(60_000) { ui.navigator.distinctEvents.first { it != null } }
        assertEquals(ReproductionDestinations.DeleteBirthDestination(group.id), (action as NavigationAction.NavigateToDestination).destination)
        assertEquals("calf", app.vacaDao.getById("calf")?.id)
        app.database.close()
    }
}
