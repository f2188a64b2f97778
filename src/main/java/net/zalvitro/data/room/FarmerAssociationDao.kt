/*
 * Declares Flow queries over FarmerAssociation, on top of FlowDao; each re-emits when the table
 * changes.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.models.FarmerAssociation

@Dao
interface FarmerAssociationDao : FlowDao<FarmerAssociation> {
    /**
     * Case-insensitive substring match on name, sorted by name: key 'ass' matches 'Farmer
     * Association'.
     */
    @Query("SELECT * FROM FarmerAssociation WHERE UPPER(name) LIKE '%' || UPPER(:key) || '%' ORDER BY name")
    fun observeByKey(key: String): Flow<List<FarmerAssociation>>
    @Query("SELECT * FROM FarmerAssociation WHERE id == :id LIMIT 1")
    fun findById(id: String): Flow<FarmerAssociation?>
    @Query("SELECT Count(*) FROM FarmerAssociation")
    fun countAll(): Flow<Int>
}
