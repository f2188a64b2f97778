/*
 * Works out which herd a Vaca belongs to and stores it in herdId. An active calf takes its
 * mother's herdId. Otherwise the herd comes from the Vaca's latest herd-change event, unless a
 * later movement, internal sale or disposal supersedes it. A herd change names its herd either
 * through a linked record's destinationHerdId or through free text matched against herd locations.
 * refreshHerdNames and onEventChanged save the results through VacaRepository.
 */
package net.zalvitro.herdname

import net.zalvitro.data.room.EmptyDao
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.HerdDao
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository

class HerdNameResolver(
    private val repository: EventRepository,
    private val recordDao: EventDao,
    private val vacaRepository: VacaRepository,
    private val herdDao: HerdDao,
    private val herdChangeDao: EmptyDao,
) {
    // The mother's herd wins; otherwise the herd comes from the latest herd-change event.
    suspend fun resolveHerdName(vaca: Vaca): String? =
        resolveParentName(vaca) ?: resolveVacaName(vaca)

    private suspend fun resolveParentName(vaca: Vaca): String? {
        // Inactive animals and non-calves get null here, as does a calf whose mother record is
        // missing, so resolveHerdName falls through to the event-based lookup.
        if (vaca.state != VacaState.ACTIVE || vaca.stage != Stage.CALF) return null
        val motherId = vaca.motherId ?: return null
        return vacaRepository.findById(motherId)?.herdId
    }

    private suspend fun resolveVacaName(vaca: Vaca): String? {
        // Inactive animals get null from both paths, so refreshHerdNames clears their herdId.
        if (vaca.state != VacaState.ACTIVE) return null
        val latestMovement = recordDao.findLatestEvent(
            vaca.id,
            listOf(EventType.MOVEMENT, EventType.HERD_TYPE_CHANGE, EventType.INTERNAL_SALE, EventType.DISPOSAL),
        ) ?: return null
        // A later movement, transfer or sale hides any earlier herd change, so the result is null
        // rather than an older herd change's herd.
        if (latestMovement.event.eventKind != EventType.HERD_TYPE_CHANGE) return null
        val group = latestMovement.group?.eventGroup
        return if (group != null) {
            resolveGroupName(group)
        } else {
            latestMovement.event.commentText?.findEarliestHerdName()
        }
    }

    suspend fun resolveGroupName(group: EventGroup): String? {
        // Throws IllegalArgumentException for any other group type.
        require(group.eventType == EventType.HERD_TYPE_CHANGE)
        val herdChangeId = group.herdChangeId
        // A linked herd-change record takes precedence over the group's comments; if that record
        // is missing the result is null.
        return if (herdChangeId != null) {
            herdChangeDao.getById(herdChangeId)?.destinationHerdId
        } else {
            group.comments?.findEarliestHerdName()
        }
    }

    private suspend fun String.findEarliestHerdName(): String? {
        // Blank or whitespace-only text returns null before any herd is loaded.
        val target = normalizeName().takeIf { it.isNotEmpty() } ?: return null
        // Matching ignores case and surrounding whitespace on location; with several matches the
        // lowest id by string order wins, so "10" beats "9".
        return herdDao.getAll()
            .asSequence()
            .filter { it.location.normalizeName() == target }
            .minByOrNull { it.id }
            ?.id
    }

    private fun String.normalizeName(): String = trim().lowercase()

    suspend fun refreshHerdNames(ids: List<String>) {
        // Throws NullPointerException if any id has no stored Vaca; duplicate ids are processed
        // once.
        val targets = ids.distinct().map { vacaRepository.findById(it)!! }
        // Mothers are resolved first, so a calf's later findById of its mother sees the updated
        // herdId.
        val sorted = sortByDepth(targets)
        for (vaca in sorted) {
            val newName = resolveHerdName(vaca)
            // Only changed values are saved.
            if (vaca.herdId != newName) {
                vacaRepository.updateAndSave(vaca.id) { it.copy(herdId = newName) }
            }
        }
    }

    suspend fun onEventChanged(savedEvent: Event, vaca: Vaca) {
        require(savedEvent.eventKind == EventType.HERD_TYPE_CHANGE)
        // A null latest, meaning no herd change was found, also returns early.
        val latest = recordDao.findLatestEvent(vaca.id, listOf(EventType.HERD_TYPE_CHANGE))
        recordDao.findEventWithGroup(savedEvent.id)
        // Only the latest herd change decides the herd; editing an older one leaves herdId unchanged.
        if (latest?.event?.id != savedEvent.id) return

        // Saved unconditionally, unlike in refreshHerdNames.
        val newName = resolveHerdName(vaca)
        vacaRepository.updateAndSave(vaca.id) { it.copy(herdId = newName) }
    }

    // Ancestors within the list come before their descendants.
    private fun sortByDepth(vacas: List<Vaca>): List<Vaca> {
        val vacaById = vacas.associateBy { it.id }
        // Depth is 0 for animals whose mother is absent from the list; sortedBy is stable, so
        // equal depths keep their input order.
        return vacas.sortedBy { chainDepth(it, vacaById, emptySet()) }
    }

    // Number of ancestors of [vaca] found in [vacaById], stopping on a cycle.
    private fun chainDepth(
        vaca: Vaca,
        vacaById: Map<String, Vaca>,
        visited: Set<String> = emptySet(),
    ): Int {
        val parentId = vaca.motherId ?: return 0
        if (parentId in visited) return 0
        val parent = vacaById[parentId] ?: return 0
        // visited holds the ids already on the path; C→B→A with all three present gives C depth 2,
        // and a loop A↔B stops when the mother is already visited.
        return chainDepth(parent, vacaById, visited + vaca.id) + 1
    }
}
