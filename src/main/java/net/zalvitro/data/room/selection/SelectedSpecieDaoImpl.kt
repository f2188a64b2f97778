/*
 * Implements SelectedSpecieDao on top of a RoomDatabase. Writes go through the insert and delete
 * adapters built once in init. Reads prepare the SELECT, map each row's integer species column to
 * a Species through ModelConverters, wrap it in an OwnerEntry, and close the statement in finally.
 * The two boolean arguments to performSuspending mark a call as read-only and as transactional.
 * replaceSpecies runs the parent body inside performInTransactionSuspending.
 */
package net.zalvitro.data.room.selection

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Species
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class SelectedSpecieDaoImpl(
    __db: RoomDatabase,
) : SelectedSpecieDao() {
    private val __db: RoomDatabase

    /**
     * Shared by insertSpecie and insertSpecies; its OR ABORT SQL makes a constraint conflict throw
     * out of either call.
     */
    private val __insertAdapterOfSelectedSpecie: EntityInsertAdapter<OwnerEntry>

    /**
     * Matches on the species code alone, so deleteSpecie removes whichever row stores that code.
     */
    private val __deleteAdapterOfSelectedSpecie: EntityDeleteOrUpdateAdapter<OwnerEntry>

    init {
        this.__db = __db
        this.__insertAdapterOfSelectedSpecie = SelectedSpecieInsertAdapter()
        this.__deleteAdapterOfSelectedSpecie = SelectedSpecieDeleteAdapter()
    }

    /**
     * false, true: a write, run inside a transaction.
     */
    public override suspend fun insertSpecie(specie: OwnerEntry): Unit = performSuspending(__db, false, true) { _connection -> this.__insertAdapterOfSelectedSpecie.insert(_connection, specie) }

    /**
     * The whole list is inserted inside one transaction, so an exception part way through rolls
     * back the rows already inserted from that list.
     */
    public override suspend fun insertSpecies(species: List<OwnerEntry>): Unit = performSuspending(__db, false, true) { _connection -> this.__insertAdapterOfSelectedSpecie.insert(_connection, species) }

    public override suspend fun deleteSpecie(specie: OwnerEntry): Unit = performSuspending(__db, false, true) { _connection -> this.__deleteAdapterOfSelectedSpecie.handle(_connection, specie) }

    /**
     * Runs deleteAllSpecies and then insertSpecies inside this transaction, so if the insert
     * throws, the delete is undone as well.
     */
    public override suspend fun replaceSpecies(species: List<OwnerEntry>): Unit = performInTransactionSuspending(__db) {
        super.replaceSpecies(species)
    }

    public override suspend fun getAllSpecies(): List<OwnerEntry> {
        val _sql: String = "SELECT * FROM selectedspecie"
        // true, false: a read-only call with no transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Looked up by name, so column order does not matter; throws if the result has no
                // species column.
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _result: MutableList<OwnerEntry> = mutableListOf()
                while (_stmt.step()) {
                    val _item: OwnerEntry
                    val _tmpSpecies: Species
                    // The stored integer is read as a Long and narrowed to Int before conversion,
                    // so a stored 2 becomes ModelConverters.species(2).
                    _tmpSpecies = ModelConverters.species(_stmt.getLong(_columnIndexOfSpecies).toInt())
                    _item = OwnerEntry(_tmpSpecies)
                    _result.add(_item)
                }
                // An empty table yields an empty list, never null.
                _result
            } finally {
                // Releases the statement even when the column lookup or the conversion throws.
                _stmt.close()
            }
        }
    }

    public override fun observeAllSpecies(): Flow<List<OwnerEntry>> {
        val _sql: String = "SELECT * FROM selectedspecie"
        // false means no transaction; listing selectedspecie makes the flow re-run this block and
        // emit a fresh list after each change to that table.
        return createFlow(__db, false, arrayOf("selectedspecie")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _result: MutableList<OwnerEntry> = mutableListOf()
                while (_stmt.step()) {
                    val _item: OwnerEntry
                    val _tmpSpecies: Species
                    // Same mapping as getAllSpecies; the two must stay in step.
                    _tmpSpecies = ModelConverters.species(_stmt.getLong(_columnIndexOfSpecies).toInt())
                    _item = OwnerEntry(_tmpSpecies)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAllSpecies(): Unit {
        val _sql: String = "DELETE FROM selectedspecie"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the DELETE; an empty table simply deletes nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because ModelConverters is called directly instead of being registered as a
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
