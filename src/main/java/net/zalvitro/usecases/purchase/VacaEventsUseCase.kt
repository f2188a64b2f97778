/*
 * Undoes an ARRIVAL event group named by the current EventGroupIdParams. refresh loads the group
 * with its animals, and the !! throws if the group is missing. require throws if the type is not
 * ARRIVAL. It then runs tracker cleanup for each animal, removes the group and its related data,
 * and runs tracker again for each animal. The animal list is captured before removal, so both
 * passes use the same ids.
 */
package net.zalvitro.usecases.purchase

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.cleanup2.AnimalIdParams
import net.zalvitro.cleanup2.EventCleanupUseCase

class VacaEventsUseCase(
    session: SessionController,
    var repository: VacaRepository,
    private val formSource: EventGroupCleaner,
    private val vacaDao: EventGroupDao,
    private val tracker: EventCleanupUseCase
) : ScopedAction<Unit, EventGroupIdParams>(session) {

    override suspend fun refresh() {
        val eventGroup = vacaDao.findEventGroupWithDetails(currentValue()!!.eventGroupId)!!
        require(eventGroup.eventGroup.eventType == EventType.ARRIVAL)

        trackVacas(eventGroup.vacas)
        formSource.removeGroupAndRelated(currentValue()!!.eventGroupId, true)
        trackVacaUpdates(eventGroup.vacas)
    }

    /**
     * setParams comes before deleteEventData for each animal because the tracker holds one animal
     * id at a time.
     */
    private suspend fun trackVacas(vacas: List<Vaca>) {
        vacas.forEach {
            tracker.track(AnimalIdParams(it.id))
            tracker.deleteEventData()
        }
    }

    /**
     * This pass runs after removeGroupAndRelated, so execute sees each animal without the removed
     * group.
     */
    private suspend fun trackVacaUpdates(vacas: List<Vaca>) {
        vacas.forEach {
            tracker.track(AnimalIdParams(it.id))
            tracker.execute()
        }
    }
}

/** Takes the animal to clean up next. */
private fun EventCleanupUseCase.track(params: AnimalIdParams) = setParams(params)
