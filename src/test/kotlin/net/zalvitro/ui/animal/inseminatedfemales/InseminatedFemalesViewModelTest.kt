/*
 * Checks the view model that lists the females inseminated by one bull, reading a temporary Room
 * database. Each female gets an artificial insemination by the bull, tied through an event group
 * to an insemination event of her own, and the two females differ only in the flag passed as
 * animal's third argument. The test waits for the first successful state, opens one female and
 * reads the navigation event queued, then flips the filter and waits for a state that lists both.
 */
package net.zalvitro.ui.animal.inseminatedfemales

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Insemination
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.navigation.NavigationEventQueue
import androidx.navigation.navOptions
import net.zalvitro.ui.tempDatabase

class InseminatedFemalesViewModelTest {

    /**
     * Every animal is an active adult Vacuno; only gender and the third argument vary.
     */
    private fun animal(id: String, gender: Gender, fucked: Boolean?) = Vaca(
        id = id, poultryNumber = id, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = gender,
        raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
        fucked = fucked, herdId = null, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun listsTheFemalesInseminatedByTheBull() = runBlocking {
        val db = tempDatabase()
        db.vacaDao().insert(animal("bull", Gender.MALE, null))
        db.vacaDao().insert(animal("cow", Gender.FEMALE, true))
        db.vacaDao().insert(animal("open", Gender.FEMALE, false))
        for (cow in listOf("cow", "open")) {
            // The insemination's last argument is the bull's id; the group links to the
            // insemination by inseminationId and the event links the group to the cow.
            db.inseminationDao().insert(Insemination("ins-$cow", 0, LocalDate(2026, 3, 12), InseminationType.ARTIFICIAL, "bull"))
            db.eventGroupDao().insert(
                EventGroup("group-$cow", 0, EventType.ARTIFICIAL_INSEMINATION, Instant.parse("2026-03-12T10:00:00Z"), inseminationId = "ins-$cow")
            )
            db.eventDao().insert(
                Event("event-$cow", 0, Instant.parse("2026-03-12T10:00:00Z"), EventType.ARTIFICIAL_INSEMINATION, vacaId = cow, eventGroupId = "group-$cow")
            )
        }

        // A shared queue lets the test read where the view model navigates.
        val navigator = NavigationEventQueue()
        val viewModel = InseminatedFemalesViewModel("bull", navigator, db.inseminationDao())
        // Only the female still inseminated is listed at first.
        val current = withTimeout(60_000) { viewModel.state.first { it.loadState is UiRequest.Success } }
        val currentData = (current.loadState as UiRequest.Success).value
        // Only cow, whose flag is true, is listed; open, flagged false, is not.
        assertEquals(listOf("cow"), currentData.inseminatedFemales.map { it.female.id })

        // A female opens on top of the list (nothing popped), so back returns to it.
        currentData.onShowAnimal("cow")
        // distinctEvents can hold null, so the first non-null event is the navigation onShowAnimal
        // queued.
        val opened = navigator.distinctEvents.first { it != null } as NavigationAction.NavigateToDestination
        assertEquals(AnimalDestinations.AnimalShowScreen("cow"), opened.destination)
        // -1 is the NavOptions value when no pop-up destination was set.
        assertEquals(-1, navOptions(opened.navOptions).popUpToId)

        // The toggle lists every female whose latest insemination is by the bull (the new flag may
        // first pair with the old list).
        currentData.onToggleOnlyCurrentlyInseminated()
        // Waiting on the flag alone could stop at a state still holding one female; also requiring
        // two entries skips it.
        val all = withTimeout(60_000) {
            viewModel.state.first { state ->
                val data = (state.loadState as? UiRequest.Success)?.value
                data?.onlyCurrentlyInseminated == false && data.inseminatedFemales.size == 2
            }
        }
        // Order is not asserted, so the ids are compared as sets.
        assertEquals(setOf("cow", "open"), (all.loadState as UiRequest.Success).value.inseminatedFemales.map { it.female.id }.toSet())
        db.close()
    }
}
