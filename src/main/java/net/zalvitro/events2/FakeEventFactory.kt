package net.zalvitro.events2

import core.time.util.now
import kotlin.time.Instant
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType

/** The fake events stored locally until the server gives them their ids. */
object FakeEventFactory {

/**
 * eventDate defaults to the moment of the call, and the exploitation is taken from the animal.
 */
fun createFakeEventFromVaca(
    vaca: Vaca,
    eventKind: EventType,
    comments: String? = null,
    eventGroupId: String? = null,
    eventDate: Instant = Instant.now()
): Event = Event(
    "FAKE_ID",
    0,
    eventDate = eventDate,
    eventKind = eventKind,
    comments = comments,
    vacaId = vaca.id,
    eventGroupId = eventGroupId,
    globalAnimalId = vaca.exploitationId
)

fun createFakeEvent(
    vacaId: String,
    exploitationId: String,
    eventKind: EventType,
    comments: String? = null,
    eventGroupId: String? = null
): Event {
    // Unlike createFakeEventFromVaca, the date here is always the current instant.
    return Event(
        "FAKE_ID",
        0,
        eventDate = Instant.now(),
        eventKind = eventKind,
        comments = comments,
        vacaId = vacaId,
        eventGroupId = eventGroupId,
        globalAnimalId = exploitationId,
    )
}
}
