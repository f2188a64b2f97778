/*
 * Exposes DeathDao to Room as a DAO and adds no queries of its own.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import net.zalvitro.data.room.dao.DeathDao

@Dao
public interface RoomDeathDao : DeathDao
