/*
 * Inserts three event groups of different types into the app's database under the Vacuno species.
 * It then builds the list view model with an EventGroupFilter for the THIRD type group and waits
 * for the first UiRequest.Success. The disposal and internal sale groups are expected in both the
 * list and the summary, and the vet treatment in neither.
 */
package net.zalvitro.ui.eventgroups.list

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.EventGroup
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter
import org.junit.jupiter.api.extension.RegisterExtension

/** The event group list over the app's own database: a group filter keeps the groups of its types only. */
class EventGroupListViewModelTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun theCommercialGroupListsSalesNotTreatments() = runBlocking {
        val app = tempHome.app()
        // A species is selected before the list view model is built.
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        // All three groups are dated now; only their ids and event types differ.
        app.eventGroupDao.insert(EventGroup(id = "sale", eventType = EventType.DISPOSAL, date = Clock.System.now()))
        app.eventGroupDao.insert(EventGroup(id = "vet", eventType = EventType.VET_TREATMENT, date = Clock.System.now()))
        // An internal sale is commercial too: the list that offers to create one shows it.
        app.eventGroupDao.insert(EventGroup(id = "internal", eventType = EventType.INTERNAL_SALE, date = Clock.System.now()))

        // The filter for THIRD is expected to keep DISPOSAL and INTERNAL_SALE and drop
        // VET_TREATMENT.
        val vm = UiModule(app).eventGroupsListViewModel(EventGroupFilter(EventType.EventTypeGroup.THIRD))
        // The first Success state is taken and cast, so a later state is not read.
        val shown = withTimeout(60_000) { vm.uiState.first { it is UiRequest.Success } as UiRequest.Success }

        // The ids are compared as a set, since the test fixes no order for the list.
        assertEquals(setOf("sale", "internal"), shown.value.events.map { it.eventGroup.id }.toSet())
        // The summary's event types, as a set, must match those of the listed groups.
        assertEquals(setOf(EventType.DISPOSAL, EventType.INTERNAL_SALE), shown.value.summary.map { it.eventType }.toSet())
        app.database.close()
    }
}
