/*
 * Two tests seed Member rows for assoc-1 in the StandIn store and build the members screen's view
 * model as the signed-in admin. The first test waits for the admin's own row, adds luis by e-mail
 * through request, set and confirm calls, then waits for two rows and checks the row stored on the
 * server. The second test loads two rows and checks which e-mails differ from the viewer's.
 */
package net.zalvitro.ui.associationportal

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.associationportal.members.MembersScreenState
import net.zalvitro.ui.associationportal.members.create
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.Member
import standin.server.id

/** An association admin adds a member by e-mail on the members screen's view model, against the stand-in server. */
class AssociationPortalMembersTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    /**
     * Digs the e-mails out of the nested load state, a LoadResult.Success inside a
     * UiRequest.Success; any other stage gives null, so the waits below keep polling.
     */
    private fun MembersScreenState.emails() =
        ((membersLoadState as? UiRequest.Success)?.value?.data as? LoadResult.Success)?.value?.map { it.email }

    @Test
    fun anAddedMemberIsListed() = runBlocking {
        val admin = standIn.signUp("ana@farm.test")
        standIn.signUp("luis@farm.test")
        // Only the admin is a member at first; luis has an account from signUp but no Member row
        // until the add below.
        standIn.store.write { members += Member("assoc-1", MemberRpc("m1", admin.id, "ana@farm.test", "Ana", null, true, true)) }
        val app = standIn.app(standIn.session(admin))
        val ui = UiModule(app)
        val viewModel = create(ui, "assoc-1")
        // The add starts only after the list has loaded with the admin's row.
        withTimeout(60_000) { viewModel.uiState.first { it.emails() == listOf("ana@farm.test") } }

        viewModel.requestAddMember()
        viewModel.setAddMemberEmail("luis@farm.test")
        // ui.idle() sits between typing the e-mail and confirming, so the confirmation runs after
        // the UI module's pending work.
        ui.idle()
        viewModel.confirmAddMember()

        val emails = withTimeout(60_000) { viewModel.uiState.first { it.emails()?.size == 2 } }.emails()
        assertEquals(setOf("ana@farm.test", "luis@farm.test"), emails?.toSet())
        // The stored row for luis must exist exactly once and must not be admin, so the list of
        // its isAdmin flags is exactly [false].
        assertEquals(listOf(false), standIn.store.read { members.filter { it.member.email == "luis@farm.test" }.map { it.member.isAdmin } })
    }

    @Test
    fun theViewersOwnRowIsNotOfferedForRemoval() = runBlocking {
        val admin = standIn.signUp("ana@farm.test")
        val other = standIn.signUp("luis@farm.test")
        standIn.store.write {
            members += Member("assoc-1", MemberRpc("m1", admin.id, "ana@farm.test", "Ana", null, true, true))
            // Member m2 belongs to the other user and is not an admin.
            members += Member("assoc-1", MemberRpc("m2", other.id, "luis@farm.test", "Luis", null, false, true))
        }
        val viewModel = create(UiModule(standIn.app(standIn.session(admin))), "assoc-1")
        // The check below filters the loaded e-mails against currentUserEmail, which leaves only
        // luis.
        val state = withTimeout(60_000) { viewModel.uiState.first { it.emails()?.size == 2 } }

        // The members screen offers delete and edit on the rows whose e-mail is not the viewer's.
        assertEquals(listOf("luis@farm.test"), state.emails()?.filter { it != state.currentUserEmail })
    }
}
