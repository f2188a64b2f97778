/*
 * Builds two EventListViewModel instances for the same animal over a temporary database, one with
 * an empty EventFilter and one with the FIRST event-type group, and waits for each uiState to
 * reach UiRequest.Success. The unfiltered one must show both events and the animal itself. The
 * filtered one must show only the insemination, so the test relies on ARTIFICIAL_INSEMINATION
 * being in group FIRST and VET_TREATMENT not.
 */
package net.zalvitro.ui.events.list

import app.component.AppUiMessageComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.events.list.filter.EventFilter
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationEventQueue
import kotlin.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import net.zalvitro.ui.tempDatabase

/** An animal's event list over the real database: its events, narrowed by the event-type group filter. */
class EventListViewModelTest {
    /**
     * JUnit 5 creates a new test instance for each test method by default, so each test gets its
     * own database.
     */
    private val db = tempDatabase()

    /**
     * The id is spliced in after a leading zero as the day of the month, so "1" gives day 01 and
     * "2" gives day 02. Only single-digit ids from 1 to 9 give a parseable instant. Every event
     * belongs to the animal "cow".
     */
    private fun event(id: String, type: EventType) =
        Event(eventId = id, eventDate = Instant.parse("2026-01-0${id}T00:00:00Z"), eventType = type, vacaId = "cow")

    @Test
    fun listsTheAnimalsEventsByGroup() = runBlocking {
        // Inserts the animal the events refer to; the Success state carries it back as
        // animal.vaca.
        db.vacaDao().insert(Vaca(
            id = "cow", poultryNumber = null, code = "ES1", birthDate = LocalDate(2021, 3, 1),
            gender = Gender.FEMALE, raceId = null, exploitationId = null, motherId = null,
            fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
            stage = Stage.ADULT, species = Species.Vacuno,
        ))
        db.eventDao().insert(event("1", EventType.ARTIFICIAL_INSEMINATION))
        db.eventDao().insert(event("2", EventType.VET_TREATMENT))

        val all = EventListViewModel("cow", AppUiMessageComponent(MessageSinkImpl()), EventFilter(), NavigationEventQueue(), db.eventDao(), db.vacaDao())
        // first skips loading states until a Success arrives. The 60-second timeout makes a state
        // that never loads fail the test instead of hanging it.
        val shown = withTimeout(60_000) { all.uiState.first { it is UiRequest.Success } as UiRequest.Success }
        // Compared as a set, so the order of the listed events is not checked.
        assertEquals(setOf("1", "2"), shown.value.events.map { it.event.id }.toSet())
        assertEquals("cow", shown.value.animal.vaca.id)

        val reproduction = EventListViewModel("cow", AppUiMessageComponent(MessageSinkImpl()),
            EventFilter(EventType.EventTypeGroup.FIRST), NavigationEventQueue(), db.eventDao(), db.vacaDao())
        val filtered = withTimeout(60_000) { reproduction.uiState.first { it is UiRequest.Success } as UiRequest.Success }
        // A list comparison works here because only one event passes the filter.
        assertEquals(listOf("1"), filtered.value.events.map { it.event.id })
        db.close()
    }
}
