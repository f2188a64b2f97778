/*
 * Seeds three animals in the StandIn store, two in association assoc-1 and one in another
 * association, then builds the animals screen's view model for assoc-1 over a signed-in session.
 * The test waits on uiState for the first state whose page total is 2 and checks its ids. It then
 * sets the Success filter and waits for a page of one.
 */
package net.zalvitro.ui.associationportal

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.animals.createAnimalsScreen
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.id

/** The association's animal list, paged from the stand-in server, narrowed by the validation filter. */
class AssociationPortalAnimalsTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun listsTheAssociationsAnimalsAndFiltersTheConsolidatedOnes() = runBlocking {
        val record = standIn.signUp("ana@farm.test")
        // Every animal gets the code FR plus its id, the same gender and the same species, so only
        // the id and the validation status differ.
        fun animal(id: String, status: ValidationStatus) = AnimalRpc(id, "FR$id", null, null, Gender.FEMALE, null, Species.Vacuno, status, null)
        standIn.store.write {
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("1", ValidationStatus.Valid))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("2", ValidationStatus.Pending))
            // Animal 3 belongs to association other, so it is not in assoc-1's list; the expected
            // total of 2 counts only animals 1 and 2.
            associationAnimals += AssociationAnimal("other", record.id, animal("3", ValidationStatus.Valid))
        }
        val app = standIn.app(standIn.session(record))
        val viewModel = createAnimalsScreen(UiModule(app), "assoc-1")
        // The search is set before any wait, so the states read below follow it.
        viewModel.setSearch("")
        // The page's items and its total reach the state one after the other.
        val all = withTimeout(60_000) { viewModel.uiState.first { it.animalsLoadState.valueOrNull()?.totalCount == 2 } }
        // The ids are compared as a set, since the test fixes no order for the page.
        assertEquals(setOf("1", "2"), all.animalsLoadState.valueOrNull()!!.animals.map { it.id }.toSet())

        viewModel.setValidationStatus(ConsolidatedValidationStatus.Success)
        // The wait needs a non-null filter and a page of one, so the earlier page of 2 does not
        // match; only animal 1, which is Valid, should pass the Success filter.
        val valid = withTimeout(60_000) {
            viewModel.uiState.first { it.validationStatus != null && it.animalsLoadState.valueOrNull()?.animals?.size == 1 }
        }
        assertEquals(listOf("1"), valid.animalsLoadState.valueOrNull()!!.animals.map { it.id })
    }
}
