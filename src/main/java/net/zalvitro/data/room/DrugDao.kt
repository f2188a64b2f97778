/*
 * Drug DAO that adds three flows to BaseDao: a name search, a lookup by id and a count.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Drug

@Dao
interface DrugDao : BaseDao<Drug> {
    fun searchByName(query: String): Flow<List<Drug>>
    fun observeById(id: String): Flow<Drug?>
    fun countDrugs(): Flow<Int>
}
