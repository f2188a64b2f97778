/*
 * Deletes an event group by reading its type from the database and handing the same parameters to
 * the handler for that type. Most types go to another ScopedAction run through
 * withParams(params).refresh(), while the largest block of types goes straight to
 * EventGroupCleaner with only the group id. Parameters must be set before refresh runs. Sync,
 * generic, imported and movement groups are rejected with AppException, and the companion list
 * names exactly those four types.
 */
package net.zalvitro.cleanup

import net.zalvitro.AppException
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.birthimport.ImportChildrenUseCase
import net.zalvitro.state.refresh.ArchiveGroupUseCase
import net.zalvitro.state.refresh.RestoreGroupUseCase
import net.zalvitro.usecase.event.EventGroupVacaUpdateUseCase
import net.zalvitro.events2.StageUpdateUseCase
import net.zalvitro.animal.status.AnimalStatusUpdater
import net.zalvitro.usecase.vaca.VacaEventSyncUseCase
import net.zalvitro.paging.EventRefreshUseCase
import net.zalvitro.sync3.VacaSyncUseCase
import net.zalvitro.herdname.MoveExecuteUseCase
import net.zalvitro.usecases.purchase.VacaEventsUseCase
import net.zalvitro.domain.sale.ProcessSaleEventsUseCase
import net.zalvitro.sales.ApplyEventGroupUseCase

/**
 * Keeps one collaborator per type family; sessionController is only passed on to the ScopedAction
 * base and is not stored as a property here.
 */
class DeleteEventGroupUseCase(
    sessionController: SessionController,
    val eventGroupDao: EventGroupDao,
    val processSaleEventsUseCase: ProcessSaleEventsUseCase,
    val animalStatusUpdater: AnimalStatusUpdater,
    val eventGroupCleaner: EventGroupCleaner,
    val stageUpdateUseCase: StageUpdateUseCase,
    val vacaEventSyncUseCase: VacaEventSyncUseCase,
    val eventRefreshUseCase: EventRefreshUseCase,
    val vacaSyncUseCase: VacaSyncUseCase,
    val moveExecuteUseCase: MoveExecuteUseCase,
    val eventGroupVacaUpdateUseCase: EventGroupVacaUpdateUseCase,
    val vacaEventsUseCase: VacaEventsUseCase,
    val applyEventGroupUseCase: ApplyEventGroupUseCase,
    val archiveGroupUseCase: ArchiveGroupUseCase,
    val restoreGroupUseCase: RestoreGroupUseCase,
    val importChildrenUseCase: ImportChildrenUseCase
) : ScopedAction<Unit, EventGroupIdParams>(sessionController) {

    override suspend fun refresh() {

        // The !! makes refresh throw NullPointerException when no parameters were set, so an
        // EventGroupIdParams must be supplied first.
        val params = getParams()!!
        // Destructuring reads component1 of the data class, which is eventGroupId.
        val (eventGroupId) = params
        // An id with no stored group also throws here, before any handler runs, so nothing is
        // deleted for an unknown id.
        val eventGroup = eventGroupDao.getById(eventGroupId)!!

        // Every delegating branch passes the unchanged params object, so a WEANING group and a
        // SEPARATION group with the same id reach stageUpdateUseCase with identical input.
        when (eventGroup.eventType) {

            EventType.WEANING,
            EventType.SEPARATION -> stageUpdateUseCase.withParams(params).refresh()

            EventType.DISPOSAL -> processSaleEventsUseCase.withParams(params).refresh()

            // Inseminations and health states: their animals' reproductive flags are resolved again.
            EventType.HEALTH_STATE,
            EventType.ARTIFICIAL_INSEMINATION -> animalStatusUpdater.withParams(params).refresh()

            // These types share one cleanup call that takes only the group id, with no second
            // argument.
            EventType.PREGNANCY_DIAGNOSIS,
            EventType.PREGNANCY,
            EventType.NOT_PREGNANT,
            EventType.ON_HEAT,
            EventType.CONCEPTION,
            EventType.VACCINATION,
            EventType.VET_TREATMENT,
            EventType.SANITATION,
            EventType.DRY_OFF,
            EventType.DRIED_OFF,
            EventType.ABORTION,
            EventType.CALVING,
            EventType.BIRTH_INFO,
            EventType.DIFFICULT_CALVING,
            EventType.NEW_CALF,
            EventType.ELIMINATION,
            EventType.DISOWNMENT_OR_RETURN,
            EventType.OFFSPRING_DEATH,
            EventType.DIAGNOSTIC,
            EventType.ADVERSE_EVENT,
            EventType.TEST ->
                eventGroupCleaner.removeGroupAndRelated(eventGroupId)

            // Same cleanup as above, but only milk records pass true as the second argument.
            EventType.MILK_PRODUCTION ->
                eventGroupCleaner.removeGroupAndRelated(
                    eventGroupId,
                    true
                )

            // Each of these types has its own handler, reached through the same
            // withParams(params).refresh() pattern as the branches above.
            EventType.HERD_TYPE_CHANGE -> moveExecuteUseCase.withParams(params).refresh()
            EventType.DEATH -> eventGroupVacaUpdateUseCase.withParams(params).refresh()
            EventType.INTERNAL_SALE -> applyEventGroupUseCase.withParams(params).refresh()
            EventType.ARCHIVE -> archiveGroupUseCase.withParams(params).refresh()
            EventType.RESTORE -> restoreGroupUseCase.withParams(params).refresh()
            EventType.BIRTH -> importChildrenUseCase.withParams(params).refresh()

            // ============================================================
            // INVALID DELETE GROUPS
            // ============================================================

            EventType.SYNC,
            EventType.GENERIC,
            EventType.IMPORTED -> throw AppException(
                "Not valid eventGroup type ${eventGroup.eventType}"
            )

            // BREED, ANIMAL_LABEL, ARRIVAL and BODY_CONDITION each map to a different use case,
            // again with the unchanged params.
            EventType.BREED -> vacaEventSyncUseCase.withParams(params).refresh()

            EventType.ANIMAL_LABEL -> vacaSyncUseCase.withParams(params).refresh()

            EventType.ARRIVAL -> vacaEventsUseCase.withParams(params).refresh()
            EventType.BODY_CONDITION -> eventRefreshUseCase.withParams(params).refresh()

            // Movement groups are refused here just like the invalid types, so reaching this
            // branch raises AppException and deletes nothing.
            EventType.MOVEMENT -> throw AppException(
                "Movement event groups must be deleted through DeleteMovementUseCase"
            )
        }
    }

    companion object {
        // Event group types this use case refuses to delete.
        val supportedTypes = listOf(
            EventType.SYNC,
            EventType.GENERIC,
            EventType.IMPORTED,
            EventType.MOVEMENT
        )
    }
}
