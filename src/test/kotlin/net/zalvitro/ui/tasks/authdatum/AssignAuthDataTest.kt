/*
 * Runs the assign screen's view model against an app from the StandIn extension with a GTR user. A
 * farm holds an older link to one password login, and a second validated login is picked through
 * onSelect. The test then polls the link table until it holds exactly the new link for that farm.
 */
package net.zalvitro.ui.tasks.authdatum

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.Exploitation
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.tasks.authdatum.assign.AssignStateFactory
import org.junit.jupiter.api.extension.RegisterExtension

/** Picking a registry login for a farm on the assign screen links the two once the registry accepts it for that farm. */
class AssignAuthDataTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun aPickedLoginTheRegistryAcceptsIsLinkedToTheFarm() = runBlocking {
        val app = standIn.app(standIn.gtrUser())
        app.database.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        // Both logins are stored as VALIDATED password logins.
        app.database.authDataDao().insert(AuthData("auth-1", 0, "12345678Z", "gtr-secret", AuthSource.VALIDATED))
        // An older link of the farm to another password login gives way.
        app.database.authDataDao().insert(AuthData("auth-0", 0, "old", "old", AuthSource.VALIDATED))
        app.database.exploitationAuthDatumDao().insert(ExploitationAuthDatum("link-0", 0, "farm-1", "auth-0"))

        val ui = UiModule(app)
        // The screen is opened for farm-1 and PASSWORD logins.
        val viewModel = AssignStateFactory.create(ui, "farm-1", AuthType.PASSWORD)
        // onSelect is only available on the Success value, so the test waits for the load to
        // finish first.
        val state = withTimeout(60_000) { viewModel.uiState.first { it.loadState is UiRequest.Success } }
        // UiModule.idle is called after the load and before the selection.
        ui.idle()
        (state.loadState as UiRequest.Success).value.onSelect("auth-1")

        // The table is read every 50 ms until its only link points to auth-1. A new link added
        // beside link-0 would not satisfy the loop, so passing it also shows the old link is gone.
        // The timeout fails the test after 60 s.
        val links = withTimeout(60_000) {
            var links = app.database.exploitationAuthDatumDao().getAll()
            while (links.map { it.authDataId } != listOf("auth-1")) {
                delay(50)
                links = app.database.exploitationAuthDatumDao().getAll()
            }
            links
        }
        // The remaining link must belong to farm-1.
        assertEquals(listOf("farm-1"), links.map { it.exploitationId })
    }
}
