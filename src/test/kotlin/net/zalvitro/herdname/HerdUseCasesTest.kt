/*
 * Exercises herd use cases and one view model against a temporary database. Herds are created,
 * archived through HerdRefresher, renamed through HerdUpdateViewModel, and a move is checked with
 * MoveCheckUseCase. CreateHerdUseCase's execute returns the new herd's id, and an animal is put in
 * a herd by using that id as its herdId. Archiving a herd that holds an animal is refused and
 * leaves the herd unarchived. The view model test builds its own coroutine scope and cancels it
 * before closing the database.
 */
package net.zalvitro.herdname

import app.component.AppUiMessageComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.base.NetworkCallRunner
import net.zalvitro.ui.controllers.ExclusiveBusyGuard
import net.zalvitro.ui.herds.location.update.HerdUpdateViewModel
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.herds.location.create.CreateHerdUseCase
import net.zalvitro.ui.herds.location.form.HerdForm
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import net.zalvitro.ui.tempDatabase

/** Herds over the real database: create, archive (refused while animals are in it), rename, and the mixing warning (the move itself: HerdChangeAndSeenTest). */
class HerdUseCasesTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val herds = HerdRepository(db.herdDao(), deleted)
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private val session = NoSession

    private fun cow(id: String, herdId: String, stage: Stage) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2022, 3, 1),
        gender = Gender.FEMALE, raceId = null, exploitationId = null, motherId = null,
        fatherId = null, state = VacaState.ACTIVE, herdId = herdId, officialBirthDate = null,
        stage = stage, species = Species.Vacuno,
    )

    // The animal lists show the species the user selected.
    private fun selectCattle() = runBlocking { db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno)) }

    /**
     * Returns the new herd's id, which serves both as herdId for the cows and as the key for
     * lookups.
     */
    private suspend fun createHerd(location: String) =
        CreateHerdUseCase(session, herds).withValue(CreateHerdUseCase.HerdFormInput(HerdForm(location = location))).execute()

    @Test
    fun createsAndArchivesAnEmptyHerdButNotAnOccupiedOne() = runBlocking {
        selectCattle()
        val empty = createHerd("North field")
        val occupied = createHerd("Barn")
        // Cow 1 in the barn makes that herd occupied.
        vacas.ensureServerId(cow("1", occupied, Stage.ADULT))

        // With true as its flag, the summary archives the empty herd; its location stays as it
        // was.
        HerdRefresher(session, vacas, herds).withValue(HerdRefresher.HerdSummary(empty, true)).execute()
        assertTrue(herds.findById(empty)!!.archived)
        assertEquals("North field", herds.findById(empty)!!.location)

        // Any exception type satisfies this check.
        assertFailsWith<Exception> {
            HerdRefresher(session, vacas, herds).withValue(HerdRefresher.HerdSummary(occupied, true)).execute()
        }
        // The refused archive leaves the occupied herd active.
        assertEquals(false, herds.findById(occupied)!!.archived)
        db.close()
    }

    @Test
    fun renamingAnArchivedHerdKeepsItArchived() = runBlocking {
        val empty = createHerd("North field")
        HerdRefresher(session, vacas, herds).withValue(HerdRefresher.HerdSummary(empty, true)).execute()
        // With a SupervisorJob, a failing child does not cancel the scope; work launched in it
        // runs on Dispatchers.Default.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val navigator = NavigationEventQueue()
        // The launcher and the view model share one navigation queue.
        val launcher = NetworkCallRunner(ExclusiveBusyGuard(scope), AppUiMessageComponent(MessageSinkImpl()), navigator)
        // The view model is bound to the id of the archived herd it edits.
        val update = HerdUpdateViewModel(empty, scope, ExclusiveBusyGuard(scope), launcher, navigator, herds)

        // On success, submitForm returns the edited herd's id wrapped in a Result.
        assertEquals(Result.success(empty), update.submitForm(HerdForm(location = "North field 2")))
        assertEquals("North field 2", herds.findById(empty)!!.location)
        assertTrue(herds.findById(empty)!!.archived)
        // Cancelling stops anything still running in the scope before the database is closed.
        scope.cancel()
        db.close()
    }

    @Test
    fun warnsWhenReplacementsJoinAHerdOfAdults() = runBlocking {
        selectCattle()
        val barn = createHerd("Barn")
        vacas.ensureServerId(cow("1", barn, Stage.ADULT))
        // The check reads animals through AnimalRepository, which is built over the same
        // VacaRepository.
        val check = MoveCheckUseCase(vacas, AnimalRepository(db.animalDao(), vacas, db.vacaDao()))

        // Replacements moving into a herd that holds an adult cow get the mixing warning.
        assertEquals(MoveCheckUseCase.MoveCheckResult.MOVING_REPLACEMENT_WITH_ADULTS,
            check.withValue(MoveCheckUseCase.MoveCheckParams(setOf(Stage.REPLACEMENT), barn)).execute())
        // Adults moving into the same herd get OK.
        assertEquals(MoveCheckUseCase.MoveCheckResult.OK,
            check.withValue(MoveCheckUseCase.MoveCheckParams(setOf(Stage.ADULT), barn)).execute())
        db.close()
    }
}
