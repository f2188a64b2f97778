/*
 * Describes the app's SQLite schema to Room and checks an opened database file against it.
 * createAllTables runs the CREATE TABLE statements for 38 tables and their indexes, then writes an
 * identity hash into room_master_table; dropAllTables removes the same 38 tables. onValidateSchema
 * builds the expected TableInfo for each table, reads the real one from the connection and reports
 * the first table that differs. The SQL text and the expected column, default and index
 * descriptions have to be changed together, because validation compares one against the other. The
 * remaining hooks pass the open event to the owning database and clear FTS sync triggers before
 * migrations.
 */
package net.zalvitro.data.room

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Gives RoomOpenDelegate the schema version 34 and two identity hash strings. Room compares the
 * version with the file's stored version to decide whether migrations run, and compares the hash
 * stored in room_master_table with these strings to catch a schema change made without a version
 * bump. The first string is the same text createAllTables writes into room_master_table, so the
 * two must stay identical or a freshly created file fails its own identity check. The database
 * field is read only by onOpen.
 */
class DatabaseOpenDelegate(
    private val database: AppDatabase_Impl,
) : RoomOpenDelegate(
    34,
    "54d3bdd1646e2175561d9ddca90af22f",
    "6fef7096c0dbee4f5795909e094623e9",
) {
    /**
     * Builds every table and index from nothing. Room calls it for a new database file, and again
     * after dropAllTables when it rebuilds destructively. Every statement uses IF NOT EXISTS, so a
     * table that already exists is skipped instead of raising an error. That also means an
     * existing table with different columns is left as it is; onValidateSchema is what reports
     * that case. Index statements follow their table because an index can only be created on a
     * table that already exists.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Each `id` key in this schema is TEXT and is declared NOT NULL explicitly. SQLite forces
        // non-null keys only for INTEGER PRIMARY KEY rowid aliases, so without the NOT NULL a row
        // with a null id could be stored. In deleted_instances the id is the only key, so
        // recording the same id twice conflicts even when `class` differs. Like six other tables
        // here, it has no dirtyStatus column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `deleted_instances` (`id` TEXT NOT NULL, `class` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // In every table that has dirtyStatus, the column is INTEGER NOT NULL with no default, so
        // each insert must supply a value or fail. In Birth, difficultyOfBirth is the only column
        // that may be null. date is stored as TEXT, the same as every date and time column in this
        // schema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Birth` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `difficultyOfBirth` INTEGER, `date` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Drug needs only an id, a dirtyStatus and a name. Because name is NOT NULL, an insert
        // with a null name is rejected instead of stored.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Drug` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // EventGroup has ten nullable ...Id columns, and each one gets its own non-unique index in
        // the statements that follow, so a lookup by any single one can use an index. Nothing in
        // the schema limits how many of them may be set on one row, and nothing checks that they
        // point at existing rows, because no table declares foreign keys.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `EventGroup` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `date` TEXT NOT NULL, `comments` TEXT, `exploitationId` TEXT, `purchaseId` TEXT, `saleId` TEXT, `vetTreatmentId` TEXT, `internalSaleId` TEXT, `birthId` TEXT, `inseminationId` TEXT, `deathId` TEXT, `movementId` TEXT, `herdChangeId` TEXT, PRIMARY KEY(`id`))"
        )
        // Index names follow the pattern index_<Table>_<column(s)>. onValidateSchema expects
        // exactly these names. If an index is renamed here but not in its expected set, or the
        // other way round, validation fails for this table.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_exploitationId` ON `EventGroup` (`exploitationId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_purchaseId` ON `EventGroup` (`purchaseId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_saleId` ON `EventGroup` (`saleId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_vetTreatmentId` ON `EventGroup` (`vetTreatmentId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_internalSaleId` ON `EventGroup` (`internalSaleId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_birthId` ON `EventGroup` (`birthId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_inseminationId` ON `EventGroup` (`inseminationId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_deathId` ON `EventGroup` (`deathId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_movementId` ON `EventGroup` (`movementId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_EventGroup_herdChangeId` ON `EventGroup` (`herdChangeId`)"
        )
        // In Event, vacaId is NOT NULL while eventGroupId and exploitationId are nullable. So an
        // event must name an animal but may stand outside a group or an exploitation. Four
        // single-column indexes follow, including one on the non-id column eventType.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `date` TEXT NOT NULL, `eventType` INTEGER NOT NULL, `comments` TEXT, `vacaId` TEXT NOT NULL, `eventGroupId` TEXT, `exploitationId` TEXT, PRIMARY KEY(`id`))"
        )
        // This is the only index in the schema on a type column rather than an id or code column.
        // Queries that filter events by eventType alone can use it.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Event_eventType` ON `Event` (`eventType`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Event_vacaId` ON `Event` (`vacaId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Event_eventGroupId` ON `Event` (`eventGroupId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Event_exploitationId` ON `Event` (`exploitationId`)"
        )
        // In Exploitation, owned and external are NOT NULL integers with no default, so every
        // insert must supply both. Apart from code, the remaining columns, including the four
        // pairs of last-import text and import-finished integer columns, may be null. This table
        // has no indexes.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Exploitation` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `code` TEXT NOT NULL, `shortCode` TEXT, `name` TEXT, `owned` INTEGER NOT NULL, `external` INTEGER NOT NULL, `lastImport` TEXT, `importFinished` INTEGER, `horseLastImport` TEXT, `horseImportFinished` INTEGER, `sheepLastImport` TEXT, `sheepImportFinished` INTEGER, `goatLastImport` TEXT, `goatImportFinished` INTEGER, PRIMARY KEY(`id`))"
        )
        // archived is declared NOT NULL DEFAULT 0. An INSERT that leaves archived out stores 0
        // instead of failing. The expected column in onValidateSchema carries the default text
        // "0", so the two have to stay in step.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Herd` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `location` TEXT NOT NULL, `color` INTEGER, `locationType` INTEGER, `archived` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
        )
        // Insemination keeps its time in a dateTime column instead of the date column the other
        // event tables use. inseminationType is required; fatherId may be null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Insemination` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `dateTime` TEXT NOT NULL, `inseminationType` INTEGER NOT NULL, `fatherId` TEXT, PRIMARY KEY(`id`))"
        )
        // InternalSale declares targetExploitationId NOT NULL. Sale declares the same column
        // nullable. An internal sale therefore cannot be stored without a target, while a plain
        // sale can.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `InternalSale` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `targetExploitationId` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // The column name is spelled `adress`. The same spelling appears in onValidateSchema, so
        // renaming it means changing both places and adding a migration for existing files.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `MedicineProvider` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `adress` TEXT, PRIMARY KEY(`id`))"
        )
        // OfficialDocument requires both eventGroupId and exploitationId. Unlike the same columns
        // in Event, no index is created on either, so lookups by them scan the table.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `OfficialDocument` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `eventGroupId` TEXT NOT NULL, `exploitationId` TEXT NOT NULL, `code` TEXT, `movementStatus` INTEGER, PRIMARY KEY(`id`))"
        )
        // Purchase and Sale share one shape: a required date and a nullable exploitation id, named
        // originExploitationId here and targetExploitationId in Sale.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Purchase` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `originExploitationId` TEXT, `date` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Sale` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `targetExploitationId` TEXT, `date` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Tag.color is NOT NULL. Herd.color is nullable. A tag therefore always has a color value,
        // while a herd may not.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Tag` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Only id, dirtyStatus and species are NOT NULL among Vaca's 26 columns; every other
        // column may be null. A row can be stored with just an id, a dirty status and a species
        // and be filled in later. Eight single-column indexes follow.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Vaca` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `poultryNumber` TEXT, `code` TEXT, `birthDate` TEXT, `gender` INTEGER, `raceId` TEXT, `bornPlace` TEXT, `exploitationId` TEXT, `motherId` TEXT, `fatherId` TEXT, `state` INTEGER, `description` TEXT, `fucked` INTEGER, `pregnant` INTEGER, `sick` INTEGER, `missingEarTag` INTEGER, `nfcTagId` TEXT, `herdId` TEXT, `officialBirthDate` TEXT, `colorTag` INTEGER, `stage` INTEGER, `species` INTEGER NOT NULL, `coatColor` INTEGER, `transponderCode` TEXT, `consolidatedAnimalId` TEXT, PRIMARY KEY(`id`))"
        )
        // The eight Vaca indexes cover poultryNumber, code, both parent ids, raceId, herdId,
        // exploitationId and consolidatedAnimalId. Lookups by any of these columns, including
        // lookups by parent id, can use an index instead of scanning every animal.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_poultryNumber` ON `Vaca` (`poultryNumber`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_code` ON `Vaca` (`code`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_motherId` ON `Vaca` (`motherId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_fatherId` ON `Vaca` (`fatherId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_raceId` ON `Vaca` (`raceId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_herdId` ON `Vaca` (`herdId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_exploitationId` ON `Vaca` (`exploitationId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Vaca_consolidatedAnimalId` ON `Vaca` (`consolidatedAnimalId`)"
        )
        // VacaTag links a vacaId to a tagId under its own id key. Its indexes are not unique, so
        // the same pair can be stored twice: rows ("a","v1","t1") and ("b","v1","t1") both insert
        // without conflict.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `VacaTag` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `vacaId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Two columns are listed, so onValidateSchema expects this index with the columns in the
        // order vacaId, tagId and the orders list "ASC", "ASC". Swapping the column order here
        // alone makes validation fail.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_VacaTag_vacaId_tagId` ON `VacaTag` (`vacaId`, `tagId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_VacaTag_tagId` ON `VacaTag` (`tagId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_VacaTag_vacaId` ON `VacaTag` (`vacaId`)"
        )
        // In Vet, only the name is required. professionalNumber and vetAssociation may be null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Vet` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `professionalNumber` TEXT, `vetAssociation` TEXT, PRIMARY KEY(`id`))"
        )
        // VetTreatment keeps dosage as REAL, so fractional doses such as 2.5 are stored as
        // floating point. The duration and both wait-time columns are INTEGER, and every column
        // apart from id and dirtyStatus may be null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `VetTreatment` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `prescriptionDate` TEXT, `administrationDate` TEXT, `administration` INTEGER, `drugId` TEXT, `dosage` REAL, `treatedCondition` TEXT, `treatmentDuration` INTEGER, `waitTimeMilk` INTEGER, `waitTimeMeat` INTEGER, `vetId` TEXT, `medicineProviderId` TEXT, PRIMARY KEY(`id`))"
        )
        // Race.species is nullable, while Pgi, FarmerAssociation, AvailableCode, Vaca,
        // AnimalToImport and ConsolidatedAnimal declare species NOT NULL. A race row can be stored
        // without a species.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Race` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `dibCode` TEXT, `codeFr` TEXT, `textFr` TEXT, `species` INTEGER, PRIMARY KEY(`id`))"
        )
        // AnimalSelection uses a two-column primary key. ("x","v1") and ("y","v1") can both be
        // stored, but a second ("x","v1") conflicts. So one animal appears at most once per tag
        // value, and no separate id column is needed.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `AnimalSelection` (`tag` TEXT NOT NULL, `vacaId` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`tag`, `vacaId`))"
        )
        // WeightedAnimal is keyed by animalId alone, so it holds at most one weight and date per
        // animal. Storing a second weight for the same animal conflicts with the key.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `WeightedAnimal` (`animalId` TEXT NOT NULL, `weight` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`animalId`))"
        )
        // SelectedSpecie has a single INTEGER column that is also the primary key, so the table
        // acts as a set of species values. Inserting the same value twice conflicts.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SelectedSpecie` (`species` INTEGER NOT NULL, PRIMARY KEY(`species`))"
        )
        // In Pgi, all four columns are required.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Pgi` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `species` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // FarmerAssociation requires name, countryCode and species. shortName, tags and raceId may
        // be null. tags is a single TEXT column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `FarmerAssociation` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `shortName` TEXT, `species` INTEGER NOT NULL, `tags` TEXT, `raceId` TEXT, PRIMARY KEY(`id`))"
        )
        // In FarmerAssociationMember, userCheck and admin are NOT NULL integers with no default,
        // so each insert must set both. userId and farmerAssociationId are required, and neither
        // is indexed.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `FarmerAssociationMember` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `userId` TEXT NOT NULL, `farmerAssociationId` TEXT NOT NULL, `userCheck` INTEGER NOT NULL, `admin` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // In AvailableCode, code, exploitationId, used and species are required and electronicCode
        // is optional. No index is declared, so lookups by exploitationId or code scan the table.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `AvailableCode` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `exploitationId` TEXT NOT NULL, `code` TEXT NOT NULL, `electronicCode` TEXT, `used` INTEGER NOT NULL, `species` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // In TasksTask, exploitationId carries an explicit DEFAULT NULL. Leaving it out of an
        // INSERT stores null, as it would with no default clause. The expected column in
        // onValidateSchema carries the default text "NULL", though, so the clause is part of what
        // is compared and must stay. taskType and status are required.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `TasksTask` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `creationTime` TEXT NOT NULL, `startTime` TEXT, `doneTime` TEXT, `dueDate` TEXT, `vacaId` TEXT, `eventId` TEXT, `eventGroupId` TEXT, `taskType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `requiredById` TEXT, `species` INTEGER, `lastSentError` TEXT, `exploitationId` TEXT DEFAULT NULL, PRIMARY KEY(`id`))"
        )
        // Five single-column indexes cover requiredById, vacaId, eventId, eventGroupId and
        // exploitationId, which lets tasks be found by any one of these ids.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_TasksTask_requiredById` ON `TasksTask` (`requiredById`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_TasksTask_vacaId` ON `TasksTask` (`vacaId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_TasksTask_eventId` ON `TasksTask` (`eventId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_TasksTask_eventGroupId` ON `TasksTask` (`eventGroupId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_TasksTask_exploitationId` ON `TasksTask` (`exploitationId`)"
        )
        // Death requires date and inaccessible. cause, latitude and longitude may be null. The
        // coordinates are REAL, so a location such as 41.38, 2.17 is stored as two floating-point
        // values.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Death` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `date` TEXT NOT NULL, `cause` TEXT, `inaccessible` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))"
        )
        // authType is NOT NULL DEFAULT 0, so an insert that omits it stores 0. onValidateSchema
        // expects the same default text "0". username, password and validation are required and
        // have no default.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `TasksAuthData` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `validation` INTEGER NOT NULL, `authType` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
        )
        // AnimalToImport has no dirtyStatus. It holds parent references as motherCode and
        // fatherCode text instead of the motherId and fatherId used by Vaca. code and species are
        // the only required columns besides id.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `AnimalToImport` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `electronicCode` TEXT, `poultryNumber` TEXT, `transponderCode` TEXT, `gender` INTEGER, `birthDate` TEXT, `officialBirthDate` TEXT, `raceId` TEXT, `motherCode` TEXT, `fatherCode` TEXT, `country` TEXT, `description` TEXT, `stage` INTEGER, `exploitationId` TEXT, `species` INTEGER NOT NULL, `state` INTEGER, PRIMARY KEY(`id`))"
        )
        // This is the only index on AnimalToImport. It serves lookups of pending rows by
        // exploitationId.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_AnimalToImport_exploitationId` ON `AnimalToImport` (`exploitationId`)"
        )
        // FarmToImport has no dirtyStatus. `import` is a required integer, and authDataId defaults
        // to NULL. As in TasksTask, the default text "NULL" is also expected by onValidateSchema.
        // The backtick quoting keeps every name here treated as an identifier.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `FarmToImport` (`id` TEXT NOT NULL, `code` TEXT, `name` TEXT, `shortCode` TEXT, `import` INTEGER NOT NULL, `authDataId` TEXT DEFAULT NULL, PRIMARY KEY(`id`))"
        )
        // Movement requires departure and arrival text, both exploitation ids, and the integers
        // temporal, appliedToEventGroup and gtrMobilitat, none of which has a default. The
        // carrier, vehicle and driver columns are optional.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Movement` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `temporal` INTEGER NOT NULL, `departure` TEXT NOT NULL, `arrival` TEXT NOT NULL, `carrierCode` TEXT, `carrierName` TEXT, `transportType` INTEGER, `vehicleLicensePlate` TEXT, `driverPersonalId` TEXT, `driverName` TEXT, `originExploitationId` TEXT NOT NULL, `destinationExploitationId` TEXT NOT NULL, `exploitationCodePIF` TEXT, `appliedToEventGroup` INTEGER NOT NULL, `gtrMobilitat` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Movement is indexed on destinationExploitationId and on originExploitationId, so
        // movements into or out of one exploitation can each be found through an index.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Movement_destinationExploitationId` ON `Movement` (`destinationExploitationId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Movement_originExploitationId` ON `Movement` (`originExploitationId`)"
        )
        // CustomFilteredAnimal holds only a primary key column, so it acts as a set of animal ids.
        // Inserting the same id twice conflicts.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `CustomFilteredAnimal` (`animalId` TEXT NOT NULL, PRIMARY KEY(`animalId`))"
        )
        // ConsolidatedAnimal gives farmerAssociationId a quoted text default, and
        // consolidationOrigin and validation a default of 0. An insert that omits all three stores
        // that text and two zeros. The same quoted literal is the default in ConsolidatedFarm. The
        // expected columns in onValidateSchema repeat each default text, single quotes included.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ConsolidatedAnimal` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT, `birthDate` TEXT, `raceId` TEXT, `farmerAssociationId` TEXT NOT NULL DEFAULT '6bddf40f-6433-4da8-91d8-e12892880137', `consolidatedAnimalValidator` INTEGER NOT NULL, `farmId` TEXT, `racePoints` INTEGER, `calvingIntervalDays` INTEGER, `calvingEase` INTEGER, `motherId` TEXT, `fatherId` TEXT, `dnaTested` INTEGER, `gender` INTEGER NOT NULL, `species` INTEGER NOT NULL, `currentAnimalId` TEXT, `consolidationOrigin` INTEGER NOT NULL DEFAULT 0, `validation` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
        )
        // Four indexes cover raceId, farmId and both parent ids. Lookups of consolidated animals
        // by breed, farm or parent can use them.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_raceId` ON `ConsolidatedAnimal` (`raceId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_farmId` ON `ConsolidatedAnimal` (`farmId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_motherId` ON `ConsolidatedAnimal` (`motherId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimal_fatherId` ON `ConsolidatedAnimal` (`fatherId`)"
        )
        // ConsolidatedFarm uses the same NOT NULL farmerAssociationId column with the same quoted
        // default as ConsolidatedAnimal. Its code, name and shortCode may be null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ConsolidatedFarm` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `farmerAssociationId` TEXT NOT NULL DEFAULT '6bddf40f-6433-4da8-91d8-e12892880137', `code` TEXT, `name` TEXT, `shortCode` TEXT, PRIMARY KEY(`id`))"
        )
        // ConsolidatedAnimalScore is keyed by its own id, not by animalId, so one animal can have
        // many scores. The index that follows serves fetching all scores of one animal.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ConsolidatedAnimalScore` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `animalId` TEXT NOT NULL, `date` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ConsolidatedAnimalScore_animalId` ON `ConsolidatedAnimalScore` (`animalId`)"
        )
        // ExploitationAuthDatum links an exploitation to an auth data row. The unique index that
        // follows is the only uniqueness rule in the schema besides primary keys.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ExploitationAuthDatum` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `exploitationId` TEXT NOT NULL, `authDataId` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Because this index is UNIQUE, a second row with the same exploitationId and authDataId
        // fails with a constraint error even when its id differs. For example, ("r1","e1","a1")
        // then ("r2","e1","a1") fails, while ("r2","e1","a2") succeeds.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ExploitationAuthDatum_exploitationId_authDataId` ON `ExploitationAuthDatum` (`exploitationId`, `authDataId`)"
        )
        // Separate single-column indexes on authDataId and on exploitationId are declared as well.
        // onValidateSchema expects all three indexes on this table.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ExploitationAuthDatum_authDataId` ON `ExploitationAuthDatum` (`authDataId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_ExploitationAuthDatum_exploitationId` ON `ExploitationAuthDatum` (`exploitationId`)"
        )
        // HerdChange has a required date and an optional destinationHerdId, which is indexed by
        // the statement that follows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `HerdChange` (`id` TEXT NOT NULL, `dirtyStatus` INTEGER NOT NULL, `date` TEXT NOT NULL, `destinationHerdId` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_HerdChange_destinationHerdId` ON `HerdChange` (`destinationHerdId`)"
        )
        // room_master_table is not dropped by dropAllTables and is not part of the validated
        // tables. It holds the identity hash that Room checks when a file is opened.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE with a fixed id means the table holds a single row. Running
        // createAllTables again replaces that row instead of adding a second one. The hash text
        // must match the first hash passed to the constructor.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54d3bdd1646e2175561d9ddca90af22f')"
        )
    }

    /**
     * Drops the same 38 tables createAllTables makes, in the same order. Dropping a table in
     * SQLite also drops its indexes, so no DROP INDEX statements are needed. No table declares
     * foreign keys, so the order of the drops does not matter. room_master_table is left in place;
     * a following createAllTables overwrites its row.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS makes each drop a no-op for a table that is absent, so a partly built file can
        // still be cleared without an error.
        connection.execSQL("DROP TABLE IF EXISTS `deleted_instances`")
        connection.execSQL("DROP TABLE IF EXISTS `Birth`")
        connection.execSQL("DROP TABLE IF EXISTS `Drug`")
        connection.execSQL("DROP TABLE IF EXISTS `EventGroup`")
        connection.execSQL("DROP TABLE IF EXISTS `Event`")
        connection.execSQL("DROP TABLE IF EXISTS `Exploitation`")
        connection.execSQL("DROP TABLE IF EXISTS `Herd`")
        connection.execSQL("DROP TABLE IF EXISTS `Insemination`")
        connection.execSQL("DROP TABLE IF EXISTS `InternalSale`")
        connection.execSQL("DROP TABLE IF EXISTS `MedicineProvider`")
        connection.execSQL("DROP TABLE IF EXISTS `OfficialDocument`")
        connection.execSQL("DROP TABLE IF EXISTS `Purchase`")
        connection.execSQL("DROP TABLE IF EXISTS `Sale`")
        connection.execSQL("DROP TABLE IF EXISTS `Tag`")
        // Dropping Vaca also removes its eight indexes. VacaTag, Event and the other tables that
        // hold animal ids are dropped separately, because nothing links them at the SQL level.
        connection.execSQL("DROP TABLE IF EXISTS `Vaca`")
        connection.execSQL("DROP TABLE IF EXISTS `VacaTag`")
        connection.execSQL("DROP TABLE IF EXISTS `Vet`")
        connection.execSQL("DROP TABLE IF EXISTS `VetTreatment`")
        connection.execSQL("DROP TABLE IF EXISTS `Race`")
        connection.execSQL("DROP TABLE IF EXISTS `AnimalSelection`")
        connection.execSQL("DROP TABLE IF EXISTS `WeightedAnimal`")
        connection.execSQL("DROP TABLE IF EXISTS `SelectedSpecie`")
        connection.execSQL("DROP TABLE IF EXISTS `Pgi`")
        connection.execSQL("DROP TABLE IF EXISTS `FarmerAssociation`")
        connection.execSQL("DROP TABLE IF EXISTS `FarmerAssociationMember`")
        connection.execSQL("DROP TABLE IF EXISTS `AvailableCode`")
        connection.execSQL("DROP TABLE IF EXISTS `TasksTask`")
        connection.execSQL("DROP TABLE IF EXISTS `Death`")
        connection.execSQL("DROP TABLE IF EXISTS `TasksAuthData`")
        connection.execSQL("DROP TABLE IF EXISTS `AnimalToImport`")
        connection.execSQL("DROP TABLE IF EXISTS `FarmToImport`")
        connection.execSQL("DROP TABLE IF EXISTS `Movement`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomFilteredAnimal`")
        connection.execSQL("DROP TABLE IF EXISTS `ConsolidatedAnimal`")
        connection.execSQL("DROP TABLE IF EXISTS `ConsolidatedFarm`")
        connection.execSQL("DROP TABLE IF EXISTS `ConsolidatedAnimalScore`")
        connection.execSQL("DROP TABLE IF EXISTS `ExploitationAuthDatum`")
        // HerdChange is the last table dropped, matching its place as the last table created and
        // the last one validated.
        connection.execSQL("DROP TABLE IF EXISTS `HerdChange`")
    }

    /**
     * Nothing runs in this hook, so creating a new file writes only what createAllTables writes.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Room calls this each time the database is opened. It passes the open connection to the
     * owning database object.
     */
    override fun onOpen(connection: SQLiteConnection) {
        // This is the only place the database field is used. The connection is passed straight
        // through without any other work.
        database.onDatabaseOpened(connection)
    }

    /**
     * Runs before Room applies migrations, so the triggers Room keeps for full-text tables are
     * removed before any table is altered.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Room's dropFtsSyncTriggers finds and drops its FTS content-sync triggers on this
        // connection. No other work is done before migrating.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Nothing runs after migrations here, so validation is the next check on a migrated file.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Builds the expected description of each table and compares it with what the file actually
     * contains. Room uses this result when it checks the schema, for example after migrations.
     * Tables are checked in the same order they are created, and the method returns at the first
     * mismatch. A true result with a null message means all 38 tables matched.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected columns are kept in a map keyed by column name. Two entries with the same
        // name would collapse into one, so each key must be a distinct column.
        val _columnsDeletedInstances: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column takes the name, the SQL type, whether the column is NOT NULL, its
        // position in the primary key, the expected default as SQL text, and a final argument that
        // is the same on every column here. A position of 1 marks the only key column; 0 means the
        // column is not part of the key.
        _columnsDeletedInstances.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // `class` is required and not part of the key, so it carries notNull true and position 0,
        // matching TEXT NOT NULL in the CREATE statement.
        _columnsDeletedInstances.put("class", TableInfo.Column("class", "TEXT", true, 0, null, 1))
        // The expected foreign key set is empty because the CREATE statements declare no
        // REFERENCES clauses. Adding a foreign key to a table's SQL would need a matching entry
        // here, or validation fails.
        val _foreignKeysDeletedInstances: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // deleted_instances has no indexes in createAllTables, so its expected index set stays
        // empty.
        val _indicesDeletedInstances: MutableSet<TableInfo.Index> = mutableSetOf()
        // Puts the table name, columns, foreign keys and indices together into one description so
        // it can be compared in a single equals call.
        val _infoDeletedInstances: TableInfo = TableInfo("deleted_instances", _columnsDeletedInstances, _foreignKeysDeletedInstances, _indicesDeletedInstances)
        // TableInfo.read reads the table's columns, foreign keys and indexes from the open
        // connection, giving a description in the same form as the expected one.
        val _existingDeletedInstances: TableInfo = read(connection, "deleted_instances")
        // equals compares name, columns, foreign keys and indexes. A table missing from the file
        // reads back with no columns, so it also fails here, as does an extra, missing or retyped
        // column.
        if (!_infoDeletedInstances.equals(_existingDeletedInstances)) {
            // The message reads "deleted_instances(net.zalvitro.models.DeletedEntry)." followed by "
            // Expected:" and the expected layout, then a blank line, then " Found:" and the layout
            // read from disk. trimMargin strips everything up to and including the leading bar on
            // each line.
            return RoomOpenDelegate.ValidationResult(false, """
                |deleted_instances(net.zalvitro.models.DeletedEntry).
                | Expected:
                |""".trimMargin() + _infoDeletedInstances + """
                |
                | Found:
                |""".trimMargin() + _existingDeletedInstances)
        }
        // Birth's expected columns mirror its CREATE statement one for one. Only id is in the key,
        // and each NOT NULL in the SQL appears as notNull true.
        val _columnsBirth: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBirth.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsBirth.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        // difficultyOfBirth is nullable in the SQL, so notNull is false here. If the SQL gains NOT
        // NULL without this flag changing, validation reports Birth.
        _columnsBirth.put("difficultyOfBirth", TableInfo.Column("difficultyOfBirth", "INTEGER", false, 0, null, 1))
        _columnsBirth.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        val _foreignKeysBirth: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBirth: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBirth: TableInfo = TableInfo("Birth", _columnsBirth, _foreignKeysBirth, _indicesBirth)
        val _existingBirth: TableInfo = read(connection, "Birth")
        if (!_infoBirth.equals(_existingBirth)) {
            // Each failing block returns at once, so only the first mismatching table in this
            // fixed order is reported. After that table is corrected, a later table can still fail
            // on the next check.
            return RoomOpenDelegate.ValidationResult(false, """
                |Birth(net.zalvitro.models.Birth).
                | Expected:
                |""".trimMargin() + _infoBirth + """
                |
                | Found:
                |""".trimMargin() + _existingBirth)
        }
        // Drug's three columns, id, dirtyStatus and name, are all required, so every expected
        // column here has notNull true.
        val _columnsDrug: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDrug.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDrug.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsDrug.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        val _foreignKeysDrug: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDrug: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDrug: TableInfo = TableInfo("Drug", _columnsDrug, _foreignKeysDrug, _indicesDrug)
        val _existingDrug: TableInfo = read(connection, "Drug")
        if (!_infoDrug.equals(_existingDrug)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Drug(net.zalvitro.models.Drug).
                | Expected:
                |""".trimMargin() + _infoDrug + """
                |
                | Found:
                |""".trimMargin() + _existingDrug)
        }
        // EventGroup's fifteen expected columns are followed by ten expected indexes, one for each
        // nullable ...Id column. This is the largest index set on any table.
        val _columnsEventGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventGroup.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsEventGroup.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsEventGroup.put("eventType", TableInfo.Column("eventType", "INTEGER", true, 0, null, 1))
        _columnsEventGroup.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsEventGroup.put("comments", TableInfo.Column("comments", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("purchaseId", TableInfo.Column("purchaseId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("saleId", TableInfo.Column("saleId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("vetTreatmentId", TableInfo.Column("vetTreatmentId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("internalSaleId", TableInfo.Column("internalSaleId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("birthId", TableInfo.Column("birthId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("inseminationId", TableInfo.Column("inseminationId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("deathId", TableInfo.Column("deathId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("movementId", TableInfo.Column("movementId", "TEXT", false, 0, null, 1))
        _columnsEventGroup.put("herdChangeId", TableInfo.Column("herdChangeId", "TEXT", false, 0, null, 1))
        val _foreignKeysEventGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        // TableInfo.Index takes the name, the unique flag, the column list and a sort order for
        // each column. The orders list needs one "ASC" per column, so one-column indexes pass a
        // single "ASC".
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_exploitationId", false, listOf("exploitationId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_purchaseId", false, listOf("purchaseId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_saleId", false, listOf("saleId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_vetTreatmentId", false, listOf("vetTreatmentId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_internalSaleId", false, listOf("internalSaleId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_birthId", false, listOf("birthId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_inseminationId", false, listOf("inseminationId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_deathId", false, listOf("deathId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_movementId", false, listOf("movementId"), listOf("ASC")))
        _indicesEventGroup.add(TableInfo.Index("index_EventGroup_herdChangeId", false, listOf("herdChangeId"), listOf("ASC")))
        val _infoEventGroup: TableInfo = TableInfo("EventGroup", _columnsEventGroup, _foreignKeysEventGroup, _indicesEventGroup)
        val _existingEventGroup: TableInfo = read(connection, "EventGroup")
        if (!_infoEventGroup.equals(_existingEventGroup)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |EventGroup(net.zalvitro.models.EventGroup).
                | Expected:
                |""".trimMargin() + _infoEventGroup + """
                |
                | Found:
                |""".trimMargin() + _existingEventGroup)
        }
        // Event's expected block lists vacaId as notNull true and the other two id columns as
        // nullable, matching the CREATE statement.
        val _columnsEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsEvent.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsEvent.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsEvent.put("eventType", TableInfo.Column("eventType", "INTEGER", true, 0, null, 1))
        _columnsEvent.put("comments", TableInfo.Column("comments", "TEXT", false, 0, null, 1))
        _columnsEvent.put("vacaId", TableInfo.Column("vacaId", "TEXT", true, 0, null, 1))
        _columnsEvent.put("eventGroupId", TableInfo.Column("eventGroupId", "TEXT", false, 0, null, 1))
        _columnsEvent.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", false, 0, null, 1))
        val _foreignKeysEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        // The four expected Event indexes must match the four CREATE INDEX statements by name,
        // uniqueness, columns and order.
        _indicesEvent.add(TableInfo.Index("index_Event_eventType", false, listOf("eventType"), listOf("ASC")))
        _indicesEvent.add(TableInfo.Index("index_Event_vacaId", false, listOf("vacaId"), listOf("ASC")))
        _indicesEvent.add(TableInfo.Index("index_Event_eventGroupId", false, listOf("eventGroupId"), listOf("ASC")))
        _indicesEvent.add(TableInfo.Index("index_Event_exploitationId", false, listOf("exploitationId"), listOf("ASC")))
        val _infoEvent: TableInfo = TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = read(connection, "Event")
        if (!_infoEvent.equals(_existingEvent)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Event(net.zalvitro.models.Event).
                | Expected:
                |""".trimMargin() + _infoEvent + """
                |
                | Found:
                |""".trimMargin() + _existingEvent)
        }
        // Exploitation's block expects no indexes, which matches createAllTables creating none for
        // this table.
        val _columnsExploitation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExploitation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsExploitation.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsExploitation.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsExploitation.put("shortCode", TableInfo.Column("shortCode", "TEXT", false, 0, null, 1))
        _columnsExploitation.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        // owned and external are expected as NOT NULL integers with a null default, meaning no
        // DEFAULT clause is expected.
        _columnsExploitation.put("owned", TableInfo.Column("owned", "INTEGER", true, 0, null, 1))
        _columnsExploitation.put("external", TableInfo.Column("external", "INTEGER", true, 0, null, 1))
        _columnsExploitation.put("lastImport", TableInfo.Column("lastImport", "TEXT", false, 0, null, 1))
        _columnsExploitation.put("importFinished", TableInfo.Column("importFinished", "INTEGER", false, 0, null, 1))
        _columnsExploitation.put("horseLastImport", TableInfo.Column("horseLastImport", "TEXT", false, 0, null, 1))
        _columnsExploitation.put("horseImportFinished", TableInfo.Column("horseImportFinished", "INTEGER", false, 0, null, 1))
        _columnsExploitation.put("sheepLastImport", TableInfo.Column("sheepLastImport", "TEXT", false, 0, null, 1))
        _columnsExploitation.put("sheepImportFinished", TableInfo.Column("sheepImportFinished", "INTEGER", false, 0, null, 1))
        _columnsExploitation.put("goatLastImport", TableInfo.Column("goatLastImport", "TEXT", false, 0, null, 1))
        _columnsExploitation.put("goatImportFinished", TableInfo.Column("goatImportFinished", "INTEGER", false, 0, null, 1))
        val _foreignKeysExploitation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExploitation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExploitation: TableInfo = TableInfo("Exploitation", _columnsExploitation, _foreignKeysExploitation, _indicesExploitation)
        val _existingExploitation: TableInfo = read(connection, "Exploitation")
        if (!_infoExploitation.equals(_existingExploitation)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Exploitation(net.zalvitro.models.Exploitation).
                | Expected:
                |""".trimMargin() + _infoExploitation + """
                |
                | Found:
                |""".trimMargin() + _existingExploitation)
        }
        // Herd is one of the tables that expects a default value, on archived.
        val _columnsHerd: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHerd.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsHerd.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsHerd.put("location", TableInfo.Column("location", "TEXT", true, 0, null, 1))
        _columnsHerd.put("color", TableInfo.Column("color", "INTEGER", false, 0, null, 1))
        _columnsHerd.put("locationType", TableInfo.Column("locationType", "INTEGER", false, 0, null, 1))
        // The default is the SQL text "0", matching DEFAULT 0 in the CREATE statement. Changing
        // the default in one place but not the other is what to avoid.
        _columnsHerd.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, "0", 1))
        val _foreignKeysHerd: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHerd: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHerd: TableInfo = TableInfo("Herd", _columnsHerd, _foreignKeysHerd, _indicesHerd)
        val _existingHerd: TableInfo = read(connection, "Herd")
        if (!_infoHerd.equals(_existingHerd)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Herd(net.zalvitro.models.Herd).
                | Expected:
                |""".trimMargin() + _infoHerd + """
                |
                | Found:
                |""".trimMargin() + _existingHerd)
        }
        // Insemination's expected columns include dateTime instead of date, matching its CREATE
        // statement.
        val _columnsInsemination: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInsemination.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsInsemination.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsInsemination.put("dateTime", TableInfo.Column("dateTime", "TEXT", true, 0, null, 1))
        _columnsInsemination.put("inseminationType", TableInfo.Column("inseminationType", "INTEGER", true, 0, null, 1))
        _columnsInsemination.put("fatherId", TableInfo.Column("fatherId", "TEXT", false, 0, null, 1))
        val _foreignKeysInsemination: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInsemination: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInsemination: TableInfo = TableInfo("Insemination", _columnsInsemination, _foreignKeysInsemination, _indicesInsemination)
        val _existingInsemination: TableInfo = read(connection, "Insemination")
        if (!_infoInsemination.equals(_existingInsemination)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Insemination(net.zalvitro.models.Insemination).
                | Expected:
                |""".trimMargin() + _infoInsemination + """
                |
                | Found:
                |""".trimMargin() + _existingInsemination)
        }
        // InternalSale's block is where the required targetExploitationId is checked.
        val _columnsInternalSale: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInternalSale.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsInternalSale.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        // notNull true here matches NOT NULL in the SQL. Sale's column of the same name is
        // expected with notNull false.
        _columnsInternalSale.put("targetExploitationId", TableInfo.Column("targetExploitationId", "TEXT", true, 0, null, 1))
        _columnsInternalSale.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        val _foreignKeysInternalSale: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInternalSale: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInternalSale: TableInfo = TableInfo("InternalSale", _columnsInternalSale, _foreignKeysInternalSale, _indicesInternalSale)
        val _existingInternalSale: TableInfo = read(connection, "InternalSale")
        if (!_infoInternalSale.equals(_existingInternalSale)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |InternalSale(net.zalvitro.models.InternalSale).
                | Expected:
                |""".trimMargin() + _infoInternalSale + """
                |
                | Found:
                |""".trimMargin() + _existingInternalSale)
        }
        // MedicineProvider's expected columns repeat the `adress` spelling used in
        // createAllTables, so the name compares equal.
        val _columnsMedicineProvider: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedicineProvider.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsMedicineProvider.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsMedicineProvider.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsMedicineProvider.put("adress", TableInfo.Column("adress", "TEXT", false, 0, null, 1))
        val _foreignKeysMedicineProvider: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedicineProvider: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedicineProvider: TableInfo = TableInfo("MedicineProvider", _columnsMedicineProvider, _foreignKeysMedicineProvider, _indicesMedicineProvider)
        val _existingMedicineProvider: TableInfo = read(connection, "MedicineProvider")
        if (!_infoMedicineProvider.equals(_existingMedicineProvider)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |MedicineProvider(net.zalvitro.models.MedicineProvider).
                | Expected:
                |""".trimMargin() + _infoMedicineProvider + """
                |
                | Found:
                |""".trimMargin() + _existingMedicineProvider)
        }
        // OfficialDocument's block expects two required id columns and no indexes.
        val _columnsOfficialDocument: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfficialDocument.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsOfficialDocument.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsOfficialDocument.put("eventGroupId", TableInfo.Column("eventGroupId", "TEXT", true, 0, null, 1))
        _columnsOfficialDocument.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", true, 0, null, 1))
        _columnsOfficialDocument.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsOfficialDocument.put("movementStatus", TableInfo.Column("movementStatus", "INTEGER", false, 0, null, 1))
        val _foreignKeysOfficialDocument: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The expected index set stays empty to match the absence of CREATE INDEX statements for
        // OfficialDocument.
        val _indicesOfficialDocument: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfficialDocument: TableInfo = TableInfo("OfficialDocument", _columnsOfficialDocument, _foreignKeysOfficialDocument, _indicesOfficialDocument)
        val _existingOfficialDocument: TableInfo = read(connection, "OfficialDocument")
        if (!_infoOfficialDocument.equals(_existingOfficialDocument)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |OfficialDocument(net.zalvitro.models.OfficialDocument).
                | Expected:
                |""".trimMargin() + _infoOfficialDocument + """
                |
                | Found:
                |""".trimMargin() + _existingOfficialDocument)
        }
        // Purchase's block expects originExploitationId to be nullable and date to be required.
        val _columnsPurchase: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPurchase.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPurchase.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsPurchase.put("originExploitationId", TableInfo.Column("originExploitationId", "TEXT", false, 0, null, 1))
        _columnsPurchase.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        val _foreignKeysPurchase: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPurchase: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPurchase: TableInfo = TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase)
        val _existingPurchase: TableInfo = read(connection, "Purchase")
        if (!_infoPurchase.equals(_existingPurchase)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Purchase(net.zalvitro.models.Purchase).
                | Expected:
                |""".trimMargin() + _infoPurchase + """
                |
                | Found:
                |""".trimMargin() + _existingPurchase)
        }
        // Sale is expected with the same four-column shape as Purchase.
        val _columnsSale: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSale.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSale.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        // targetExploitationId is expected as nullable here, unlike in InternalSale.
        _columnsSale.put("targetExploitationId", TableInfo.Column("targetExploitationId", "TEXT", false, 0, null, 1))
        _columnsSale.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        val _foreignKeysSale: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSale: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSale: TableInfo = TableInfo("Sale", _columnsSale, _foreignKeysSale, _indicesSale)
        val _existingSale: TableInfo = read(connection, "Sale")
        if (!_infoSale.equals(_existingSale)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Sale(net.zalvitro.models.Sale).
                | Expected:
                |""".trimMargin() + _infoSale + """
                |
                | Found:
                |""".trimMargin() + _existingSale)
        }
        // Tag's block expects color as a required integer.
        val _columnsTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTag.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTag.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsTag.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsTag.put("color", TableInfo.Column("color", "INTEGER", true, 0, null, 1))
        val _foreignKeysTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTag: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTag: TableInfo = TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag)
        val _existingTag: TableInfo = read(connection, "Tag")
        if (!_infoTag.equals(_existingTag)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Tag(net.zalvitro.models.Tag).
                | Expected:
                |""".trimMargin() + _infoTag + """
                |
                | Found:
                |""".trimMargin() + _existingTag)
        }
        // Vaca's block lists all 26 columns, in the same order as the CREATE statement.
        val _columnsVaca: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVaca.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsVaca.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsVaca.put("poultryNumber", TableInfo.Column("poultryNumber", "TEXT", false, 0, null, 1))
        _columnsVaca.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsVaca.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null, 1))
        _columnsVaca.put("gender", TableInfo.Column("gender", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("raceId", TableInfo.Column("raceId", "TEXT", false, 0, null, 1))
        _columnsVaca.put("bornPlace", TableInfo.Column("bornPlace", "TEXT", false, 0, null, 1))
        _columnsVaca.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", false, 0, null, 1))
        _columnsVaca.put("motherId", TableInfo.Column("motherId", "TEXT", false, 0, null, 1))
        _columnsVaca.put("fatherId", TableInfo.Column("fatherId", "TEXT", false, 0, null, 1))
        _columnsVaca.put("state", TableInfo.Column("state", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsVaca.put("fucked", TableInfo.Column("fucked", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("pregnant", TableInfo.Column("pregnant", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("sick", TableInfo.Column("sick", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("missingEarTag", TableInfo.Column("missingEarTag", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("nfcTagId", TableInfo.Column("nfcTagId", "TEXT", false, 0, null, 1))
        _columnsVaca.put("herdId", TableInfo.Column("herdId", "TEXT", false, 0, null, 1))
        _columnsVaca.put("officialBirthDate", TableInfo.Column("officialBirthDate", "TEXT", false, 0, null, 1))
        _columnsVaca.put("colorTag", TableInfo.Column("colorTag", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("stage", TableInfo.Column("stage", "INTEGER", false, 0, null, 1))
        // species is the only Vaca column besides id and dirtyStatus that is expected with notNull
        // true.
        _columnsVaca.put("species", TableInfo.Column("species", "INTEGER", true, 0, null, 1))
        _columnsVaca.put("coatColor", TableInfo.Column("coatColor", "INTEGER", false, 0, null, 1))
        _columnsVaca.put("transponderCode", TableInfo.Column("transponderCode", "TEXT", false, 0, null, 1))
        _columnsVaca.put("consolidatedAnimalId", TableInfo.Column("consolidatedAnimalId", "TEXT", false, 0, null, 1))
        val _foreignKeysVaca: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVaca: MutableSet<TableInfo.Index> = mutableSetOf()
        // The eight expected Vaca indexes correspond one to one with the eight CREATE INDEX
        // statements after the Vaca table.
        _indicesVaca.add(TableInfo.Index("index_Vaca_poultryNumber", false, listOf("poultryNumber"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_code", false, listOf("code"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_motherId", false, listOf("motherId"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_fatherId", false, listOf("fatherId"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_raceId", false, listOf("raceId"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_herdId", false, listOf("herdId"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_exploitationId", false, listOf("exploitationId"), listOf("ASC")))
        _indicesVaca.add(TableInfo.Index("index_Vaca_consolidatedAnimalId", false, listOf("consolidatedAnimalId"), listOf("ASC")))
        val _infoVaca: TableInfo = TableInfo("Vaca", _columnsVaca, _foreignKeysVaca, _indicesVaca)
        val _existingVaca: TableInfo = read(connection, "Vaca")
        if (!_infoVaca.equals(_existingVaca)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Vaca(net.zalvitro.models.Vaca).
                | Expected:
                |""".trimMargin() + _infoVaca + """
                |
                | Found:
                |""".trimMargin() + _existingVaca)
        }
        // VacaTag's block is where a two-column index is expected.
        val _columnsVacaTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVacaTag.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsVacaTag.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsVacaTag.put("vacaId", TableInfo.Column("vacaId", "TEXT", true, 0, null, 1))
        _columnsVacaTag.put("tagId", TableInfo.Column("tagId", "TEXT", true, 0, null, 1))
        val _foreignKeysVacaTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVacaTag: MutableSet<TableInfo.Index> = mutableSetOf()
        // For a two-column index, both the column list and the orders list hold two entries, in
        // the same column order as the SQL.
        _indicesVacaTag.add(TableInfo.Index("index_VacaTag_vacaId_tagId", false, listOf("vacaId", "tagId"), listOf("ASC", "ASC")))
        _indicesVacaTag.add(TableInfo.Index("index_VacaTag_tagId", false, listOf("tagId"), listOf("ASC")))
        _indicesVacaTag.add(TableInfo.Index("index_VacaTag_vacaId", false, listOf("vacaId"), listOf("ASC")))
        val _infoVacaTag: TableInfo = TableInfo("VacaTag", _columnsVacaTag, _foreignKeysVacaTag, _indicesVacaTag)
        val _existingVacaTag: TableInfo = read(connection, "VacaTag")
        if (!_infoVacaTag.equals(_existingVacaTag)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |VacaTag(net.zalvitro.models.VacaTag).
                | Expected:
                |""".trimMargin() + _infoVacaTag + """
                |
                | Found:
                |""".trimMargin() + _existingVacaTag)
        }
        // Vet's block expects name as required and the other two descriptive columns as nullable.
        val _columnsVet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVet.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsVet.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsVet.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsVet.put("professionalNumber", TableInfo.Column("professionalNumber", "TEXT", false, 0, null, 1))
        _columnsVet.put("vetAssociation", TableInfo.Column("vetAssociation", "TEXT", false, 0, null, 1))
        val _foreignKeysVet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVet: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVet: TableInfo = TableInfo("Vet", _columnsVet, _foreignKeysVet, _indicesVet)
        val _existingVet: TableInfo = read(connection, "Vet")
        if (!_infoVet.equals(_existingVet)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Vet(net.zalvitro.models.Vet).
                | Expected:
                |""".trimMargin() + _infoVet + """
                |
                | Found:
                |""".trimMargin() + _existingVet)
        }
        // VetTreatment's expected columns mix TEXT, INTEGER and REAL types.
        val _columnsVetTreatment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVetTreatment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsVetTreatment.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsVetTreatment.put("prescriptionDate", TableInfo.Column("prescriptionDate", "TEXT", false, 0, null, 1))
        _columnsVetTreatment.put("administrationDate", TableInfo.Column("administrationDate", "TEXT", false, 0, null, 1))
        _columnsVetTreatment.put("administration", TableInfo.Column("administration", "INTEGER", false, 0, null, 1))
        _columnsVetTreatment.put("drugId", TableInfo.Column("drugId", "TEXT", false, 0, null, 1))
        // The expected type is "REAL", matching the dosage declaration. A type change in the SQL
        // must be repeated here.
        _columnsVetTreatment.put("dosage", TableInfo.Column("dosage", "REAL", false, 0, null, 1))
        _columnsVetTreatment.put("treatedCondition", TableInfo.Column("treatedCondition", "TEXT", false, 0, null, 1))
        _columnsVetTreatment.put("treatmentDuration", TableInfo.Column("treatmentDuration", "INTEGER", false, 0, null, 1))
        _columnsVetTreatment.put("waitTimeMilk", TableInfo.Column("waitTimeMilk", "INTEGER", false, 0, null, 1))
        _columnsVetTreatment.put("waitTimeMeat", TableInfo.Column("waitTimeMeat", "INTEGER", false, 0, null, 1))
        _columnsVetTreatment.put("vetId", TableInfo.Column("vetId", "TEXT", false, 0, null, 1))
        _columnsVetTreatment.put("medicineProviderId", TableInfo.Column("medicineProviderId", "TEXT", false, 0, null, 1))
        val _foreignKeysVetTreatment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVetTreatment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVetTreatment: TableInfo = TableInfo("VetTreatment", _columnsVetTreatment, _foreignKeysVetTreatment, _indicesVetTreatment)
        val _existingVetTreatment: TableInfo = read(connection, "VetTreatment")
        if (!_infoVetTreatment.equals(_existingVetTreatment)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |VetTreatment(net.zalvitro.models.VetTreatment).
                | Expected:
                |""".trimMargin() + _infoVetTreatment + """
                |
                | Found:
                |""".trimMargin() + _existingVetTreatment)
        }
        // Race's block expects species as nullable, matching its CREATE statement.
        val _columnsRace: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRace.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsRace.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsRace.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRace.put("dibCode", TableInfo.Column("dibCode", "TEXT", false, 0, null, 1))
        _columnsRace.put("codeFr", TableInfo.Column("codeFr", "TEXT", false, 0, null, 1))
        _columnsRace.put("textFr", TableInfo.Column("textFr", "TEXT", false, 0, null, 1))
        _columnsRace.put("species", TableInfo.Column("species", "INTEGER", false, 0, null, 1))
        val _foreignKeysRace: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRace: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRace: TableInfo = TableInfo("Race", _columnsRace, _foreignKeysRace, _indicesRace)
        val _existingRace: TableInfo = read(connection, "Race")
        if (!_infoRace.equals(_existingRace)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Race(net.zalvitro.models.Race).
                | Expected:
                |""".trimMargin() + _infoRace + """
                |
                | Found:
                |""".trimMargin() + _existingRace)
        }
        // AnimalSelection's block shows how a composite primary key is described.
        val _columnsAnimalSelection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // tag carries key position 1 because it is listed first in PRIMARY KEY(`tag`, `vacaId`).
        _columnsAnimalSelection.put("tag", TableInfo.Column("tag", "TEXT", true, 1, null, 1))
        // vacaId carries key position 2. Swapping the key order in the SQL without swapping these
        // positions makes validation fail.
        _columnsAnimalSelection.put("vacaId", TableInfo.Column("vacaId", "TEXT", true, 2, null, 1))
        _columnsAnimalSelection.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        val _foreignKeysAnimalSelection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnimalSelection: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnimalSelection: TableInfo = TableInfo("AnimalSelection", _columnsAnimalSelection, _foreignKeysAnimalSelection, _indicesAnimalSelection)
        val _existingAnimalSelection: TableInfo = read(connection, "AnimalSelection")
        if (!_infoAnimalSelection.equals(_existingAnimalSelection)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |AnimalSelection(net.zalvitro.models.internal.AnimalSelection).
                | Expected:
                |""".trimMargin() + _infoAnimalSelection + """
                |
                | Found:
                |""".trimMargin() + _existingAnimalSelection)
        }
        // WeightedAnimal's block marks animalId with key position 1, since it replaces id as the
        // table's key.
        val _columnsWeightedAnimal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWeightedAnimal.put("animalId", TableInfo.Column("animalId", "TEXT", true, 1, null, 1))
        _columnsWeightedAnimal.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null, 1))
        _columnsWeightedAnimal.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        val _foreignKeysWeightedAnimal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeightedAnimal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeightedAnimal: TableInfo = TableInfo("WeightedAnimal", _columnsWeightedAnimal, _foreignKeysWeightedAnimal, _indicesWeightedAnimal)
        val _existingWeightedAnimal: TableInfo = read(connection, "WeightedAnimal")
        if (!_infoWeightedAnimal.equals(_existingWeightedAnimal)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |WeightedAnimal(net.zalvitro.models.internal.WeightedAnimal).
                | Expected:
                |""".trimMargin() + _infoWeightedAnimal + """
                |
                | Found:
                |""".trimMargin() + _existingWeightedAnimal)
        }
        // SelectedSpecie's block expects a single column that is both required and the key.
        val _columnsSelectedSpecie: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelectedSpecie.put("species", TableInfo.Column("species", "INTEGER", true, 1, null, 1))
        val _foreignKeysSelectedSpecie: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSelectedSpecie: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSelectedSpecie: TableInfo = TableInfo("SelectedSpecie", _columnsSelectedSpecie, _foreignKeysSelectedSpecie, _indicesSelectedSpecie)
        val _existingSelectedSpecie: TableInfo = read(connection, "SelectedSpecie")
        if (!_infoSelectedSpecie.equals(_existingSelectedSpecie)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |SelectedSpecie(net.zalvitro.models.internal.SelectedSpecie).
                | Expected:
                |""".trimMargin() + _infoSelectedSpecie + """
                |
                | Found:
                |""".trimMargin() + _existingSelectedSpecie)
        }
        // Pgi's block expects all four columns as required.
        val _columnsPgi: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPgi.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPgi.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsPgi.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPgi.put("species", TableInfo.Column("species", "INTEGER", true, 0, null, 1))
        val _foreignKeysPgi: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPgi: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPgi: TableInfo = TableInfo("Pgi", _columnsPgi, _foreignKeysPgi, _indicesPgi)
        val _existingPgi: TableInfo = read(connection, "Pgi")
        if (!_infoPgi.equals(_existingPgi)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Pgi(net.zalvitro.models.Pgi).
                | Expected:
                |""".trimMargin() + _infoPgi + """
                |
                | Found:
                |""".trimMargin() + _existingPgi)
        }
        // FarmerAssociation's block expects countryCode and species as required and the remaining
        // descriptive columns as nullable.
        val _columnsFarmerAssociation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFarmerAssociation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsFarmerAssociation.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsFarmerAssociation.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsFarmerAssociation.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, 1))
        _columnsFarmerAssociation.put("shortName", TableInfo.Column("shortName", "TEXT", false, 0, null, 1))
        _columnsFarmerAssociation.put("species", TableInfo.Column("species", "INTEGER", true, 0, null, 1))
        _columnsFarmerAssociation.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsFarmerAssociation.put("raceId", TableInfo.Column("raceId", "TEXT", false, 0, null, 1))
        val _foreignKeysFarmerAssociation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFarmerAssociation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFarmerAssociation: TableInfo = TableInfo("FarmerAssociation", _columnsFarmerAssociation, _foreignKeysFarmerAssociation, _indicesFarmerAssociation)
        val _existingFarmerAssociation: TableInfo = read(connection, "FarmerAssociation")
        if (!_infoFarmerAssociation.equals(_existingFarmerAssociation)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |FarmerAssociation(net.zalvitro.models.FarmerAssociation).
                | Expected:
                |""".trimMargin() + _infoFarmerAssociation + """
                |
                | Found:
                |""".trimMargin() + _existingFarmerAssociation)
        }
        // FarmerAssociationMember's block expects all six columns as required.
        val _columnsFarmerAssociationMember: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFarmerAssociationMember.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsFarmerAssociationMember.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsFarmerAssociationMember.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsFarmerAssociationMember.put("farmerAssociationId", TableInfo.Column("farmerAssociationId", "TEXT", true, 0, null, 1))
        _columnsFarmerAssociationMember.put("userCheck", TableInfo.Column("userCheck", "INTEGER", true, 0, null, 1))
        _columnsFarmerAssociationMember.put("admin", TableInfo.Column("admin", "INTEGER", true, 0, null, 1))
        val _foreignKeysFarmerAssociationMember: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFarmerAssociationMember: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFarmerAssociationMember: TableInfo = TableInfo("FarmerAssociationMember", _columnsFarmerAssociationMember, _foreignKeysFarmerAssociationMember, _indicesFarmerAssociationMember)
        val _existingFarmerAssociationMember: TableInfo = read(connection, "FarmerAssociationMember")
        if (!_infoFarmerAssociationMember.equals(_existingFarmerAssociationMember)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |FarmerAssociationMember(net.zalvitro.models.FarmerAssociationMember).
                | Expected:
                |""".trimMargin() + _infoFarmerAssociationMember + """
                |
                | Found:
                |""".trimMargin() + _existingFarmerAssociationMember)
        }
        // AvailableCode's block expects electronicCode as the only nullable column.
        val _columnsAvailableCode: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAvailableCode.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsAvailableCode.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsAvailableCode.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", true, 0, null, 1))
        _columnsAvailableCode.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsAvailableCode.put("electronicCode", TableInfo.Column("electronicCode", "TEXT", false, 0, null, 1))
        _columnsAvailableCode.put("used", TableInfo.Column("used", "INTEGER", true, 0, null, 1))
        _columnsAvailableCode.put("species", TableInfo.Column("species", "INTEGER", true, 0, null, 1))
        val _foreignKeysAvailableCode: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAvailableCode: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAvailableCode: TableInfo = TableInfo("AvailableCode", _columnsAvailableCode, _foreignKeysAvailableCode, _indicesAvailableCode)
        val _existingAvailableCode: TableInfo = read(connection, "AvailableCode")
        if (!_infoAvailableCode.equals(_existingAvailableCode)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |AvailableCode(net.zalvitro.models.AvailableCode).
                | Expected:
                |""".trimMargin() + _infoAvailableCode + """
                |
                | Found:
                |""".trimMargin() + _existingAvailableCode)
        }
        // TasksTask's block is one of the two that expect a "NULL" default text.
        val _columnsTasksTask: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTasksTask.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTasksTask.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsTasksTask.put("creationTime", TableInfo.Column("creationTime", "TEXT", true, 0, null, 1))
        _columnsTasksTask.put("startTime", TableInfo.Column("startTime", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("doneTime", TableInfo.Column("doneTime", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("dueDate", TableInfo.Column("dueDate", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("vacaId", TableInfo.Column("vacaId", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("eventId", TableInfo.Column("eventId", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("eventGroupId", TableInfo.Column("eventGroupId", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("taskType", TableInfo.Column("taskType", "INTEGER", true, 0, null, 1))
        _columnsTasksTask.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsTasksTask.put("requiredById", TableInfo.Column("requiredById", "TEXT", false, 0, null, 1))
        _columnsTasksTask.put("species", TableInfo.Column("species", "INTEGER", false, 0, null, 1))
        _columnsTasksTask.put("lastSentError", TableInfo.Column("lastSentError", "TEXT", false, 0, null, 1))
        // The default is given as the SQL text "NULL", matching DEFAULT NULL in the CREATE
        // statement for exploitationId.
        _columnsTasksTask.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", false, 0, "NULL", 1))
        val _foreignKeysTasksTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTasksTask: MutableSet<TableInfo.Index> = mutableSetOf()
        // The five expected TasksTask indexes match the five CREATE INDEX statements for this
        // table.
        _indicesTasksTask.add(TableInfo.Index("index_TasksTask_requiredById", false, listOf("requiredById"), listOf("ASC")))
        _indicesTasksTask.add(TableInfo.Index("index_TasksTask_vacaId", false, listOf("vacaId"), listOf("ASC")))
        _indicesTasksTask.add(TableInfo.Index("index_TasksTask_eventId", false, listOf("eventId"), listOf("ASC")))
        _indicesTasksTask.add(TableInfo.Index("index_TasksTask_eventGroupId", false, listOf("eventGroupId"), listOf("ASC")))
        _indicesTasksTask.add(TableInfo.Index("index_TasksTask_exploitationId", false, listOf("exploitationId"), listOf("ASC")))
        val _infoTasksTask: TableInfo = TableInfo("TasksTask", _columnsTasksTask, _foreignKeysTasksTask, _indicesTasksTask)
        val _existingTasksTask: TableInfo = read(connection, "TasksTask")
        if (!_infoTasksTask.equals(_existingTasksTask)) {
            // The table is TasksTask while the class named in the message is
            // net.zalvitro.models.tasks.Task, so the message gives both names for tracing a
            // mismatch.
            return RoomOpenDelegate.ValidationResult(false, """
                |TasksTask(net.zalvitro.models.tasks.Task).
                | Expected:
                |""".trimMargin() + _infoTasksTask + """
                |
                | Found:
                |""".trimMargin() + _existingTasksTask)
        }
        // Death's block expects latitude and longitude as nullable REAL columns.
        val _columnsDeath: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeath.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDeath.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsDeath.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsDeath.put("cause", TableInfo.Column("cause", "TEXT", false, 0, null, 1))
        _columnsDeath.put("inaccessible", TableInfo.Column("inaccessible", "INTEGER", true, 0, null, 1))
        _columnsDeath.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, 1))
        _columnsDeath.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, 1))
        val _foreignKeysDeath: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDeath: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDeath: TableInfo = TableInfo("Death", _columnsDeath, _foreignKeysDeath, _indicesDeath)
        val _existingDeath: TableInfo = read(connection, "Death")
        if (!_infoDeath.equals(_existingDeath)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Death(net.zalvitro.models.Death).
                | Expected:
                |""".trimMargin() + _infoDeath + """
                |
                | Found:
                |""".trimMargin() + _existingDeath)
        }
        // TasksAuthData's block expects a default of "0" on authType.
        val _columnsTasksAuthData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTasksAuthData.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTasksAuthData.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsTasksAuthData.put("username", TableInfo.Column("username", "TEXT", true, 0, null, 1))
        _columnsTasksAuthData.put("password", TableInfo.Column("password", "TEXT", true, 0, null, 1))
        _columnsTasksAuthData.put("validation", TableInfo.Column("validation", "INTEGER", true, 0, null, 1))
        // authType's expected default "0" matches DEFAULT 0 in the CREATE statement. The other
        // columns expect no default.
        _columnsTasksAuthData.put("authType", TableInfo.Column("authType", "INTEGER", true, 0, "0", 1))
        val _foreignKeysTasksAuthData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTasksAuthData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTasksAuthData: TableInfo = TableInfo("TasksAuthData", _columnsTasksAuthData, _foreignKeysTasksAuthData, _indicesTasksAuthData)
        val _existingTasksAuthData: TableInfo = read(connection, "TasksAuthData")
        if (!_infoTasksAuthData.equals(_existingTasksAuthData)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |TasksAuthData(net.zalvitro.models.tasks.AuthData).
                | Expected:
                |""".trimMargin() + _infoTasksAuthData + """
                |
                | Found:
                |""".trimMargin() + _existingTasksAuthData)
        }
        // AnimalToImport's block expects no dirtyStatus column, matching its CREATE statement.
        val _columnsAnimalToImport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnimalToImport.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // code is expected as required TEXT. It is the only required column besides id and
        // species.
        _columnsAnimalToImport.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsAnimalToImport.put("electronicCode", TableInfo.Column("electronicCode", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("poultryNumber", TableInfo.Column("poultryNumber", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("transponderCode", TableInfo.Column("transponderCode", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("gender", TableInfo.Column("gender", "INTEGER", false, 0, null, 1))
        _columnsAnimalToImport.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("officialBirthDate", TableInfo.Column("officialBirthDate", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("raceId", TableInfo.Column("raceId", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("motherCode", TableInfo.Column("motherCode", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("fatherCode", TableInfo.Column("fatherCode", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("country", TableInfo.Column("country", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("stage", TableInfo.Column("stage", "INTEGER", false, 0, null, 1))
        _columnsAnimalToImport.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", false, 0, null, 1))
        _columnsAnimalToImport.put("species", TableInfo.Column("species", "INTEGER", true, 0, null, 1))
        _columnsAnimalToImport.put("state", TableInfo.Column("state", "INTEGER", false, 0, null, 1))
        val _foreignKeysAnimalToImport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnimalToImport: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAnimalToImport.add(TableInfo.Index("index_AnimalToImport_exploitationId", false, listOf("exploitationId"), listOf("ASC")))
        val _infoAnimalToImport: TableInfo = TableInfo("AnimalToImport", _columnsAnimalToImport, _foreignKeysAnimalToImport, _indicesAnimalToImport)
        val _existingAnimalToImport: TableInfo = read(connection, "AnimalToImport")
        if (!_infoAnimalToImport.equals(_existingAnimalToImport)) {
            // The class named in this message lives outside net.zalvitro.models, unlike most
            // tables here, so a mismatch points to that package.
            return RoomOpenDelegate.ValidationResult(false, """
                |AnimalToImport(net.zalvitro.ui.importdata.sheetimport.data.db.AnimalToImport).
                | Expected:
                |""".trimMargin() + _infoAnimalToImport + """
                |
                | Found:
                |""".trimMargin() + _existingAnimalToImport)
        }
        // FarmToImport's block expects no dirtyStatus and one "NULL" default.
        val _columnsFarmToImport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFarmToImport.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsFarmToImport.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsFarmToImport.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsFarmToImport.put("shortCode", TableInfo.Column("shortCode", "TEXT", false, 0, null, 1))
        // The `import` column is expected as a required INTEGER with no default.
        _columnsFarmToImport.put("import", TableInfo.Column("import", "INTEGER", true, 0, null, 1))
        // The expected default text "NULL" matches DEFAULT NULL on authDataId in the CREATE
        // statement.
        _columnsFarmToImport.put("authDataId", TableInfo.Column("authDataId", "TEXT", false, 0, "NULL", 1))
        val _foreignKeysFarmToImport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFarmToImport: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFarmToImport: TableInfo = TableInfo("FarmToImport", _columnsFarmToImport, _foreignKeysFarmToImport, _indicesFarmToImport)
        val _existingFarmToImport: TableInfo = read(connection, "FarmToImport")
        if (!_infoFarmToImport.equals(_existingFarmToImport)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |FarmToImport(net.zalvitro.ui.importdata.sheetimport.data.db.FarmToImport).
                | Expected:
                |""".trimMargin() + _infoFarmToImport + """
                |
                | Found:
                |""".trimMargin() + _existingFarmToImport)
        }
        // Movement's block lists sixteen columns, seven of them required besides id.
        val _columnsMovement: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMovement.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsMovement.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsMovement.put("temporal", TableInfo.Column("temporal", "INTEGER", true, 0, null, 1))
        _columnsMovement.put("departure", TableInfo.Column("departure", "TEXT", true, 0, null, 1))
        _columnsMovement.put("arrival", TableInfo.Column("arrival", "TEXT", true, 0, null, 1))
        _columnsMovement.put("carrierCode", TableInfo.Column("carrierCode", "TEXT", false, 0, null, 1))
        _columnsMovement.put("carrierName", TableInfo.Column("carrierName", "TEXT", false, 0, null, 1))
        _columnsMovement.put("transportType", TableInfo.Column("transportType", "INTEGER", false, 0, null, 1))
        _columnsMovement.put("vehicleLicensePlate", TableInfo.Column("vehicleLicensePlate", "TEXT", false, 0, null, 1))
        _columnsMovement.put("driverPersonalId", TableInfo.Column("driverPersonalId", "TEXT", false, 0, null, 1))
        _columnsMovement.put("driverName", TableInfo.Column("driverName", "TEXT", false, 0, null, 1))
        // Both exploitation id columns are expected as required, matching NOT NULL in the CREATE
        // statement.
        _columnsMovement.put("originExploitationId", TableInfo.Column("originExploitationId", "TEXT", true, 0, null, 1))
        _columnsMovement.put("destinationExploitationId", TableInfo.Column("destinationExploitationId", "TEXT", true, 0, null, 1))
        _columnsMovement.put("exploitationCodePIF", TableInfo.Column("exploitationCodePIF", "TEXT", false, 0, null, 1))
        _columnsMovement.put("appliedToEventGroup", TableInfo.Column("appliedToEventGroup", "INTEGER", true, 0, null, 1))
        _columnsMovement.put("gtrMobilitat", TableInfo.Column("gtrMobilitat", "INTEGER", true, 0, null, 1))
        val _foreignKeysMovement: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMovement: MutableSet<TableInfo.Index> = mutableSetOf()
        // The two expected Movement indexes are listed destination first, the same order as their
        // CREATE INDEX statements. Because the indexes are kept in a set, that order does not
        // affect the comparison.
        _indicesMovement.add(TableInfo.Index("index_Movement_destinationExploitationId", false, listOf("destinationExploitationId"), listOf("ASC")))
        _indicesMovement.add(TableInfo.Index("index_Movement_originExploitationId", false, listOf("originExploitationId"), listOf("ASC")))
        val _infoMovement: TableInfo = TableInfo("Movement", _columnsMovement, _foreignKeysMovement, _indicesMovement)
        val _existingMovement: TableInfo = read(connection, "Movement")
        if (!_infoMovement.equals(_existingMovement)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Movement(net.zalvitro.models.Movement).
                | Expected:
                |""".trimMargin() + _infoMovement + """
                |
                | Found:
                |""".trimMargin() + _existingMovement)
        }
        // CustomFilteredAnimal's block expects a single column, animalId, as the key.
        val _columnsCustomFilteredAnimal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomFilteredAnimal.put("animalId", TableInfo.Column("animalId", "TEXT", true, 1, null, 1))
        val _foreignKeysCustomFilteredAnimal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomFilteredAnimal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomFilteredAnimal: TableInfo = TableInfo("CustomFilteredAnimal", _columnsCustomFilteredAnimal, _foreignKeysCustomFilteredAnimal, _indicesCustomFilteredAnimal)
        val _existingCustomFilteredAnimal: TableInfo = read(connection, "CustomFilteredAnimal")
        if (!_infoCustomFilteredAnimal.equals(_existingCustomFilteredAnimal)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |CustomFilteredAnimal(net.zalvitro.ui.movements.create.CustomFilteredAnimal).
                | Expected:
                |""".trimMargin() + _infoCustomFilteredAnimal + """
                |
                | Found:
                |""".trimMargin() + _existingCustomFilteredAnimal)
        }
        // ConsolidatedAnimal's block expects three defaulted columns.
        val _columnsConsolidatedAnimal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConsolidatedAnimal.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsConsolidatedAnimal.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsConsolidatedAnimal.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsConsolidatedAnimal.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("raceId", TableInfo.Column("raceId", "TEXT", false, 0, null, 1))
        // The expected default is the quoted literal exactly as written in the SQL, single quotes
        // included, so the text has to match character for character.
        _columnsConsolidatedAnimal.put("farmerAssociationId", TableInfo.Column("farmerAssociationId", "TEXT", true, 0, "'6bddf40f-6433-4da8-91d8-e12892880137'", 1))
        _columnsConsolidatedAnimal.put("consolidatedAnimalValidator", TableInfo.Column("consolidatedAnimalValidator", "INTEGER", true, 0, null, 1))
        _columnsConsolidatedAnimal.put("farmId", TableInfo.Column("farmId", "TEXT", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("racePoints", TableInfo.Column("racePoints", "INTEGER", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("calvingIntervalDays", TableInfo.Column("calvingIntervalDays", "INTEGER", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("calvingEase", TableInfo.Column("calvingEase", "INTEGER", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("motherId", TableInfo.Column("motherId", "TEXT", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("fatherId", TableInfo.Column("fatherId", "TEXT", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("dnaTested", TableInfo.Column("dnaTested", "INTEGER", false, 0, null, 1))
        _columnsConsolidatedAnimal.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null, 1))
        _columnsConsolidatedAnimal.put("species", TableInfo.Column("species", "INTEGER", true, 0, null, 1))
        _columnsConsolidatedAnimal.put("currentAnimalId", TableInfo.Column("currentAnimalId", "TEXT", false, 0, null, 1))
        // consolidationOrigin and validation both expect "0", matching their DEFAULT 0 clauses.
        _columnsConsolidatedAnimal.put("consolidationOrigin", TableInfo.Column("consolidationOrigin", "INTEGER", true, 0, "0", 1))
        _columnsConsolidatedAnimal.put("validation", TableInfo.Column("validation", "INTEGER", true, 0, "0", 1))
        val _foreignKeysConsolidatedAnimal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConsolidatedAnimal: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesConsolidatedAnimal.add(TableInfo.Index("index_ConsolidatedAnimal_raceId", false, listOf("raceId"), listOf("ASC")))
        _indicesConsolidatedAnimal.add(TableInfo.Index("index_ConsolidatedAnimal_farmId", false, listOf("farmId"), listOf("ASC")))
        _indicesConsolidatedAnimal.add(TableInfo.Index("index_ConsolidatedAnimal_motherId", false, listOf("motherId"), listOf("ASC")))
        _indicesConsolidatedAnimal.add(TableInfo.Index("index_ConsolidatedAnimal_fatherId", false, listOf("fatherId"), listOf("ASC")))
        val _infoConsolidatedAnimal: TableInfo = TableInfo("ConsolidatedAnimal", _columnsConsolidatedAnimal, _foreignKeysConsolidatedAnimal, _indicesConsolidatedAnimal)
        val _existingConsolidatedAnimal: TableInfo = read(connection, "ConsolidatedAnimal")
        if (!_infoConsolidatedAnimal.equals(_existingConsolidatedAnimal)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |ConsolidatedAnimal(net.zalvitro.models.consolidated.ConsolidatedAnimal).
                | Expected:
                |""".trimMargin() + _infoConsolidatedAnimal + """
                |
                | Found:
                |""".trimMargin() + _existingConsolidatedAnimal)
        }
        // ConsolidatedFarm's block repeats the quoted farmerAssociationId default used for
        // ConsolidatedAnimal.
        val _columnsConsolidatedFarm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConsolidatedFarm.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsConsolidatedFarm.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        // If the default literal changes, it has to change in both CREATE statements and in both
        // expected columns, four places in all.
        _columnsConsolidatedFarm.put("farmerAssociationId", TableInfo.Column("farmerAssociationId", "TEXT", true, 0, "'6bddf40f-6433-4da8-91d8-e12892880137'", 1))
        _columnsConsolidatedFarm.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsConsolidatedFarm.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsConsolidatedFarm.put("shortCode", TableInfo.Column("shortCode", "TEXT", false, 0, null, 1))
        val _foreignKeysConsolidatedFarm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConsolidatedFarm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConsolidatedFarm: TableInfo = TableInfo("ConsolidatedFarm", _columnsConsolidatedFarm, _foreignKeysConsolidatedFarm, _indicesConsolidatedFarm)
        val _existingConsolidatedFarm: TableInfo = read(connection, "ConsolidatedFarm")
        if (!_infoConsolidatedFarm.equals(_existingConsolidatedFarm)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |ConsolidatedFarm(net.zalvitro.models.consolidated.ConsolidatedFarm).
                | Expected:
                |""".trimMargin() + _infoConsolidatedFarm + """
                |
                | Found:
                |""".trimMargin() + _existingConsolidatedFarm)
        }
        // ConsolidatedAnimalScore's block expects animalId as required but not part of the key.
        val _columnsConsolidatedAnimalScore: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConsolidatedAnimalScore.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsConsolidatedAnimalScore.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsConsolidatedAnimalScore.put("animalId", TableInfo.Column("animalId", "TEXT", true, 0, null, 1))
        _columnsConsolidatedAnimalScore.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsConsolidatedAnimalScore.put("score", TableInfo.Column("score", "INTEGER", true, 0, null, 1))
        val _foreignKeysConsolidatedAnimalScore: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConsolidatedAnimalScore: MutableSet<TableInfo.Index> = mutableSetOf()
        // One expected index on animalId matches the single CREATE INDEX for this table.
        _indicesConsolidatedAnimalScore.add(TableInfo.Index("index_ConsolidatedAnimalScore_animalId", false, listOf("animalId"), listOf("ASC")))
        val _infoConsolidatedAnimalScore: TableInfo = TableInfo("ConsolidatedAnimalScore", _columnsConsolidatedAnimalScore, _foreignKeysConsolidatedAnimalScore, _indicesConsolidatedAnimalScore)
        val _existingConsolidatedAnimalScore: TableInfo = read(connection, "ConsolidatedAnimalScore")
        if (!_infoConsolidatedAnimalScore.equals(_existingConsolidatedAnimalScore)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |ConsolidatedAnimalScore(net.zalvitro.models.consolidated.ConsolidatedAnimalScore).
                | Expected:
                |""".trimMargin() + _infoConsolidatedAnimalScore + """
                |
                | Found:
                |""".trimMargin() + _existingConsolidatedAnimalScore)
        }
        // ExploitationAuthDatum's block is the only one that expects a unique index.
        val _columnsExploitationAuthDatum: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExploitationAuthDatum.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsExploitationAuthDatum.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsExploitationAuthDatum.put("exploitationId", TableInfo.Column("exploitationId", "TEXT", true, 0, null, 1))
        _columnsExploitationAuthDatum.put("authDataId", TableInfo.Column("authDataId", "TEXT", true, 0, null, 1))
        val _foreignKeysExploitationAuthDatum: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExploitationAuthDatum: MutableSet<TableInfo.Index> = mutableSetOf()
        // The second argument is true here, matching CREATE UNIQUE INDEX. Declaring it false while
        // the file holds a unique index makes the comparison fail.
        _indicesExploitationAuthDatum.add(TableInfo.Index("index_ExploitationAuthDatum_exploitationId_authDataId", true, listOf("exploitationId", "authDataId"), listOf("ASC", "ASC")))
        _indicesExploitationAuthDatum.add(TableInfo.Index("index_ExploitationAuthDatum_authDataId", false, listOf("authDataId"), listOf("ASC")))
        _indicesExploitationAuthDatum.add(TableInfo.Index("index_ExploitationAuthDatum_exploitationId", false, listOf("exploitationId"), listOf("ASC")))
        val _infoExploitationAuthDatum: TableInfo = TableInfo("ExploitationAuthDatum", _columnsExploitationAuthDatum, _foreignKeysExploitationAuthDatum, _indicesExploitationAuthDatum)
        val _existingExploitationAuthDatum: TableInfo = read(connection, "ExploitationAuthDatum")
        if (!_infoExploitationAuthDatum.equals(_existingExploitationAuthDatum)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |ExploitationAuthDatum(net.zalvitro.models.ExploitationAuthDatum).
                | Expected:
                |""".trimMargin() + _infoExploitationAuthDatum + """
                |
                | Found:
                |""".trimMargin() + _existingExploitationAuthDatum)
        }
        // HerdChange's block expects destinationHerdId as nullable and indexed.
        val _columnsHerdChange: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHerdChange.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsHerdChange.put("dirtyStatus", TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1))
        _columnsHerdChange.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsHerdChange.put("destinationHerdId", TableInfo.Column("destinationHerdId", "TEXT", false, 0, null, 1))
        val _foreignKeysHerdChange: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHerdChange: MutableSet<TableInfo.Index> = mutableSetOf()
        // The single expected HerdChange index corresponds to the last CREATE INDEX statement in
        // createAllTables.
        _indicesHerdChange.add(TableInfo.Index("index_HerdChange_destinationHerdId", false, listOf("destinationHerdId"), listOf("ASC")))
        val _infoHerdChange: TableInfo = TableInfo("HerdChange", _columnsHerdChange, _foreignKeysHerdChange, _indicesHerdChange)
        val _existingHerdChange: TableInfo = read(connection, "HerdChange")
        if (!_infoHerdChange.equals(_existingHerdChange)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |HerdChange(net.zalvitro.models.HerdChange).
                | Expected:
                |""".trimMargin() + _infoHerdChange + """
                |
                | Found:
                |""".trimMargin() + _existingHerdChange)
        }
        // This is reached only when every table matched, in which case the result carries no
        // message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
