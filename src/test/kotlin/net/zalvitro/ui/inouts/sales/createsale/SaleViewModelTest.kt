/*
 * Seeds two farms with one cow each, tags both cows "sale" and opens the sale form for farm A. The
 * form must list only cow 1, since cow 2 belongs to farm B. The test then checks the navigation
 * that addSoldAnimal emits. Finally it checks that save sells cow 1 out of its herd, records one
 * DISPOSAL group and empties the "sale" tag, while cow 2 stays ACTIVE.
 */
package net.zalvitro.ui.inouts.sales.createsale

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import androidx.navigation.navOptions
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.inouts.sales.SalesDestinations
import net.zalvitro.ui.navigation.NavigationAction
import org.junit.jupiter.api.extension.RegisterExtension

/** The sale form over the app's own database: it keeps only the picked animals of the origin farm; saving sells them, out of their herd, under a DISPOSAL group. */
class SaleViewModelTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * Every cow starts ACTIVE in "herd-1"; only the id and the farm vary.
     */
    private fun cow(id: String, farm: String) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = farm, motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = "herd-1",
        officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    @Test
    fun sellsThePickedAnimalsOfTheOriginFarm() = runBlocking {
        val app = tempHome.app()
        val db = app.database
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        db.exploitationDao().insert(Exploitation(id = "B", code = "ES02", owned = true))
        db.vacaDao().insert(cow("1", "A"))
        db.vacaDao().insert(cow("2", "B"))
        // Both cows are picked under the "sale" tag, but only cow 1 belongs to the origin farm.
        db.animalDao().insert(TagEntry("sale", "1"))
        db.animalDao().insert(TagEntry("sale", "2"))

        val ui = UiModule(app)
        val vm = createSaleViewModel(ui, originExploitationId = "A")
        // Waits for a Success with exactly one item, skipping loading states and any list of
        // another size.
        val shown = withTimeout(60_000) {
            vm.uiState.first { (it.loadState as? UiRequest.Success)?.value?.items?.size == 1 }
        }
        assertEquals("1", (shown.loadState as UiRequest.Success).value.items.single().vaca.id)

        ui.idle()
        // The animal picker opens on top of the form, keeping the back stack, so its navigateUp returns to the form.
        vm.addSoldAnimal()
        // Takes the first non-null event; the cast fails with ClassCastException if it is another
        // kind of NavigationAction.
        val open = withTimeout(10_000) { ui.navigator.distinctEvents.first { it != null } } as NavigationAction.NavigateToDestination
        assertEquals(SalesDestinations.AddAnimalsToSale("A"), open.destination)
        // -1 is the popUpToId that NavOptions reports when no popUpTo destination is set.
        assertEquals(-1, navOptions(open.navOptions).popUpToId)

        // save finishes in the background, so this polls every 50 ms until cow 1 is SOLD and the
        // "sale" tag is empty.
        vm.save()
        withTimeout(60_000) { while (db.vacaDao().findById("1")!!.state != VacaState.SOLD || db.animalDao().getByTag("sale").isNotEmpty()) delay(50) }
        assertEquals(null, db.vacaDao().findById("1")!!.herdId)
        // Exactly one event group exists after the sale, and its type is DISPOSAL.
        assertEquals(listOf(EventType.DISPOSAL), db.eventGroupDao().getAll().map { it.eventType })
        // Cow 2 was tagged but belongs to farm B, so it is not sold.
        assertEquals(VacaState.ACTIVE, db.vacaDao().findById("2")!!.state)
        assertEquals(emptyList(), db.animalDao().getByTag("sale"))
        db.close()
    }
}
