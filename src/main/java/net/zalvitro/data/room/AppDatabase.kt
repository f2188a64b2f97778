/*
 * Declares the DAO accessors that Room implements, plus two maintenance hooks. clearAllData
 * empties every user table inside one immediate write transaction and then refreshes the
 * invalidation tracker so that observing queries run again; flushPending is the same wipe under
 * another name. onDatabaseOpened hands each newly opened connection to the invalidation tracker.
 */
package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.useWriterConnection
import androidx.room.immediateTransaction
import androidx.room.execSQL
import androidx.sqlite.SQLiteConnection
import net.zalvitro.data.room.dao.DeathDao
import net.zalvitro.data.room.dao.FarmerAssociationMemberDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.selection.SelectedSpecieDao
import net.zalvitro.data.room.selection.WeightedAnimalDao
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.ui.importdata.animal2.AnimalToImportDao
import net.zalvitro.ui.importdata.animal2.ImportAnimalDao
import net.zalvitro.ui.movements.create.CustomFilteredAnimalDao

/**
 * The app's Room database, schema version [VERSION]. AppDatabase_Impl supplies the DAOs,
 * DatabaseOpenDelegate the schema and the migrations.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun deletedEntryDao(): DeletedEntryDao
    /**
     * Served by DirtyStatusDao, which counts unsynced rows across the synced tables and the
     * deletions still waiting to be reported.
     */
    abstract fun dirtyCountDao(): DirtyCountDao
    abstract fun extendedAnimalDao(): ExtendedAnimalDao
    abstract fun drugDao(): DrugDao
    abstract fun eventGroupDao(): EventGroupDao
    abstract fun eventDao(): EventDao
    abstract fun exploitationDao(): ExploitationDao
    abstract fun herdDao(): HerdDao
    abstract fun inseminationDao(): InseminationDao
    abstract fun internalSaleDao(): InternalSaleDao
    abstract fun medicineProviderDao(): MedicineProviderDao
    abstract fun officialDocumentDao(): OfficialDocumentDao
    abstract fun purchaseVacaDao(): PurchaseVacaDao
    abstract fun saleDao(): SaleDao
    abstract fun tagDao(): TagDao
    abstract fun vacaDao(): VacaDao
    abstract fun vacaTagDao(): VacaTagDao
    abstract fun vetDao(): VetDao
    abstract fun vetTreatmentDao(): VetTreatmentDao
    abstract fun raceDao(): RaceDao
    abstract fun unconsolidatedAnimalDao(): UnconsolidatedAnimalDao
    abstract fun farmerAssociationDao(): FarmerAssociationDao
    abstract fun farmerAssociationMemberDao(): FarmerAssociationMemberDao
    abstract fun pgiDao(): PgiDao
    abstract fun eventStatsDao(): EventStatsDao
    abstract fun animalDao(): AnimalDao
    abstract fun weightedAnimalDao(): WeightedAnimalDao
    abstract fun selectedSpecieDao(): SelectedSpecieDao
    abstract fun importAnimalDao(): ImportAnimalDao
    abstract fun animalToImportDao(): AnimalToImportDao
    abstract fun taskDao(): TaskDao
    abstract fun availableCodeDao(): AvailableCodeDao
    abstract fun consolidatedFarmDao(): ConsolidatedFarmDao
    abstract fun deathDao(): DeathDao
    /**
     * EmptyDao is a typealias of HerdChangeDao, so this accessor returns the HerdChange DAO.
     */
    abstract fun emptyDao(): EmptyDao
    abstract fun movementDao(): MovementDao
    abstract fun customFilteredAnimalDao(): CustomFilteredAnimalDao
    abstract fun authDataDao(): AuthDataDao
    abstract fun consolidatedAnimalDao(): ConsolidatedAnimalDao
    abstract fun consolidatedAnimalScoreDao2(): ConsolidatedAnimalScoreDao2
    abstract fun consolidatedAnimalScoreDao(): ConsolidatedAnimalScoreDao
    abstract fun exploitationAuthDatumDao(): ExploitationAuthDatumDao

    /** Deletes every row of every table, in one transaction; the schema stays. */
    suspend fun clearAllData() {
        // The writer connection with an immediate transaction takes SQLite's write lock at once,
        // so no other write can land between listing the tables and emptying them.
        useWriterConnection { transactor ->
            transactor.immediateTransaction {
                // Tables are listed at run time, so tables added by later migrations are included;
                // SQLite's internal sqlite_ tables and Room's room_master_table, which holds the
                // schema identity hash checked on open, are left out so the schema stays intact.
                val tables = usePrepared(
                    "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'room_master_table'"
                ) { statement -> buildList { while (statement.step()) add(statement.getText(0)) } }
                // Names are backtick-quoted so that a table named after an SQL keyword still
                // parses; a DELETE with no WHERE clause keeps each table and its indexes.
                for (table in tables) execSQL("DELETE FROM `$table`")
            }
        }
        // Runs after the transaction has closed, so the tracker sees the committed deletes and
        // flows such as DirtyStatusDao's counts run again and drop to zero.
        invalidationTracker.refreshAsync()
    }

    /** Empties the database before a fresh download (see SessionInitializer). */
    suspend fun flushPending() = clearAllData()

    /** Called by DatabaseOpenDelegate on every open: starts the invalidation tracker on it. */
    fun onDatabaseOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        const val VERSION: Int = 34
    }
}
