/*
 * Reads tags and their links to vacas through vacatag. The Flow queries re-emit when their tables
 * change, while the suspend ones return a single snapshot.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.data.room.dao.TagDao as TagModelDao
import net.zalvitro.models.Tag

@Dao
interface TagDao : FlowDao<Tag>, TagModelDao {

    companion object {
        const val NAME_COLUMN = "name"
        /**
         * Starts with a space because it is concatenated straight after the WHERE text.
         */
        const val ORDER_BY_NAME_CLAUSE = " ORDER BY $NAME_COLUMN"
    }

    @Query("SELECT * FROM tag")
    fun getAllTags(): Flow<List<Tag>>

    @Query("SELECT * FROM tag WHERE id == :id LIMIT 1")
    fun findById(id: String): Flow<Tag?>

    /** Case-insensitive exact match on the tag name */
    @Query("SELECT * FROM tag WHERE UPPER($NAME_COLUMN) = UPPER(:filter)")
    fun findByName(filter: String): Flow<List<Tag>>

    /**
     * A '%' is appended after the upper-cased filter, so 'ab' matches 'Abc'. Any '%' or '_' typed
     * into textFilter also acts as a wildcard.
     */
    @Query("SELECT * FROM tag WHERE UPPER($NAME_COLUMN) LIKE UPPER(:textFilter) || '%' " + ORDER_BY_NAME_CLAUSE)
    fun searchByNamePrefix(textFilter: String): Flow<List<Tag>>

    @Query("SELECT COUNT(*) FROM tag")
    fun countAll(): Flow<Int>

    /**
     * Groups the links of the given vacas by tag and keeps tags counted exactly matchinSize times.
     * Passing vacaIds.size yields the tags on every vaca: a tag on 2 of 3 vacas counts 2 and is
     * left out.
     */
    @Query("SELECT * FROM tag WHERE id IN (SELECT tagId FROM vacatag WHERE vacaId IN (:vacaIds) GROUP BY tagId HAVING COUNT(*)=:matchinSize)")
    suspend fun findByVacaIdsWithAllTags(vacaIds: List<String>, matchinSize: Int): List<Tag>

    @Query(
        "SELECT * FROM tag WHERE id NOT IN (" +
                "SELECT DISTINCT tagId FROM vacatag WHERE vacaId IN (:vacaIds))"
    )
    suspend fun findNotUsedByVacaIds(vacaIds: List<String>): List<Tag>
}
