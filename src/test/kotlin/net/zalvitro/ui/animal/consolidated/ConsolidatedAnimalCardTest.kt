/*
 * Checks that an animal held only in an association's consolidated record on the StandIn server
 * reaches the app through sync and opens as a card that can generate its pedigree PDF. The server
 * store is seeded with a membership and an association animal under the signed-up account's id.
 * The app is built on that account's session, a full sync pulls both records down, and the card
 * view model's state flow is awaited until its load succeeds.
 */
package net.zalvitro.ui.animal.consolidated

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.Member
import standin.server.id

/** An animal's association card (the consolidated record, which offers its pedigree PDF), against the stand-in server (the PDF saved: AssociationPortalAnimalShowTest). */
class ConsolidatedAnimalCardTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theCardShowsTheAssociationRecord() = runBlocking {
        val record = standIn.signUp("eva@farm.test")
        standIn.store.write {
            members += Member("assoc-1", MemberRpc("m1", record.id, "eva@farm.test", "Eva", null, false, true))
            associationAnimals += AssociationAnimal(
                "assoc-1", record.id, AnimalRpc("c1", "FR1", "Vedette", null, Gender.FEMALE, null, Species.Vacuno, ValidationStatus.Valid, null)
            )
        }
        val app = standIn.app(standIn.session(record))
        // The membership and the consolidated record reach the app only through its sync download.
        app.syncManager3.syncAll()
        // The local membership is checked before the card loads, so a sync that brought nothing
        // down fails here rather than as a load that never succeeds.
        assertEquals(listOf("assoc-1"), app.farmerAssociationMemberRepository.loadByFarmId(record.id).map { it.farmerAssociationId })
        val viewModel = AnimalShowViewModelFactory.create(UiModule(app), "c1")
        // The state begins in a non-success load state; first waits for Success, and withTimeout
        // fails the test after 60 seconds instead of hanging.
        val shown = withTimeout(60_000) { viewModel.state.first { it.loadState is UiRequest.Success } }
        val card = (shown.loadState as UiRequest.Success).value
        assertEquals("Vedette", card.data.animal.name)
        // The card must offer PDF generation for this association animal.
        assertTrue(card.canGeneratePdf)
    }
}
