package net.zalvitro.ui.associationportal

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.AnimalExportRepository
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.associationportal.members.MembersScreenState
import net.zalvitro.ui.associationportal.members.create
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import standin.server.Member
import standin.server.Store
import standin.server.id
import standin.server.port
import standin.server.startStandIn
import standin.server.token

/** An association admin adds a member by e-mail on the members screen's view model, against the stand-in server. */
class AssociationPortalMembersTest {
    private val store = Store()
    private val server = startStandIn(store, port = 0)
    private val home = System.getProperty("user.home")

    init {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { server.port() }}")
        System.setProperty("user.home", Files.createTempDirectory("portal-home").toString())
    }

    @AfterTest
    fun stop() {
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", home)
    }

    private fun signUp(email: String) =
        store.signUp(JsonObject(mapOf("email" to JsonPrimitive(email), "password" to JsonPrimitive("x"))))!!

    private fun MembersScreenState.emails() =
        ((membersLoadState as? UiRequest.Success)?.value?.data as? LoadResult.Success)?.value?.map { it.email }

    @Test
    fun anAddedMemberIsListed() = runBlocking {
        val admin = signUp("ana@farm.test")
        signUp("luis@farm.test")
        store.write { members += Member("assoc-1", MemberRpc("m1", admin.id, "ana@farm.test", "Ana", null, true, true)) }
        val app = AnimalExportRepository()
        try {
            app.userStore.createUser(User(admin.id, "ana@farm.test", authToken = admin.token!!))
            val ui = UiModule(app)
            val viewModel = create(ui, "assoc-1")
            withTimeout(60_000) { viewModel.uiState.first { it.emails() == listOf("ana@farm.test") } }

            viewModel.requestAddMember()
            viewModel.setAddMemberEmail("luis@farm.test")
            ui.idle()
            viewModel.confirmAddMember()

            val emails = withTimeout(60_000) { viewModel.uiState.first { it.emails()?.size == 2 } }.emails()
            assertEquals(setOf("ana@farm.test", "luis@farm.test"), emails?.toSet())
            assertEquals(listOf(false), store.read { members.filter { it.member.email == "luis@farm.test" }.map { it.member.isAdmin } })
        } finally {
            app.settings.clear()
        }
    }
}
