/*
 * Seeds member-1 with one pending animal, FR1, opens the validate-user view model for that member
 * and imports a CSV with two data rows. The flow has two stages on one state. onImport produces an
 * importCheck before anything is stored, and onConfirmImport applies it. The summary counts are
 * then reloaded.
 */
package net.zalvitro.ui.associationportal

import io.github.vinceglb.filekit.PlatformFile
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalsImportErrorCategory
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportCheck
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportIssue
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.validateanimals.create
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.Member

/** An administrator imports a member's edited validation file: the check dialog counts its rows, confirming validates the animals it names. */
class ValidateUserImportTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun aCheckedFileIsImportedAndItsAnimalsValidated() = runBlocking {
        val admin = standIn.signUp("ana@farm.test")
        standIn.store.write {
            // The Member row ties member-1 to assoc-1 under the name Eva, the same user the animal
            // and the view model are keyed to.
            members += Member("assoc-1", MemberRpc("m1", "member-1", "eva@farm.test", "Eva", null, false, true))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", AnimalRpc("1", "FR1", null, null, Gender.FEMALE, null, Species.Vacuno, ValidationStatus.Pending, null))
        }
        // A header row, then two data rows: FR1 with a birth date, and FR9, which matches no
        // seeded animal.
        val file = Files.createTempFile("validation", ".csv").toFile().apply { writeText("code;name;birth_date\nFR1;;2020-05-01\nFR9;;\n") }
        val app = standIn.app(standIn.session(admin))
        val viewModel = create(UiModule(app), "assoc-1", "member-1", "Eva")
        val loaded = withTimeout(60_000) { viewModel.uiState.first { it.loadState.valueOrNull()?.summary?.dataValue != null } }
        // onImport is taken from the state whose summary has loaded, so the file is checked only
        // after the summary is in.
        loaded.loadState.valueOrNull()!!.onImport(PlatformFile(file))

        val checked = withTimeout(60_000) { viewModel.uiState.first { it.loadState.valueOrNull()?.importCheck != null } }
            .loadState.valueOrNull()!!
        // row = 3 counts the header as row 1, so FR9, the second data row, is row 3; its category
        // is ORIGIN.
        val unknown = PendingAnimalsImportIssue(AnimalsImportErrorCategory.ORIGIN, row = 3, transportCode = "FR9")
        // The check is expected to be Ready with two counts of 1 and the single FR9 issue.
        assertEquals(PendingAnimalsImportCheck.Ready(1, 1, listOf(unknown)), checked.importCheck)
        checked.onConfirmImport()

        val summary = withTimeout(60_000) {
            // The wait ends once the reloaded summary reports newCount 0.
            viewModel.uiState.first { (it.loadState.valueOrNull()?.summary?.dataValue as? UserValidationSummary.Counts)?.newCount == 0 }
        }.loadState.valueOrNull()!!.summary.dataValue
        // The whole summary is compared field by field after the import.
        assertEquals(UserValidationSummary.Counts(1, 0, 0, 0, 1, 0, 0), summary)
    }
}
