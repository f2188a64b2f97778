/*
 * Seeds two pending animals for member-1 in assoc-1 and opens the validate-animals view model as a
 * signed-in admin. The test drives the view model through callbacks carried on its state: search,
 * click and choosing a status. After each step it waits on uiState for the state that step should
 * bring about. Last, it reads the stored status back from the StandIn store.
 */
package net.zalvitro.ui.associationportal

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.associationportal.validateanimals.createValidateUserAnimalsViewModel
import net.zalvitro.ui.networkresult.LoadResult
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.id

/** An administrator validates a member's pending animal: the choice reaches the server and the animal leaves the list. */
class ValidateUserAnimalsTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun validatingAPendingAnimalStoresItsStatusAndReloadsTheList() = runBlocking {
        val admin = standIn.signUp("ana@farm.test")
        // Both animals are Pending and differ only in id and name; the list is checked by the
        // names.
        fun animal(id: String, name: String) = AnimalRpc(id, "FR$id", name, null, Gender.FEMALE, null, Species.Vacuno, ValidationStatus.Pending, null)
        standIn.store.write {
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("1", "Luna"))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("2", "Estrella"))
        }
        val app = standIn.app(standIn.session(admin))
        val ui = UiModule(app)
        val viewModel = createValidateUserAnimalsViewModel(ui, "assoc-1", "member-1")
        // Gives the names on the loaded page, or null while the request or its LoadResult is not a
        // success.
        fun names(state: net.zalvitro.ui.associationportal.validateanimals.ValidateUserAnimalsScreenState) =
            ((state.animalsLoadState.valueOrNull()?.data as? LoadResult.Success)?.value)?.map { it.name }

        val pending = withTimeout(60_000) { viewModel.uiState.first { names(it)?.size == 2 } }
        // The callbacks come from the earlier state object pending, and the test expects them to
        // still drive the view model.
        pending.onSearchChanged("lun")
        withTimeout(60_000) { viewModel.uiState.first { names(it) == listOf("Luna") } }

        // Clicking animal 1 is expected to set validationDialogAnimalId to "1".
        pending.onAnimalClick("1")
        val dialog = withTimeout(60_000) { viewModel.uiState.first { it.validationDialogAnimalId == "1" } }
        ui.idle()
        // Choosing Valid is expected to close the dialog; clearing the search afterwards shows
        // that animal 1 has left the pending list, which leaves only Estrella.
        dialog.onValidationSelected(ValidationStatus.Valid)
        dialog.onSearchChanged("")
        withTimeout(60_000) { viewModel.uiState.first { it.validationDialogAnimalId == null && names(it) == listOf("Estrella") } }
        // The status stored on the server side must now be Valid.
        assertEquals(ValidationStatus.Valid, standIn.store.read { associationAnimals.first { it.animal.id == "1" }.animal.validationStatus })
    }
}
