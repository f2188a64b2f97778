package net.zalvitro.events2

import kotlin.time.Clock
import net.zalvitro.AppException
import net.zalvitro.ResourceException
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.vacaPendingEvents
import net.zalvitro.resources.vacaStateMismatch

/** Validates state change events of a vaca and resolves its last known state. */
class VacaStateResolver(
        val dao: VacaDao,
        val eventStore: EventDao
) {

    /** Validates that the state **is** what it needs to be and that there are no pending
     * events that prevent the transition of states. */
    suspend fun handleStateChange(event: Event, vaca: Vaca) {
        val stage = event.eventKind.stage ?: throw AppException("Not an stateChangeEvent: ${event.eventKind}")

        // The event's stage must equal the vaca's linkedDetails.
        if (stage != vaca.stage) throw ResourceException(Res.Strings.vacaStateMismatch)
        // Only a Dry transition is blocked by pending events.
        if (stage == Stage.ADULT && hasPendingEvent(vaca.id)) {
            throw ResourceException(Res.Strings.vacaPendingEvents)
        }
    }

    /** Will find the last state, or resolve it based on the kind of event sent. */
    suspend fun resolveState(vacaId: String, type: EventType): Stage = findVacaState(vacaId) ?: when (type.stage){
        // With no recorded state change, the prior stage is taken as the one before the event's
        // stage; e.g. a Dry event on a vaca without history resolves to Pregnant. Open has no
        // predecessor.
        Stage.CALF, null -> throw AppException("Should not occur")
        Stage.WEANED -> Stage.CALF
        Stage.FEEDER, Stage.REPLACEMENT -> Stage.WEANED
        Stage.ADULT -> Stage.REPLACEMENT
    }

    /**
     * Null when no state-change event exists or its kind has no stage.
     */
    suspend fun findVacaState(vacaId: String): Stage? = eventStore
        .findLatestEvent(vacaId, EventType.stateChangeTypes())
        ?.event?.eventKind
        ?.stage

    suspend fun hasPendingEvent(vacaId: String): Boolean = eventStore.getByVacaId(vacaId).count { it.eventDate > Clock.System.now() } != 0
}

/** The stage an event of this kind moves the animal to (weaning and separation: weaned); null for the other kinds. */
val EventType.stage: Stage?
    get() = when (this) {
        EventType.WEANING, EventType.SEPARATION -> Stage.WEANED
        else -> null
    }

/** The kinds of event that change an animal's stage. */
fun EventType.Companion.stateChangeTypes(): List<EventType> = EventType.entries.filter { it.stage != null }
