/*
 * Upgrades the Room database from schema version 33 to 34: it adds an archived flag to Herd,
 * creates a HerdChange table indexed on destinationHerdId, and rebuilds EventGroup with an extra
 * herdChangeId column. The rebuild copies rows into _new_EventGroup, drops the old table, renames
 * the copy and only then recreates the indexes, since the drop removed the old ones. The copy's
 * column list expects the version 33 EventGroup, including movementId, as left by Migration32To33.
 */
package net.zalvitro.data.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration33To34 : Migration(33, 34) {

    override fun migrate(connection: SQLiteConnection) {

        // SQLite requires a non-null default when adding a NOT NULL column, so every existing Herd
        // row is set to 0 here.
        connection.execSQL(
            "ALTER TABLE `Herd` " +
                    "ADD COLUMN `archived` INTEGER NOT NULL DEFAULT 0"
        )

        // destinationHerdId is nullable, so a HerdChange row can exist without a target herd.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `HerdChange` (
                `id` TEXT NOT NULL,
                `dirtyStatus` INTEGER NOT NULL,
                `date` TEXT NOT NULL,
                `destinationHerdId` TEXT,
                PRIMARY KEY(`id`)
            )
            """
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HerdChange_destinationHerdId` ON `HerdChange` (`destinationHerdId`)"
        )

        // Rebuild EventGroup with the new herdChangeId column, keeping existing rows
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `_new_EventGroup` (
                `id` TEXT NOT NULL,
                `dirtyStatus` INTEGER NOT NULL,
                `eventType` INTEGER NOT NULL,
                `date` TEXT NOT NULL,
                `comments` TEXT,
                `exploitationId` TEXT,
                `purchaseId` TEXT,
                `saleId` TEXT,
                `vetTreatmentId` TEXT,
                `internalSaleId` TEXT,
                `birthId` TEXT,
                `inseminationId` TEXT,
                `deathId` TEXT,
                `movementId` TEXT,
                `herdChangeId` TEXT,
                PRIMARY KEY(`id`)
            )
            """
        )
        // movementId is now copied along with the older columns, so rows keep their movement
        // links; herdChangeId is left out and is NULL in every copied row.
        connection.execSQL(
            """
            INSERT INTO `_new_EventGroup` 
            (`id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,
            `purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,
            `inseminationId`,`deathId`,`movementId`)
            SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,
            `purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,
            `inseminationId`,`deathId`,`movementId`
            FROM `EventGroup`
            """
        )
        connection.execSQL("DROP TABLE `EventGroup`")
        connection.execSQL("ALTER TABLE `_new_EventGroup` RENAME TO `EventGroup`")

        // Created after the drop for the same reason as in Migration32To33: the old table's
        // same-named indexes would otherwise make IF NOT EXISTS skip them. herdChangeId gets its
        // own index alongside the nine carried over.
        connection.apply {
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_exploitationId` ON `EventGroup` (`exploitationId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_purchaseId` ON `EventGroup` (`purchaseId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_saleId` ON `EventGroup` (`saleId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_vetTreatmentId` ON `EventGroup` (`vetTreatmentId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_internalSaleId` ON `EventGroup` (`internalSaleId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_birthId` ON `EventGroup` (`birthId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_inseminationId` ON `EventGroup` (`inseminationId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_deathId` ON `EventGroup` (`deathId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_EventGroup_movementId` ON `EventGroup` (`movementId`)")
            execSQL(
                "CREATE INDEX IF NOT EXISTS `index_EventGroup_herdChangeId` ON `EventGroup` (`herdChangeId`)"
            )
        }
    }
}
