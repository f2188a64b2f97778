/*
 * Exercises the parent-saving use case and the family-tree view model on a temporary Room
 * database, with a session whose only recorded effect is a connect count and an RPC client that
 * throws on every call. The use case shares the DAO and repositories the tests read back and the
 * tree loads from, so a parent it saves shows in the tree's next state. The tests cover creating
 * and linking a new father, refusing a descendant as mother, and a tree that mixes local and
 * consolidated parents before adding a grandfather through its dialog.
 */
package net.zalvitro.ui.animal.familytree

import java.util.prefs.Preferences
import com.russhwolf.settings.PreferencesSettings
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import app.component.AppUiMessageComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.data.api.AssociationPortalClient
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.Vaca
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.FarmerAssociationMemberRepository
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.sync2.AnimalSyncService
import net.zalvitro.ui.base.NetworkCallRunner
import net.zalvitro.ui.controllers.ExclusiveBusyGuard
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tempDatabase

/**
 * The family tree over the real database: the tree shows local parents and, where none is linked, the consolidated
 * record's; the add-parent action makes and links a new father and refuses a descendant.
 */
class AnimalSaveUseCaseTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from its own empty database.
     */
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private val session = object : SessionController {
        // Counts connect calls; a single save is expected to raise it to exactly one.
        var connects = 0
        override suspend fun refresh() {}
        override fun connect() { connects++ }
        override fun disconnect() {}
        override fun reset() {}
        override fun isExpired() = false
    }
    // No user is signed in, so the consolidated-code sync stops before it calls the server.
    private val offline = object : ZalviTroRpcClient {
        override suspend fun <T> callZalviTro(block: suspend net.zalvitro.rpc.v2.ZalviTroRpcService.(net.zalvitro.rpc.v2.ZalviTroRpcService) -> T): T = error("offline")
        override fun getSirRpcService() = error("offline")
        override fun getAssociationPortalService() = error("offline")
    }
    /**
     * The preference node name carries System.nanoTime, so each instance reads a fresh, empty
     * store rather than one left by an earlier run.
     */
    private val sync = AnimalSyncService(
        AssociationPortalClient(offline), UserStore(PreferencesSettings(Preferences.userRoot().node("familytree-test-${System.nanoTime()}"))),
        vacas, FarmerAssociationMemberRepository(db.farmerAssociationMemberDao(), deleted),
        FarmerAssociationRepository(db.farmerAssociationDao(), deleted),
    )
    /**
     * Built on the same vacaDao and repository the tests query, so whatever execute writes is
     * visible to findById and to the tree.
     */
    private val useCase = AnimalSaveUseCase(session, db.vacaDao(), vacas, sync)

    /**
     * A female adult whose code is "ES" plus the id; the optional motherId is how the tests build
     * descendants.
     */
    private fun animal(id: String, motherId: String? = null) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = null, motherId = motherId, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun newFatherIsCreatedAndLinked() = runBlocking {
        db.vacaDao().insert(animal("1"))
        // The code is passed as " ES99 " with spaces, and the assertions below expect the stored
        // father's code trimmed to ES99; the null fifth argument means no existing animal is named
        // as the parent, so a new one is made.
        useCase.withValue(AnimalSaveUseCase.Params("1", Gender.MALE, " ES99 ", LocalDate(2015, 5, 5), null, null)).execute()

        // The new father's id is not known beforehand, so it is read from the child's fatherId.
        val fatherId = db.vacaDao().findById("1")!!.fatherId!!
        val father = db.vacaDao().findById(fatherId)!!
        assertEquals("ES99", father.code)
        assertEquals(Gender.MALE, father.gender)
        assertEquals(LocalDate(2015, 5, 5), father.birthDate)
        assertEquals(1, session.connects)
        db.close()
    }

    @Test
    fun descendantCannotBecomeMother() = runBlocking {
        db.vacaDao().insert(animal("1"))
        db.vacaDao().insert(animal("2", motherId = "1"))
        // Animal 2 is the child of 1, so making 2 the mother of 1 would loop the tree; execute
        // must throw ResourceException.
        assertFailsWith<ResourceException> {
            useCase.withValue(AnimalSaveUseCase.Params("1", Gender.FEMALE, "", null, "2", null)).execute()
        }
        // The refused save must leave the child's mother unset.
        assertNull(db.vacaDao().findById("1")!!.motherId)
        db.close()
    }

    /**
     * A consolidated record whose fatherId points at another consolidated id, not at a local
     * animal.
     */
    private fun consolidated(id: String, gender: Gender, fatherId: String? = null) = ConsolidatedAnimal(
        id = id, code = "C$id", farmerAssociationId = "assoc", consolidatedAnimalValidator = AnimalValidator.ARRA,
        fatherId = fatherId, gender = gender, species = Species.Vacuno, consolidationOrigin = ConsolidationOrigin.ASSOCIATION,
        validation = ValidationStatus.Valid,
    )

    @Test
    fun treeShowsLocalAndConsolidatedParentsAndAddsAFather() = runBlocking {
        // The launcher's guard runs its work on this scope, which is cancelled at the end so its
        // coroutines do not outlive the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        db.vacaDao().insert(animal("cow"))
        // The calf has a local mother, cow, but no local father, and is linked to consolidated
        // record c-calf.
        db.vacaDao().insert(animal("calf", motherId = "cow").copy(consolidatedAnimalId = "c-calf"))
        // c-calf names c-bull as father, which is where the tree finds the father the local record
        // lacks.
        db.consolidatedAnimalDao().insert(consolidated("c-calf", Gender.FEMALE, fatherId = "c-bull"))
        db.consolidatedAnimalDao().insert(consolidated("c-bull", Gender.MALE))
        val navigator = NavigationEventQueue()
        // The launcher and the view model share one navigation queue.
        val launcher = NetworkCallRunner(ExclusiveBusyGuard(scope), AppUiMessageComponent(MessageSinkImpl()), navigator)
        val viewModel = AnimalTreeViewModel("calf", db.vacaDao(), db.raceDao(), db.consolidatedAnimalDao(), vacas, session,
            navigator, launcher, useCase)

        // The tree exists only once the load succeeds, so valueOrNull cannot be null here.
        val tree = withTimeout(60_000) { viewModel.state.first { it.loadState is UiRequest.Success }.loadState.valueOrNull()!! }
        assertEquals("calf", tree.root.entity.label)
        assertEquals(AnimalSource.LocalSource::class, tree.root.mother!!.entity::class)
        assertEquals("cow", tree.root.mother!!.entity.label)
        // Labels show ids: local parents show the animal id (cow, not EScow) and consolidated ones
        // the consolidated id (c-bull, not Cc-bull).
        assertEquals(AnimalSource.ConsolidatedSource::class, tree.root.father!!.entity::class)
        assertEquals("c-bull", tree.root.father!!.entity.label)

        // Asks to add a male parent to the mother, a grandfather of the calf; this only opens the
        // dialog, awaited next.
        tree.onAddParent("cow", Gender.MALE)
        val dialog = withTimeout(60_000) { viewModel.state.first { it.loadState.valueOrNull()?.treeParentState?.dialogState?.visible == true } }
            .loadState.valueOrNull()!!.treeParentState.dialogState
        // valueUpdater applies a copy to the dialog's form, setting only the code.
        dialog.valueUpdater { copy(code = "ES77") }
        dialog.onConfirmation()
        // After confirmation the tree's later state must hold the new father under the mother as a
        // local source.
        val grandfather = withTimeout(60_000) {
            viewModel.state.first { it.loadState.valueOrNull()?.root?.mother?.father != null }
        }.loadState.valueOrNull()!!.root.mother!!.father!!.entity as AnimalSource.LocalSource
        assertEquals("ES77", grandfather.vaca.code)
        // The guard's scope is cancelled before the database is closed.
        scope.cancel()
        db.close()
    }
}
