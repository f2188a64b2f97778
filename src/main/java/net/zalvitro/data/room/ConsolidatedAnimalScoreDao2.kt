/*
 * Room DAO for ConsolidatedAnimalScore whose operations all come from BaseDao.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore

@Dao
interface ConsolidatedAnimalScoreDao2: BaseDao<ConsolidatedAnimalScore>
