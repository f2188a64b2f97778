/*
 * Event DAO whose abstract methods are the queries, while its default methods only forward to
 * them. It maps BaseDao's three sync hooks onto its own id queries and offers the other names that
 * callers use, some of which adapt their arguments. Lookups come either as suspend one-shot reads
 * or as Flows.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.data.room.relations.EventDetails
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.data.room.relations.EventsDateWithExploitation
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType

@Dao
interface EventDao : BaseDao<Event> {
    suspend fun getCleanIds(ids: List<String>): List<String>
    suspend fun getDirtyIds(ids: List<String>): List<String>
    suspend fun getIdsNotDeleted(): List<String>
    suspend fun getByVacaId(vacaId: String): List<Event>
    suspend fun getByEventGroupId(eventGroupId: String): List<Event>
    suspend fun getByVacaIdAndType(vacaId: String, type: EventType): List<Event>
    suspend fun getByVacaIdAndTypes(vacaId: String, types: List<EventType>): List<Event>
    suspend fun getLatestByVacaIdAndType(vacaId: String, type: EventType): Event?
    suspend fun getLatestByVacaIdAndTypes(vacaId: String, types: List<EventType>): EventWithGroupAndVacas?
    suspend fun getFirstByVacaIdAndTypes(vacaId: String, types: List<EventType>): EventWithGroupAndVacas?
    fun observeByVacaId(vacaId: String, filterByType: Boolean, types: List<EventType>): Flow<List<EventWithGroupAndVacas>>
    /**
     * Takes the same filterByType flag and type list as observeByVacaId.
     */
    fun observeLatestByVacaId(vacaId: String, filterByType: Boolean, types: List<EventType>): Flow<List<EventWithGroupAndVacas>>
    /**
     * The suspend form returns null for an unknown id, while the Flow form below is declared
     * non-null.
     */
    suspend fun getFullById(id: String): EventWithGroupAndVacas?
    fun observeById(id: String): Flow<EventWithGroupAndVacas>
    fun observeWithDetailsByVacaId(vacaId: String): Flow<List<EventDetails>>
    fun observeWithDetailsByVacaIdAndTypes(vacaId: String, types: List<EventType>): Flow<List<EventDetails>>
    fun observeDatesAndExploitations(type: EventType): Flow<List<EventsDateWithExploitation>>
    /** As [observeDatesAndExploitations], for the animals of the selected species only. */
    fun observeByType(type: EventType): Flow<List<EventsDateWithExploitation>>

    /**
     * BaseDao's sync hooks are answered by this DAO's own queries: clean and dirty checks over the
     * given ids, and getIdsNotDeleted for the unsynced list.
     */
    override suspend fun findCleanIds(ids: List<String>): List<String> = getCleanIds(ids)
    override suspend fun findDirtyIds(ids: List<String>): List<String> = getDirtyIds(ids)
    override suspend fun getUnsyncedIds(): List<String> = getIdsNotDeleted()

    // The names callers use for the same lookups.
    suspend fun getEventsByGroupId(groupId: String): List<Event> = getByEventGroupId(groupId)
    /**
     * Runs the same query as getEventsByGroupId under another name.
     */
    suspend fun findByGroupId(groupId: String): List<Event> = getByEventGroupId(groupId)
    suspend fun getEventsForVaca(vacaId: String): List<Event> = getByVacaId(vacaId)
    suspend fun findByVacaIdAndTypes(vacaId: String, types: List<EventType>): List<Event> = getByVacaIdAndTypes(vacaId, types)
    suspend fun findEventWithGroup(id: String): EventWithGroupAndVacas? = getFullById(id)
    /**
     * getEventById and getEvent both use BaseDao's getById.
     */
    suspend fun getEventById(id: String): Event? = getById(id)
    suspend fun getEvent(id: String): Event? = getById(id)
    fun observeEvent(id: String): Flow<EventWithGroupAndVacas> = observeById(id)
    /**
     * A null types list means no filter: getEvents(id, null) calls observeByVacaId(id, false,
     * emptyList()), while getEvents(id, listOf(t)) passes true and a list holding t.
     */
    fun getEvents(vacaId: String, types: List<EventType>?): Flow<List<EventWithGroupAndVacas>> =
        observeByVacaId(vacaId, types != null, types ?: emptyList())
    /**
     * The two overloads differ by the types argument: without it, all events of the vacaId; with
     * it, the getByVacaIdAndTypes query.
     */
    suspend fun findEvents(vacaId: String): List<Event> = getByVacaId(vacaId)
    suspend fun findEvents(vacaId: String, types: List<EventType>): List<Event> = getByVacaIdAndTypes(vacaId, types)
    suspend fun findByVacaAndType(vacaId: String, type: EventType): List<Event> = getByVacaIdAndType(vacaId, type)
    /**
     * Takes one type and returns the plain latest Event rather than the relation type.
     */
    suspend fun findLastEvent(vacaId: String, type: EventType): Event? = getLatestByVacaIdAndType(vacaId, type)
    suspend fun findLatestEvent(vacaId: String, types: List<EventType>): EventWithGroupAndVacas? =
        getLatestByVacaIdAndTypes(vacaId, types)
    /**
     * Despite its name, returns a single event: it makes the same call as findLatestEvent and does
     * not return a list of matches.
     */
    suspend fun findByVacaIdAndKinds(vacaId: String, types: List<EventType>): EventWithGroupAndVacas? =
        getLatestByVacaIdAndTypes(vacaId, types)
}
