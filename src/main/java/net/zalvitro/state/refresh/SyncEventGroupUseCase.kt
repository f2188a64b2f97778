/*
 * Shifts the events of an event group to a new date and, for herd type changes, refreshes herd
 * names afterwards. execute reads the group, rejects archive and restore groups before changing
 * anything, and hands the date move to the shifter. For HERD_TYPE_CHANGE groups it then collects
 * the animal ids of events whose first animal is in the default state and passes them to the
 * resolver.
 */
package net.zalvitro.state.refresh

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.EventType
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.cleanup.EventDateShifter
import net.zalvitro.herdname.HerdNameResolver

class SyncEventGroupUseCase(
    private val repository: EventGroupRepository,
    private val dateShifter: EventDateShifter,
    private val herdNameResolver: HerdNameResolver,
) : ParameterizedAction<Unit, SyncEventGroupUseCase.Params>() {

    companion object{
        // Groups of these types may not have their date shifted
        val UNSUPPORTED_TYPES = listOf(
            EventType.ARCHIVE,
            EventType.RESTORE
        )
    }

    data class Params(
        val eventGroupId: String,
        val date: LocalDate
    )

    override suspend fun execute() {
        /**
         * Throws if execute runs before its parameters are set.
         */
        val params = value!!
        val group = repository.findById(params.eventGroupId)!!
        /**
         * Throws IllegalArgumentException before any date is shifted, so a rejected group stays
         * unchanged.
         */
        require(group.eventType !in UNSUPPORTED_TYPES)

        dateShifter.shiftEvents(params.eventGroupId, params.date)

        if (group.eventType != EventType.HERD_TYPE_CHANGE) return

        /**
         * An event with no animal gives null, and null == true is false, so that event is dropped;
         * the ids come from the event itself, not from the animal.
         */
        val idsE = repository.eventGroupDao.findWithDetails(params.eventGroupId)!!.events.filter {
            it.vaca?.isDefaultState() == true
        }.map { it.event.vacaId }

        herdNameResolver.refreshHerdNames(idsE)
    }
}

/** The event's animal, the first it holds. */
private val EventWithVacas.vaca get() = firstVaca

private fun Vaca.isDefaultState() = state == VacaState.DEFAULT
