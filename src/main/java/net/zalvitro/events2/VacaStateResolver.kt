package net.zalvitro.events2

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
        if (stage == Stage.Dry && hasPendingEvent(vaca.id)) {
            throw ResourceException(Res.Strings.vacaPendingEvents)
        }
    }

    /** Will find the last state, or resolve it based on the kind of event sent. */
    suspend fun resolveState(vacaId: String, type: EventType): Stage = findVacaState(vacaId) ?: when (type.stage){
        // With no recorded state change, the prior stage is taken as the one before the event's
        // stage; e.g. a Dry event on a vaca without history resolves to Pregnant. Open has no
        // predecessor.
        Stage.Open, null -> throw AppException("Should not occur")
        Stage.Inseminated -> Stage.Open
        Stage.NotPregnant, Stage.Pregnant -> Stage.Inseminated
        Stage.Dry -> Stage.Pregnant
    }

    /**
     * Null when no state-change event exists or its kind has no stage.
     */
    suspend fun findVacaState(vacaId: String): Stage? = eventStore
        .findLatestEvent(vacaId, EventType.stateChangeTypes())
        ?.event?.eventKind
        ?.stage

    suspend fun hasPendingEvent(vacaId: String): Boolean = dao.countPendingEvents(vacaId) != 0
}
