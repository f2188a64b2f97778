/*
 * Builds lists of adult, active female animals paired with their future events. loadItems loads
 * the filtered animals and fetches event summaries grouped by type, then by animal label. It keeps
 * only the IDs found in both sets and lets a subclass build the items. The items are then sorted
 * by futureDate and passed to finalizeItems. Subclasses supply eventTypes and buildItems.
 */
package net.zalvitro.animal.loader

import app.flow.combine.currentInstant
import net.zalvitro.animal.loader.DateMath.addDays
import net.zalvitro.animal.loader.DateMath.isBefore
import kotlinx.coroutines.flow.first
import kotlin.time.Instant
import net.zalvitro.animal.events.AnimalFutureEvents
import net.zalvitro.data.room.EventStatsDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.LabeledEvent
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.filters.AnimalListFilter

abstract class AnimalListLoader(
    val repository: VacaRepository,
    val remoteSource: EventStatsDao
) {
    val animalDao: VacaDao = repository.vacaDao

    abstract val eventTypes: List<EventType>

    data class Params(val animalListFilter: AnimalListFilter)

    companion object {
        // Returns the newest event for the animal across all event types, or null if no type has
        // one. On equal timestamps, the record met first is kept.
        fun findLatestRecord(
            map: Map<EventType, Map<String, LabeledEvent>>,
            animalId: String
        ): LabeledEvent? {
            var latest: LabeledEvent? = null
            for (byAnimal in map.values) {
                val candidate = byAnimal[animalId]
                // Until a record is found, any candidate is taken as it is, null included.
                if (latest == null) {
                    latest = candidate
                    continue
                }
                if (candidate != null && candidate.timestamp > latest.timestamp) {
                    latest = candidate
                }
            }
            return latest
        }

        // Three-way comparison that returns -1, 0 or 1; for example, (3, 7) gives -1.
        fun compareLongs(lhs: Long, rhs: Long) = when {
            lhs < rhs -> -1
            lhs == rhs -> 0
            else -> 1
        }
    }

    suspend fun loadItems(params: Params): List<AnimalFutureEvents> {
        val baseAnimals = loadByFilter(params.animalListFilter)

        val groupedEvents = fetchGroupedRows(eventTypes)
        // Only animals that pass the filter and also have at least one event of the requested
        // types are handed to buildItems.
        val eligibleIds = collectKeys(groupedEvents).intersect(baseAnimals.keys)

        // 从子类获得生成的列表
        val items = buildItems(groupedEvents, eligibleIds,baseAnimals)

        // 按排序键升序排列后交给子类最终处理
        return finalizeItems(items.sortedBy { it.futureDate })
    }

    // 默认空实现，子类可覆盖
    protected open fun finalizeItems(items: List<AnimalFutureEvents>): List<AnimalFutureEvents> {
        return items
    }

    protected abstract fun buildItems(
        groupedEvents: Map<EventType, Map<String, LabeledEvent>>,
        eligibleIds: Set<String>,
        baseAnimals: Map<String, AnimalListData>
    ): List<AnimalFutureEvents>


    /**
     * 从已获取事件的 Map 中收集所有动物 ID，即使动物本身被过滤。
     */
    protected fun collectKeys(eventsByType: Map<EventType, Map<String, LabeledEvent>>): Set<String> =
        eventsByType.values.fold(HashSet<String>()) { acc, map -> acc.apply { addAll(map.keys) } }


    protected suspend fun fetchGroupedRows(kinds: List<EventType>): Map<EventType, Map<String, LabeledEvent>> {
        val rows = remoteSource.getVacaEventSummaries(
            VacaState.ACTIVE,
            Gender.FEMALE,
            Stage.ADULT,
            kinds.toTypedArray()
        )
        // Every requested kind gets a map, even one with no rows. A later row with the same kind
        // and label replaces an earlier one.
        val grouped = HashMap<EventType, MutableMap<String, LabeledEvent>>()
        for (kind in kinds) {
            grouped[kind] = HashMap()
        }
        rows.forEach { summary ->
            grouped[summary.kind]!![summary.label] = summary
        }
        return grouped
    }

    /**
     * 根据过滤器加载动物列表。
     */
    suspend fun loadByFilter(filter: AnimalListFilter): Map<String, AnimalListData> {
        // Gender, stage and state are overridden to match the event summary query. Only the first
        // emission of the flow is used, keyed by animal id.
        return animalDao.getAnimalListByFilter(
            filter.copy(
                gender = Gender.FEMALE,
                stages = setOf(Stage.ADULT),
                states = listOf(VacaState.ACTIVE)
            ), null, true
        ).first().associateBy { it.id }
    }


    /**
     * True when the instant lies before the current time minus days. With days = 30, a time 31
     * days ago gives true and one 29 days ago gives false.
     */
    protected fun isOlderThanDays(epochMillis: Instant, days: Int): Boolean =
        isBefore(epochMillis, addDays(Instant.currentInstant(), -days))
}
