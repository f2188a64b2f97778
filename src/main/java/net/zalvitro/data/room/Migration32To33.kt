/*
 * Upgrades the Room database from schema version 32 to 33 with a fixed sequence of SQL statements
 * on the given connection. It adds a nullable movementStatus column to OfficialDocument and
 * creates the Movement and CustomFilteredAnimal tables. It then rebuilds EventGroup and TasksTask
 * by copying rows into a _new_ table, dropping the old table and renaming the copy. Indexes are
 * recreated after each rename, because dropping a table in SQLite drops its indexes too. The
 * EventGroup left here is the shape Migration33To34 copies from.
 */
package net.zalvitro.data.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration32To33 : Migration(32, 33) {

    override fun migrate(connection: SQLiteConnection) {
        // Existing OfficialDocument rows get NULL for movementStatus, since the column has no
        // non-null default.
        connection.execSQL("""
            ALTER TABLE `OfficialDocument`
            ADD COLUMN `movementStatus` INTEGER DEFAULT NULL
        """)

        // IF NOT EXISTS makes this a no-op when a Movement table is already present; column types
        // and nullability must match what Room expects for version 33, or its schema check after
        // migration fails.
        connection.execSQL("""
            CREATE TABLE IF NOT EXISTS `Movement` (
                `id` TEXT NOT NULL,
                `dirtyStatus` INTEGER NOT NULL,
                `temporal` INTEGER NOT NULL,
                `departure` TEXT NOT NULL,
                `arrival` TEXT NOT NULL,
                `carrierCode` TEXT,
                `carrierName` TEXT,
                `transportType` INTEGER,
                `vehicleLicensePlate` TEXT,
                `driverPersonalId` TEXT,
                `driverName` TEXT,
                `originExploitationId` TEXT NOT NULL,
                `destinationExploitationId` TEXT NOT NULL,
                `exploitationCodePIF` TEXT,
                `appliedToEventGroup` INTEGER NOT NULL,
                `gtrMobilitat` INTEGER NOT NULL,
                PRIMARY KEY(`id`)
            )
            """
        )
        // Index names follow Room's index_<table>_<column> pattern so the schema check finds them;
        // these two index the origin and destination exploitation ids of Movement.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Movement_destinationExploitationId` ON `Movement` (`destinationExploitationId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Movement_originExploitationId` ON `Movement` (`originExploitationId`)"
        )

        // CustomFilteredAnimal holds only animal ids; the primary key keeps each id to one row.
        connection.execSQL("""
            CREATE TABLE IF NOT EXISTS `CustomFilteredAnimal` (
                `animalId` TEXT NOT NULL,
                PRIMARY KEY(`animalId`)
            )
            """
        )

        // Rebuild EventGroup with the new movementId column, keeping existing rows
        connection.execSQL("""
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
                PRIMARY KEY(`id`)
            )
            """
        )
        // The column list names every column but movementId, so each copied row keeps its values
        // and gets NULL for movementId; this copy must run before the DROP below, or the rows are
        // lost.
        connection.execSQL("""
            INSERT INTO `_new_EventGroup` 
            (`id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,
            `purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,
            `inseminationId`,`deathId`)
            SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,
            `purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,
            `inseminationId`,`deathId`
            FROM `EventGroup`
            """
        )
        // Dropping the old table also drops its indexes, and the rename can only happen once the
        // EventGroup name is free.
        connection.execSQL("DROP TABLE `EventGroup`")
        connection.execSQL("ALTER TABLE `_new_EventGroup` RENAME TO `EventGroup`")
        // These must come after the DROP: while the old table existed, indexes with these names
        // were attached to it and IF NOT EXISTS would have skipped them, leaving the new table
        // unindexed.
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
        }

        // Rebuild TasksTask with the new columns, keeping existing rows
        connection.execSQL("""
            CREATE TABLE IF NOT EXISTS `_new_TasksTask` (
                `id` TEXT NOT NULL,
                `dirtyStatus` INTEGER NOT NULL,
                `creationTime` TEXT NOT NULL,
                `startTime` TEXT,
                `doneTime` TEXT,
                `dueDate` TEXT,
                `vacaId` TEXT,
                `eventId` TEXT,
                `eventGroupId` TEXT,
                `taskType` INTEGER NOT NULL,
                `status` INTEGER NOT NULL,
                `requiredById` TEXT,
                `species` INTEGER,
                `lastSentError` TEXT,
                `exploitationId` TEXT DEFAULT NULL,
                PRIMARY KEY(`id`)
            )
            """
        )
        // Only the listed columns are copied; eventId, eventGroupId, lastSentError and
        // exploitationId are not in the list, so they are NULL in every copied row. Ids come from
        // the old primary key, so no duplicate-key conflict arises.
        connection.execSQL(
            """
            INSERT INTO `_new_TasksTask` 
            (`id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,
            `vacaId`,`taskType`,`status`,`requiredById`,`species`)
            SELECT `id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,
            `vacaId`,`taskType`,`status`,`requiredById`,`species`
            FROM `TasksTask`
            """
        )
        // Same order as for EventGroup: copy, drop, rename, then index, since the drop removes the
        // old TasksTask indexes and frees the name.
        connection.execSQL("DROP TABLE `TasksTask`")
        connection.execSQL("ALTER TABLE `_new_TasksTask` RENAME TO `TasksTask`")
        connection.apply {
            execSQL("CREATE INDEX IF NOT EXISTS `index_TasksTask_requiredById` ON `TasksTask` (`requiredById`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_TasksTask_vacaId` ON `TasksTask` (`vacaId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_TasksTask_eventId` ON `TasksTask` (`eventId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_TasksTask_eventGroupId` ON `TasksTask` (`eventGroupId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_TasksTask_exploitationId` ON `TasksTask` (`exploitationId`)")
        }
    }
}
