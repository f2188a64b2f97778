/*
 * Room DAO that adds no queries of its own and exposes what BirthDao declares.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import net.zalvitro.data.room.dao.BirthDao

@Dao
interface ExtendedAnimalDao: BirthDao
