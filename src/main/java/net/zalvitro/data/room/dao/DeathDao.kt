/*
 * Room DAO for Death rows; every operation comes from BaseDao<Death>.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Death

@Dao
interface DeathDao : BaseDao<Death>
