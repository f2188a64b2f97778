/*
 * Room DAO for Pgi rows whose queries return Flows, so collectors receive a new result whenever
 * the Pgi table changes.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.data.room.base.dao.FlowKeyLookup
import net.zalvitro.data.room.dao.PgiDao as PgiLookup
import net.zalvitro.models.Pgi

@Dao
interface PgiDao : FlowKeyLookup<Pgi>, FlowDao<Pgi>, PgiLookup {
    @Query("SELECT COUNT(*) FROM Pgi")
    fun getCount(): Flow<Int>

    /**
     * Case-insensitive substring match, sorted by name. For example, filter "ab" matches "Cabo",
     * and an empty filter matches every row whose name is not null.
     */
    @Query("SELECT * FROM Pgi WHERE UPPER(name) LIKE '%' || UPPER(:filter) || '%' ORDER BY name")
    override fun observeByKey(filter: String): Flow<List<Pgi>>

    /**
     * Match on id, returned as a list that is empty while no row matches.
     */
    @Query("SELECT * FROM Pgi WHERE id == :filter")
    override fun observeById(filter: String): Flow<List<Pgi>>
}
