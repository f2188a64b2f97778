/*
 * Seeds one member and three animals, two in assoc-1 and one in another association, then builds
 * the stats view model for assoc-1 through AssociationPortalViewModelFactory. The test waits on
 * dashboardState for a UiRequest.Success that wraps a LoadResult.Success, then unwraps the same
 * two layers to check the dashboard's counts.
 */
package net.zalvitro.ui.associationportal

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.stats.AssociationPortalViewModelFactory
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import org.junit.jupiter.api.extension.RegisterExtension
import standin.server.AssociationAnimal
import standin.server.Member
import standin.server.id

/** The association portal's stats screen state, from the app module through its view model, against the stand-in server. */
class AssociationPortalStatsTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    /**
     * Gender, birth date and status vary from animal to animal, since the counts below depend on
     * them; the code is FR plus the id.
     */
    private fun animal(id: String, gender: Gender, born: LocalDate?, status: ValidationStatus) =
        AnimalRpc(id, "FR$id", null, null, gender, null, Species.Vacuno, status, born)

    @Test
    fun dashboardCountsMembersAndAnimalsByStatus() = runBlocking {
        val record = standIn.signUp("ana@farm.test")
        standIn.store.write {
            members += Member("assoc-1", MemberRpc("m1", record.id, "ana@farm.test", "Ana", null, true, true))
            // Animal 1 is a female born in 2015 and Valid; animal 2 is a male with no birth date
            // and Pending.
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("1", Gender.FEMALE, LocalDate(2015, 1, 1), ValidationStatus.Valid))
            associationAnimals += AssociationAnimal("assoc-1", record.id, animal("2", Gender.MALE, null, ValidationStatus.Pending))
            // Animal 3 belongs to another association and stays out of the counts, so the total is
            // 2.
            associationAnimals += AssociationAnimal("other", record.id, animal("3", Gender.MALE, null, ValidationStatus.Valid))
        }
        val app = standIn.app(standIn.session(record))
        val viewModel = AssociationPortalViewModelFactory.create(UiModule(app), "assoc-1")

        val loaded = withTimeout(60_000) {
            // Both layers must be Success; a successful request that carries a failed load result
            // keeps the wait going.
            viewModel.dashboardState.first { (it.loadState as? UiRequest.Success)?.value?.data is LoadResult.Success }
        }
        val dashboard = ((loaded.loadState as UiRequest.Success).value.data as LoadResult.Success).value
        assertEquals(2, dashboard.animalCounts.total)
        // adultosF is expected to be 1, and animal 1 is the only female.
        assertEquals(1, dashboard.animalCounts.adultosF)
        // The primary, secondary and optional counts are each expected to be 1 for this data.
        assertEquals(1, dashboard.primaryCount)
        assertEquals(1, dashboard.secondaryCount)
        assertEquals(1, dashboard.optionalCount)
    }
}
