/*
 * Gives Room its database by building a new AppDatabase_Impl each time initialize is called.
 */
package net.zalvitro.data.room

import androidx.room.RoomDatabaseConstructor

object AppDatabaseConstructor : RoomDatabaseConstructor<AppDatabase> {
    override fun initialize(): AppDatabase {
        return AppDatabase_Impl()
    }
}
