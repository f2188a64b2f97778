/*
 * Seeds member-1 as a member of assoc-1 with one pending and one valid animal, then opens the
 * validate-user view model as the signed-in admin with the display name Eva Puig. The test waits
 * for the summary to load, then checks the counts, the two enabled actions and the export file
 * name.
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
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.validateanimals.create
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.Member
import standin.server.id

/** An administrator opens a sharing member: the counts come from the server, and the animals action is on. */
class ValidateUserTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun aSharingMembersAnimalsAreCounted() = runBlocking {
        val admin = standIn.signUp("ana@farm.test")
        // Only the id and the validation status vary between the animals.
        fun animal(id: String, status: ValidationStatus) = AnimalRpc(id, "FR$id", null, null, Gender.FEMALE, null, Species.Vacuno, status, null)
        standIn.store.write {
            // The member row belongs to member-1, the same user the two animals and the view model
            // are keyed to.
            members += Member("assoc-1", MemberRpc("m1", "member-1", "eva@farm.test", "Eva", null, false, true))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("1", ValidationStatus.Pending))
            associationAnimals += AssociationAnimal("assoc-1", "member-1", animal("2", ValidationStatus.Valid))
        }
        val app = standIn.app(standIn.session(admin))
        val viewModel = create(UiModule(app), "assoc-1", "member-1", "Eva Puig")
        val state = withTimeout(60_000) { viewModel.uiState.first { it.loadState.valueOrNull()?.summary?.dataValue != null } }
            .loadState.valueOrNull()!!
        // Two animals, one Pending and one Valid, are expected to give Counts(2, 1, 0, 0, 1, 0,
        // 0).
        assertEquals(UserValidationSummary.Counts(2, 1, 0, 0, 1, 0, 0), state.summary.dataValue)
        // The export file name is the display name with its space replaced by a hyphen, so Eva
        // Puig becomes Eva-Puig.
        assertEquals(listOf(true, true, "Eva-Puig"), listOf(state.animalsEnabled, state.importEnabled, state.exportFileName))
    }
}
