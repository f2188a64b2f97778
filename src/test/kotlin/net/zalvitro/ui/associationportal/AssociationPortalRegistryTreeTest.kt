/*
 * Five tests share asPaidMember, which signs up one account, pays for it and hands each test a
 * UiModule and the user id. The breed-registry, own-animals and family-tree tests seed association
 * animals in the StandIn store and read pages from the view models' state flows. The hub and
 * French-animals tests write rows directly into the app's local database through its DAOs instead.
 * Each read waits up to 60 seconds for the first state that matches.
 */
package net.zalvitro.ui.associationportal

import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.FarmerAssociationMember
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.animal.familytree.AnimalSource
import net.zalvitro.ui.associationportal.animalfamilytree.AnimalTreeViewModelFactory
import net.zalvitro.ui.associationportal.aubracfranceanimals.createAubracFranceAnimalsViewModel
import net.zalvitro.ui.associationportal.hub.createAssociationPortalViewModel
import net.zalvitro.ui.associationportal.myanimals.createViewModel
import net.zalvitro.ui.associationportal.unconsolidatedfrench.createState
import net.zalvitro.ui.controllers.UiRequest
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.id

/**
 * A paid member's portal screens over the stand-in server: the hub, a pedigree file imported into the breed registry,
 * the member's own consolidated animals (opened on the validated ones), an animal's family tree, and the farm's French
 * animals the association has not consolidated.
 */
class AssociationPortalRegistryTreeTest {
    @JvmField @RegisterExtension val standIn = StandIn()
    /**
     * This is a getter, so each use reads standIn.store when it runs rather than when the class is
     * constructed.
     */
    private val store get() = standIn.store

    /**
     * The status defaults to Valid; only the id and status vary, and the code is FR plus the id.
     */
    private fun animal(id: String, status: ValidationStatus = ValidationStatus.Valid) =
        AnimalRpc(id, "FR$id", null, null, Gender.FEMALE, null, Species.Vacuno, status, null)

    /** A paid member signed in to the app; [block] gets the UI module. */
    private fun <T> asPaidMember(block: suspend (UiModule, String) -> T): T = runBlocking {
        val record = standIn.signUp("ana@farm.test")
        // validUntil is whatever standIn.pay returns for this e-mail, which gives the session a
        // paid period.
        val app = standIn.app(standIn.session(record, validUntil = standIn.pay("ana@farm.test")))
        block(UiModule(app), record.id)
    }

    @Test
    fun aPedigreeFileImportedIntoTheBreedRegistryIsListed() = asPaidMember { ui, userId ->
        store.write { associationAnimals += AssociationAnimal("assoc-1", userId, animal("1")) }
        // The CSV is separated by semicolons and has a header row; FR3's mother code points at
        // FR2, and FR2's mother field is empty.
        val pedigree = File(standIn.home, "pedigree.csv").apply { writeText("Animal code;Name;Mother code\nFR2;Dam;\nFR3;Calf;FR2\n") }
        val viewModel = createAubracFranceAnimalsViewModel(ui, "assoc-1")
        // idle runs before the import, so the view model's start-up work is finished before
        // importPedigreeFile is called.
        ui.idle()
        viewModel.importPedigreeFile(PlatformFile(pedigree))
        val page = withTimeout(60_000) { viewModel.uiState.first { it.animalsLoadState.valueOrNull()?.totalCount == 2 } }
        // The codes are compared as a list, FR2 then FR3, the same order as the file's rows.
        assertEquals(listOf("FR2", "FR3"), page.animalsLoadState.valueOrNull()!!.animals.map { it.code })
    }

    @Test
    fun myConsolidatedAnimalsOpenOnTheValidatedOnes() = asPaidMember { ui, userId ->
        store.write {
            associationAnimals += AssociationAnimal("assoc-1", userId, animal("1"))
            associationAnimals += AssociationAnimal("assoc-1", userId, animal("2", ValidationStatus.Pending))
            // Animal 3 belongs to another user and animal 2 is Pending, so only animal 1 is both
            // the member's own and validated.
            associationAnimals += AssociationAnimal("assoc-1", "someone-else", animal("3"))
        }
        val viewModel = createViewModel(ui, "assoc-1")
        viewModel.setSearch("")
        // The test takes the first non-empty page and then requires exactly ["1"], so an
        // unfiltered first page would fail: the screen must open already filtered.
        val page = withTimeout(60_000) { viewModel.uiState.first { it.animalsLoadState.valueOrNull()?.animals?.isNotEmpty() == true } }
        assertEquals(listOf("1"), page.animalsLoadState.valueOrNull()!!.animals.map { it.id })
    }

    @Test
    fun theFamilyTreeHoldsTheAnimalsParents() = asPaidMember { ui, userId ->
        store.write {
            associationAnimals += AssociationAnimal("assoc-1", userId, animal("mother"))
            associationAnimals += AssociationAnimal("assoc-1", userId, animal("father"))
            // Only the calf carries motherId and fatherId; both parents are plain animals with the
            // same association and owner.
            associationAnimals += AssociationAnimal("assoc-1", userId, animal("calf"), motherId = "mother", fatherId = "father")
        }
        val viewModel = AnimalTreeViewModelFactory.create(ui, "assoc-1", "calf")
        // The tree is read only once dataValue is non-null; its root is the requested animal, the
        // calf.
        val tree = withTimeout(60_000) { viewModel.uiState.first { it.loadState.valueOrNull()?.dataValue != null } }
            .loadState.valueOrNull()!!.dataValue!!.root
        // Each node's entity must be a RemoteSource or the cast fails the test, and the ids must
        // come in the order calf, mother, father.
        assertEquals(listOf("calf", "mother", "father"), listOf(tree.entity, tree.mother!!.entity, tree.father!!.entity).map { (it as AnimalSource.RemoteSource).animal.id })
    }

    @Test
    fun theHubTellsAMemberWhoSharesNoData() = asPaidMember { ui, userId ->
        val db = ui.app.database
        // The association and the membership row go into the app's local database, not into the
        // StandIn store.
        db.farmerAssociationDao().insert(FarmerAssociation("assoc-1", name = "Aubrac", countryCode = "ES", species = Species.Vacuno, raceId = "r-aubrac"))
        // The member's userCheck is false, and the hub is expected to report isNotSharingData as
        // true.
        db.farmerAssociationMemberDao().insert(FarmerAssociationMember("m1", userId = userId, farmerAssociationId = "assoc-1", userCheck = false, admin = false))
        val viewModel = createAssociationPortalViewModel(ui, "assoc-1")
        val hub = (withTimeout(60_000) { viewModel.state.first { it is UiRequest.Success } } as UiRequest.Success).value
        // No animals are seeded, so both unconsolidated counts are 0.
        assertEquals(listOf(0, 0), listOf(hub.unconsolidatedBirthsCount, hub.unconsolidatedFrenchAnimalsCount))
        assertEquals(true, hub.isNotSharingData)
    }

    @Test
    fun theFarmsUnconsolidatedFrenchAnimalsOfTheBreedAreListed() = asPaidMember { ui, _ ->
        val db = ui.app.database
        // The selected species is Vacuno, which matches the association and both animals.
        ui.app.speciesRepository.selectSpecies(Species.Vacuno)
        db.farmerAssociationDao().insert(FarmerAssociation("assoc-1", name = "Aubrac", countryCode = "ES", species = Species.Vacuno, raceId = "r-aubrac"))
        // Each vaca is active, female, of race r-aubrac on exploitation farm-1 and born on the
        // same day; only the id and code vary.
        fun vaca(id: String, code: String) = Vaca(
            id, 0, null, code, LocalDate(2024, 3, 1), Gender.FEMALE, "r-aubrac", exploitationId = "farm-1", motherId = null,
            fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = LocalDate(2024, 3, 1),
            stage = null, species = Species.Vacuno,
        )
        // Of the two codes, only v1's begins with FR, and only v1 is expected in the list.
        listOf(vaca("v1", "FR1200000001"), vaca("v2", "ES0110000001")).forEach { db.vacaDao().insert(it) }
        val viewModel = createState(ui, "assoc-1")
        // This screen exposes items rather than uiState; the wait takes the first state that has
        // any loaded value.
        val list = withTimeout(60_000) { viewModel.items.first { it.loadState.valueOrNull() != null } }.loadState.valueOrNull()!!
        assertEquals(listOf("v1"), list.animals.map { it.vaca.id })
    }
}
