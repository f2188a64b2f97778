/*
 * Declares Room queries on the herd table and, for per-herd animal counts, on the vaca and
 * selectedspecie tables. Most results are Flows, which Room re-emits when the queried tables
 * change. The location searches share the ORDER_BY_LOCATION suffix from the companion.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.data.room.base.filter.FilterDao
import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.models.Herd

@Dao
interface HerdDao : FlowDao<Herd>, FilterDao {


    @Query("SELECT * FROM herd WHERE id == :id LIMIT 1")
    fun getHerdById(id: String): Flow<Herd?>

    /**
     * Because || binds tighter than LIKE, the filter acts as a case-insensitive prefix, so "ab"
     * matches "Abbey". Only unarchived herds that appear as herdId on at least one vaca row are
     * returned.
     */
    @Query("SELECT * FROM herd WHERE UPPER(location) LIKE UPPER(:textFilter) || '%' AND archived = 0 AND herd.id IN (Select DISTINCT(vaca.herdId) FROM vaca) $ORDER_BY_LOCATION")
    fun searchByLocationPrefixWithVacas(textFilter: String): Flow<List<Herd>>
    companion object {
        const val COLUMN_LOCATION = "location"
        // The leading space lets this be appended directly after a WHERE clause.
        const val ORDER_BY_LOCATION = " ORDER BY $COLUMN_LOCATION"
    }

    /**
     * Returns only vaca rows in this herd with state 0 whose species appears in selectedspecie.
     */
    @Query("SELECT vaca.id FROM vaca  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND vaca.herdId = :herdId AND " +
            " vaca.state = 0 ")
    suspend fun getVacaIdsInHerd(herdId: String): List<String>


    /**
     * Gives one count per stage and gender pair. Unlike the unassigned variant, this query does
     * not filter on state.
     */
    @Query("SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM vaca vaca" +
            " WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND vaca.herdId = :herdId" +
            " GROUP BY vaca.stage, vaca.gender")
    fun getStageGenderCounts(herdId: String): Flow<List<AnimalCategoryCount>>


    /**
     * Counts vaca rows with no herd (herdId IS NULL), state 0 and a selected species, grouped by
     * stage and gender.
     */
    @Query("SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM vaca vaca" +
            " WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND " +
            " vaca.state = 0 " +
            " AND vaca.herdId  IS NULL" +
            " GROUP BY vaca.stage, vaca.gender")
    fun getUnassignedStageGenderCounts(): Flow<List<AnimalCategoryCount>>


    @Query("SELECT COUNT(*) FROM herd WHERE archived = 0")
    fun countActive(): Flow<Int>

    /**
     * Uses case-insensitive equality, not a prefix match, and includes archived herds.
     */
    @Query("SELECT * FROM herd WHERE UPPER(location) = UPPER(:filter)")
    override fun getByFilter(filter: String): Flow<List<Herd>>

    @Query("SELECT * FROM herd WHERE UPPER(location) LIKE UPPER(:textFilter) || '%' AND archived = 0 $ORDER_BY_LOCATION")
    fun searchByLocationPrefixActive(textFilter: String): Flow<List<Herd>>

    @Query("SELECT * FROM herd WHERE UPPER(location) LIKE UPPER(:textFilter) || '%' $ORDER_BY_LOCATION")
    fun searchByLocationPrefix(textFilter: String): Flow<List<Herd>>

    @Query("SELECT * FROM herd ORDER BY $COLUMN_LOCATION")
    fun getAllSortedByLocation(): Flow<List<Herd>>


}
