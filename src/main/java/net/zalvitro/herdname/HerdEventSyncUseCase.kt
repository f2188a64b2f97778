/*
 * Moves a herd's animals to a destination herd and records the move as an event group. dispatch
 * stores the parameters, and refresh reads them through value!!, so dispatch must be called first.
 * refresh loads the herd's entries once, runs the move check unless the change is marked complete,
 * and then changes the herd id of each active animal. It then creates a herd change, saves an
 * event group through enqueue and save, adds one event per active animal, and finally deletes the
 * herd's animal entries.
 */
package net.zalvitro.herdname

import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.relations.AnimalCountWithVaca
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.herds.create.HerdChangeFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.CreateEventGroupUseCase
import net.zalvitro.herdname.MoveCheckUseCase.MoveCheckParams
import net.zalvitro.herdname.MoveCheckUseCase.MoveCheckResult

class HerdEventSyncUseCase(
    sessionController: SessionController,
    var syncStateStore: CreateEventGroupUseCase,
    var vacaRepository: VacaRepository,
    var herdRepository: AnimalRepository,
    var sessionRepository: HerdRepository,
    var eventPublisher: MoveCheckUseCase,
    var herdApi: HerdChangeUseCase,
) : ScopedAction<MoveCheckResult, HerdEventSyncUseCase.SyncState>(sessionController) {

    /**
     * A complete value of true skips the move check; herdId is turned into a key before any
     * lookup.
     */
    class SyncState(val herdId: String, val herdSummary: HerdChangeFormData, val complete: Boolean)

    /** Sets the change to run next. */
    fun dispatch(state: SyncState) = setParams(state)

    /**
     * The check runs before any write, so a result other than OK returns with nothing changed; the
     * entries list read here is reused by every later step.
     */
    override suspend fun refresh(): MoveCheckResult {
        val newHerdData = value!!.herdSummary.toValidFormData()

        val entries = herdRepository.getHerdEntries(currentUserId())
        val result = publishEvents(entries, newHerdData.destinationHerdId)
        if (result != MoveCheckResult.OK) return result
        changeHerdIds(entries, newHerdData.destinationHerdId)
        val group = fetchAndStoreEventGroup(
            date = newHerdData.date,
            newHerdId = newHerdData.destinationHerdId
        )
        // Each moved animal gets its herd-change event in the group, as the group's other makers give theirs.
        syncStateStore.eventGroupRepository.eventRepository.ensureIds(entries.filter { it.vaca.state == VacaState.ACTIVE }.map {
            // Each event copies the saved group's date, type and comments and links to it by group
            // id.
            Event("FAKE_ID", eventDate = group.date, eventType = group.eventType, comments = group.comments, vacaId = it.vaca.id, eventGroupId = group.id)
        })
        /**
         * Deletion comes last because the steps above still need the entries' animal ids.
         */
        herdRepository.deleteAnimalsByHerd(currentUserId())
        return MoveCheckResult.OK
    }

    private suspend fun publishEvents(
        entries: List<AnimalCountWithVaca>,
        newHerdId: String
    ): MoveCheckResult {
        // With complete set, the check is skipped and OK lets refresh go on.
        if (value!!.complete) return MoveCheckResult.OK
        val entrySet = AnimalCountWithVaca.toStageSet(entries)

        // The publisher reads its parameters from value, so they must be set before execute.
        eventPublisher.value = MoveCheckParams(entrySet, newHerdId)
        return eventPublisher.execute()
    }

    private suspend fun changeHerdIds(
        entries: List<AnimalCountWithVaca>,
        newHerdId: String
    ) {
        for (AnimalCountWithVaca in entries) {
            val vaca = AnimalCountWithVaca.vaca
            // Animals in any other state keep their current herd id.
            if (vaca.state == VacaState.ACTIVE) {
                var newHerdId: String? = newHerdId
                val herdId = "fakeHerd_noHerdId"
                // the placeholder herd id stands for "no herd"
                if (newHerdId == herdId) newHerdId = null
                vacaRepository.updateAndSave(vaca.id) {
                    // copy replaces only the herd id and keeps every other field of the animal.
                    it.copy(herdId = newHerdId)
                }
            }
        }
    }

    private suspend fun fetchAndStoreEventGroup(date: LocalDate, newHerdId: String): EventGroup {
        val herdChange = herdApi.createHerdChange(newHerdId, date)
        val params = CreateEventGroupUseCase.TagRequestParams(
            eventType = EventType.HERD_TYPE_CHANGE,
            herdName = herdChange.name,
            herdId = currentUserId(),
            date = date,
            herdChangeId = herdChange.herdChangeId
        )
        // The group that save returns is the one whose id and date the events in refresh use.
        syncStateStore.enqueue(requestTag = params)
        return syncStateStore.save()
    }

    private fun currentUserId(): String {
        // The same key serves both the entry lookup and the herdId of the event group request.
        return AnimalDao.toHerdKey(value!!.herdId)
    }
}
