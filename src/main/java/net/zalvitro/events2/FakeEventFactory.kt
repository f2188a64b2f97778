/*
 * Builds unsaved Event objects that carry the fixed placeholder id "FAKE_ID" and 0. One builder
 * takes the animal and exploitation ids from a Vaca, and the other takes them as raw strings.
 */
package net.zalvitro.events2

import kotlin.time.Clock
import kotlin.time.Instant
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType

/** The fake events stored locally until the server gives them their ids. */
object FakeEventFactory {

/**
 * eventDate defaults to the current time, and callers can pass another instant.
 */
fun createFakeEventFromVaca(
    vaca: Vaca,
    eventKind: EventType,
    comments: String? = null,
    eventGroupId: String? = null,
    eventDate: Instant = Clock.System.now()
): Event = Event(
    "FAKE_ID",
    0,
    eventDate = eventDate,
    eventType = eventKind,
    comments = comments,
    vacaId = vaca.id,
    eventGroupId = eventGroupId,
    exploitationId = vaca.exploitationId
)

/**
 * Unlike createFakeEventFromVaca, this always stamps the current time.
 */
fun createFakeEvent(
    vacaId: String,
    exploitationId: String,
    eventKind: EventType,
    comments: String? = null,
    eventGroupId: String? = null
): Event {
    return Event(
        "FAKE_ID",
        0,
        eventDate = Clock.System.now(),
        eventType = eventKind,
        comments = comments,
        vacaId = vacaId,
        eventGroupId = eventGroupId,
        exploitationId = exploitationId,
    )
}
}
