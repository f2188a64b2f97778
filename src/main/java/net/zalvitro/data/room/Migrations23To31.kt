package net.zalvitro.data.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Creates [table] with [createSql] (its layout at the current version). Where an older copy of the
 * table exists, its rows move over in the columns both layouts share.
 */
internal fun rebuildTable(
    connection: SQLiteConnection,
    table: String,
    createSql: String,
    indexSqls: List<String> = emptyList(),
) {
    val oldColumns = columnsOf(connection, table)
    if (oldColumns.isEmpty()) {
        connection.execSQL(createSql)
    } else {
        // Only the backticked table name is replaced, so createSql must quote it exactly as
        // `table`; its IF NOT EXISTS then applies to the _new_ name.
        connection.execSQL(createSql.replace("`$table`", "`_new_$table`"))
        // Shared columns are those of the new layout that also existed before, in the new layout's
        // order. Example: an old (id, name, extra) and a new (id, name, codeFr) give `id`,`name`.
        // The extra column goes with the old table, and codeFr takes its default or NULL, so a NOT
        // NULL column without DEFAULT leaves copied rows without a value.
        val shared = columnsOf(connection, "_new_$table").filter { it in oldColumns }
            .joinToString(",") { "`$it`" }
        connection.execSQL("INSERT INTO `_new_$table` ($shared) SELECT $shared FROM `$table`")
        // Dropping the old table also drops its indexes, which is why the index statements run
        // only after the rename.
        connection.execSQL("DROP TABLE `$table`")
        connection.execSQL("ALTER TABLE `_new_$table` RENAME TO `$table`")
    }
    // Runs after either branch, so indexes are built on the final table name; the given statements
    // use IF NOT EXISTS, so a repeat run does not fail on them.
    indexSqls.forEach { connection.execSQL(it) }
}

private fun columnsOf(connection: SQLiteConnection, table: String): List<String> =
    connection.prepare("PRAGMA table_info(`$table`)").use { statement ->
        buildList { while (statement.step()) add(statement.getText(1)) }
    }

/** Adds the AvailableCode table. */
class AvailableCodeMigration23To24 : Migration(23, 24) {
    /**
     * Creates AvailableCode, or, if a table of that name exists, reshapes it while keeping its
     * rows in the shared columns.
     */
    override fun migrate(connection: SQLiteConnection) {
        rebuildTable(
            connection,
            "AvailableCode",
            "CREATE TABLE IF NOT EXISTS `AvailableCode` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `exploitationId` TEXT NOT NULL, `code` TEXT NOT NULL, `electronicCode` TEXT, `used` INTEGER NOT NULL, `species` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}

/** Rebuilds Race at its current columns, keeping the rows. */
class RaceTableRebuildMigration24To25 : Migration(24, 25) {
    /**
     * Columns of the old Race that are absent from this layout are lost; the columns it shares
     * keep their values.
     */
    override fun migrate(connection: SQLiteConnection) {
        rebuildTable(
            connection,
            "Race",
            "CREATE TABLE IF NOT EXISTS `Race` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `dibCode` TEXT, `codeFr` TEXT, `textFr` TEXT, `species` INTEGER, PRIMARY KEY(`id`))"
        )
    }
}

/** Adds the AnimalToImport table. */
class AnimalToImportMigration25To26 : Migration(25, 26) {
    /**
     * The index statement runs after the table is in place, under its final name.
     */
    override fun migrate(connection: SQLiteConnection) {
        rebuildTable(
            connection,
            "AnimalToImport",
            "CREATE TABLE IF NOT EXISTS `AnimalToImport` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `electronicCode` TEXT, `poultryNumber` TEXT, `transponderCode` TEXT, `gender` INTEGER, `birthDate` TEXT, `officialBirthDate` TEXT, `raceId` TEXT, `motherCode` TEXT, `fatherCode` TEXT, `country` TEXT, `description` TEXT, `stage` INTEGER, `exploitationId` TEXT, `species` INTEGER NOT NULL, `state` INTEGER, PRIMARY KEY(`id`))",
            listOf(
                "CREATE INDEX IF NOT EXISTS `index_AnimalToImport_exploitationId` ON `AnimalToImport` (`exploitationId`)"
            )
        )
    }
}

/** Rebuilds AnimalToImport at its current columns, keeping the rows. */
class AnimalToImportRebuildMigration26To27 : Migration(26, 27) {
    override fun migrate(connection: SQLiteConnection) {
        // Same layout and index as the 25 to 26 step, so a table created there passes through with
        // every row and column intact.
        rebuildTable(
            connection,
            "AnimalToImport",
            "CREATE TABLE IF NOT EXISTS `AnimalToImport` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `electronicCode` TEXT, `poultryNumber` TEXT, `transponderCode` TEXT, `gender` INTEGER, `birthDate` TEXT, `officialBirthDate` TEXT, `raceId` TEXT, `motherCode` TEXT, `fatherCode` TEXT, `country` TEXT, `description` TEXT, `stage` INTEGER, `exploitationId` TEXT, `species` INTEGER NOT NULL, `state` INTEGER, PRIMARY KEY(`id`))",
            listOf(
                "CREATE INDEX IF NOT EXISTS `index_AnimalToImport_exploitationId` ON `AnimalToImport` (`exploitationId`)"
            )
        )
    }
}

/** Adds the consolidated animal, farm and score tables. */
class ConsolidatedTablesMigration27To28 : Migration(27, 28) {
    override fun migrate(connection: SQLiteConnection) {
        // Three separate tables, rebuilt one after another on the same connection.
        // farmerAssociationId, consolidationOrigin and validation carry DEFAULTs, so rows copied
        // from an older table that lacked those columns still get a value.
        rebuildTable(
            connection,
            "ConsolidatedAnimal",
            "CREATE TABLE IF NOT EXISTS `ConsolidatedAnimal` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT, `birthDate` TEXT, `raceId` TEXT, `farmerAssociationId` TEXT NOT NULL DEFAULT '6bddf40f-6433-4da8-91d8-e12892880137', `consolidatedAnimalValidator` INTEGER NOT NULL, `farmId` TEXT, `racePoints` INTEGER, `calvingIntervalDays` INTEGER, `calvingEase` INTEGER, `motherId` TEXT, `fatherId` TEXT, `dnaTested` INTEGER, `gender` INTEGER NOT NULL, `species` INTEGER NOT NULL, `currentAnimalId` TEXT, `consolidationOrigin` INTEGER NOT NULL DEFAULT 0, `validation` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            listOf(
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_raceId` ON `ConsolidatedAnimal` (`raceId`)",
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_farmId` ON `ConsolidatedAnimal` (`farmId`)",
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_motherId` ON `ConsolidatedAnimal` (`motherId`)",
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_fatherId` ON `ConsolidatedAnimal` (`fatherId`)"
            )
        )
        rebuildTable(
            connection,
            "ConsolidatedFarm",
            "CREATE TABLE IF NOT EXISTS `ConsolidatedFarm` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `farmerAssociationId` TEXT NOT NULL DEFAULT '6bddf40f-6433-4da8-91d8-e12892880137', `code` TEXT, `name` TEXT, `shortCode` TEXT, PRIMARY KEY(`id`))"
        )
        rebuildTable(
            connection,
            "ConsolidatedAnimalScore",
            "CREATE TABLE IF NOT EXISTS `ConsolidatedAnimalScore` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `animalId` TEXT NOT NULL, `date` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            listOf(
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimalScore_animalId` ON `ConsolidatedAnimalScore` (`animalId`)"
            )
        )
    }
}

/** Adds the ExploitationAuthDatum table. */
class ExploitationAuthDatumMigration28To29 : Migration(28, 29) {
    override fun migrate(connection: SQLiteConnection) {
        // The unique index on the exploitationId and authDataId pair is built after any old rows
        // are copied, so an existing duplicate pair makes the CREATE UNIQUE INDEX fail.
        // Afterwards, inserting a second row with the same pair fails.
        rebuildTable(
            connection,
            "ExploitationAuthDatum",
            "CREATE TABLE IF NOT EXISTS `ExploitationAuthDatum` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `exploitationId` TEXT NOT NULL, `authDataId` TEXT NOT NULL, PRIMARY KEY(`id`))",
            listOf(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_ExploitationAuthDatum_exploitationId_authDataId` ON `ExploitationAuthDatum` (`exploitationId`, `authDataId`)",
                "CREATE INDEX IF NOT EXISTS `index_ExploitationAuthDatum_authDataId` ON `ExploitationAuthDatum` (`authDataId`)",
                "CREATE INDEX IF NOT EXISTS `index_ExploitationAuthDatum_exploitationId` ON `ExploitationAuthDatum` (`exploitationId`)"
            )
        )
    }
}

/** Rebuilds ConsolidatedAnimal with its consolidation origin, keeping the rows. */
class ConsolidationOriginMigration29To30 : Migration(29, 30) {
    override fun migrate(connection: SQLiteConnection) {
        // Same statements as the ConsolidatedAnimal part of the 27 to 28 step. On a table made
        // there, every column is shared and the rows copy unchanged, while an older table gains
        // consolidationOrigin with default 0.
        rebuildTable(
            connection,
            "ConsolidatedAnimal",
            "CREATE TABLE IF NOT EXISTS `ConsolidatedAnimal` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT, `birthDate` TEXT, `raceId` TEXT, `farmerAssociationId` TEXT NOT NULL DEFAULT '6bddf40f-6433-4da8-91d8-e12892880137', `consolidatedAnimalValidator` INTEGER NOT NULL, `farmId` TEXT, `racePoints` INTEGER, `calvingIntervalDays` INTEGER, `calvingEase` INTEGER, `motherId` TEXT, `fatherId` TEXT, `dnaTested` INTEGER, `gender` INTEGER NOT NULL, `species` INTEGER NOT NULL, `currentAnimalId` TEXT, `consolidationOrigin` INTEGER NOT NULL DEFAULT 0, `validation` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            listOf(
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_raceId` ON `ConsolidatedAnimal` (`raceId`)",
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_farmId` ON `ConsolidatedAnimal` (`farmId`)",
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_motherId` ON `ConsolidatedAnimal` (`motherId`)",
                "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_fatherId` ON `ConsolidatedAnimal` (`fatherId`)"
            )
        )
    }
}

/** Adds the farmer association tables. */
class FarmerAssociationMigration30To31 : Migration(30, 31) {
    override fun migrate(connection: SQLiteConnection) {
        // Two independent tables; neither declares an index, so no index statements are passed.
        rebuildTable(
            connection,
            "FarmerAssociation",
            "CREATE TABLE IF NOT EXISTS `FarmerAssociation` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `shortName` TEXT, `species` INTEGER NOT NULL, `tags` TEXT, `raceId` TEXT, PRIMARY KEY(`id`))"
        )
        rebuildTable(
            connection,
            "FarmerAssociationMember",
            "CREATE TABLE IF NOT EXISTS `FarmerAssociationMember` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `userId` TEXT NOT NULL, `farmerAssociationId` TEXT NOT NULL, `userCheck` INTEGER NOT NULL, `admin` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
