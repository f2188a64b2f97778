package net.zalvitro.data.room

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.models.FarmerAssociation

@Dao
interface FarmerAssociationDao : FlowDao<FarmerAssociation> {
    fun observeByKey(key: String): Flow<List<FarmerAssociation>>
    fun findById(id: String): Flow<FarmerAssociation?>
    fun countAll(): Flow<Int>
}
