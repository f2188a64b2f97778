/*
 * Marks a batch of animals with one event for a given date, after checking that each animal's
 * stage is allowed for this kind of group. A subclass supplies the group stage, the event kind and
 * the per-animal resolveVaca and processVaca steps. refresh reads value, so Params must be set
 * before refresh runs. It fetches the animals, validates them all, marks each one synced, and then
 * saves one event group with one placeholder event per animal.
 */
package net.zalvitro.events2

import net.zalvitro.events2.FakeEventFactory.createFakeEventFromVaca
import app.flow.combine.toInstant
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import net.zalvitro.ResourceException
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.animal_stage_not_allowed
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.animal.tagForPair
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.resourceText
import net.zalvitro.usecase.ScopedAction

abstract class EventConflictChecker(
    session: SessionController,
    val vacaRepository: VacaRepository,
    val groupRepository: EventGroupRepository,
    val eventRepository: EventRepository
) : ScopedAction<Boolean, EventConflictChecker.Params>(session) {
    abstract val groupType: Stage
    /**
     * This is lazy so that groupType is read only after the subclass has initialised its override,
     * not while the base constructor runs.
     */
    val allowedTypes: Set<Stage> by lazy { groupType.allowedStages() }

    data class Params(val ids: List<String>, val localDate: LocalDate) {
        /**
         * Wraps a single animal id into the list form, so single and batch calls share one path.
         */
        constructor(animalId: String, localDate: LocalDate) : this(listOf(animalId), localDate)
    }

    override suspend fun refresh(): Boolean {
        // An empty id list returns false before any repository is touched, which also keeps
        // getCommonAnimalId off an empty list.
        if (value!!.ids.isEmpty()) return false

        val vacas = vacaRepository.fetchByIds(value!!.ids)
        // Validation comes first, so a disallowed stage throws before any animal is marked synced
        // or any event is saved.
        validateVacas(vacas)
        persistEvents(vacas)
        syncEvents(vacas)
        return true
    }

    abstract suspend fun resolveVaca(vaca: Vaca): Vaca
    abstract suspend fun processVaca(vaca: Vaca)

    protected abstract val eventKind: EventType

    protected open suspend fun syncEvents(vacas: List<Vaca>) {
        // One group is created and shared by every animal's event, dated at the start of
        // Params.localDate.
        val group = createGroup(vacas, value!!.localDate.toInstant())
        vacas.forEach { saveEventFor(group, it) }
    }

    protected open suspend fun saveEventFor(group: EventGroup, vaca: Vaca) {
        val event = createFakeEventFromVaca(
            vaca = vaca,
            eventKind = eventKind,
            eventGroupId = group.id
        )
        eventRepository.ensureServerId(event)
    }

    /**
     * The group is built with a placeholder id, and the group returned by resolveAndFind is the
     * one used, so its id is what links the events.
     */
    protected suspend fun createGroup(vacas: List<Vaca>, eventDate: Instant): EventGroup {
        val commonExploitation = getCommonAnimalId(vacas)
        val eventGroup = EventGroup(
            "FAKE_ID",
            0,
            date = eventDate,
            eventType = eventKind,
            exploitationId = commonExploitation
        )
        return groupRepository.resolveAndFind(eventGroup)
    }

    private suspend fun persistEvents(vacas: List<Vaca>) {
        vacas.forEach { vacaRepository.markSynced(resolveVaca(it)) }
    }

    // Processes each animal and fails on the first one whose stage is not allowed.
    suspend fun validateVacas(vacas: List<Vaca>) {
        vacas.forEach {
            processVaca(it)
            // processVaca has already run for this animal and for every earlier one when a later
            // animal fails, so those side effects are not undone.
            if (!allowedTypes.contains(it.stage)) {
                val message = resourceText(
                    Res.string.animal_stage_not_allowed,
                    listOf(tagForPair(it, null) ?: UiText.empty())
                )
                throw ResourceException(message)
            }
        }
    }

    /**
     * Needs a non-empty list. If the animals' exploitation ids are "X" and "X" it returns "X"; for
     * "X" and "Y" it returns null, so the group carries no exploitation.
     */
    protected fun getCommonAnimalId(vacas: List<Vaca>): String? {
        val firstExploitationId = vacas[0].exploitationId
        vacas.forEach {
            if (it.exploitationId != firstExploitationId) {
                return null
            }
        }
        return firstExploitationId
    }
}
