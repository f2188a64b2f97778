/*
 * DAO for ConsolidatedFarm rows, offering only the operations inherited from BaseDao.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.consolidated.ConsolidatedFarm

@Dao
interface ConsolidatedFarmDao : BaseDao<ConsolidatedFarm>
