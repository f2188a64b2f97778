/*
 * Moves the database from schema version 31 to 32 by adding a WeightedAnimal table whose animalId
 * primary key allows one weight and date row per animal.
 */
package net.zalvitro.data.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration31To32 : Migration(31, 32) {
    override fun migrate(connection: SQLiteConnection) {

        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `WeightedAnimal` (
                `animalId` TEXT NOT NULL,
                `weight` INTEGER NOT NULL,
                `date` TEXT NOT NULL,
                PRIMARY KEY(`animalId`)
            )
            """
        )
    }
}
