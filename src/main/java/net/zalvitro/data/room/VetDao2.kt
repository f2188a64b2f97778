/*
 * Implements VetDao on a Room database, turning Vet objects into rows of the Vet table and rows
 * back into Vet objects. Writes use three adapters built once in the constructor. Each adapter
 * holds an SQL statement and a bind routine, and each write runs in performSuspending on a
 * writable connection inside a transaction. One-shot reads run on a read-only connection and close
 * their prepared statement in a finally block. The observing methods wrap the same kind of query
 * in createFlow, which runs it again whenever the vet table is invalidated. The id-list methods
 * build their IN clause at call time, with one placeholder per id.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.Vet

/**
 * The constructor only stores the database and builds the adapters. No query runs until a DAO
 * method is called, and each method gets its connection from __db through Room's helpers.
 */
@Suppress(
    "KotlinRedundantDiagnosticSuppress",
    "LocalVariableName",
    "MayBeConstant",
    "RedundantVisibilityModifier",
    "RemoveEmptyClassBody",
    "SimpleRedundantLet",
    "UNCHECKED_CAST",
    "UnnecessaryOptInAnnotation",
)
public class VetDao2(
    __db: RoomDatabase,
) : VetDao {
    /**
     * The one database that every method passes to performSuspending or createFlow. The adapters
     * keep no connection of their own and receive one on each call.
     */
    private val __db: RoomDatabase

    /**
     * Serves insert and insertAll. Its five placeholders map in order to id, dirtyStatus, name,
     * professionalNumber and vetAssociation.
     */
    private val __insertAdapterOfVet: EntityInsertAdapter<Vet>

    /**
     * Binds only the id, so delete ignores every other field of the Vet it is given.
     */
    private val __deleteAdapterOfVet: EntityDeleteOrUpdateAdapter<Vet>

    /**
     * Uses the same column order as the insert adapter, plus a sixth placeholder for the WHERE
     * clause.
     */
    private val __updateAdapterOfVet: EntityDeleteOrUpdateAdapter<Vet>

    init {
        this.__db = __db
        this.__insertAdapterOfVet =
            object : EntityInsertAdapter<Vet>() {
                // With OR ABORT, a row that breaks a table constraint makes the statement fail
                // with an error rather than overwrite the stored row. That exception propagates
                // out of insert or insertAll.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `Vet` (`id`,`dirtyStatus`,`name`,`professionalNumber`,`vetAssociation`) VALUES (?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: Vet,
                ) {
                    // Parameter indexes start at 1, so index 1 is the first placeholder, id.
                    statement.bindText(1, entity.id)
                    // dirtyStatus is widened from Int to Long because SQLite integers are bound as
                    // 64-bit values. The read paths narrow it back with toInt.
                    statement.bindLong(2, entity.dirtyStatus.toLong())
                    statement.bindText(3, entity.name)
                    // The optional columns need an explicit bindNull because bindText takes a
                    // non-null String. A null professionalNumber is stored as SQL NULL, not as an
                    // empty string.
                    val _tmpProfessionalNumber: String? = entity.professionalNumber
                    if (_tmpProfessionalNumber == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpProfessionalNumber)
                    }
                    val _tmpVetAssociation: String? = entity.vetAssociation
                    if (_tmpVetAssociation == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpVetAssociation)
                    }
                }
            }
        this.__deleteAdapterOfVet =
            object : EntityDeleteOrUpdateAdapter<Vet>() {
                // Matches at most the rows with this id. Deleting a Vet whose id is not stored
                // changes nothing and raises no error.
                protected override fun createQuery(): String = "DELETE FROM `Vet` WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: Vet,
                ) {
                    statement.bindText(1, entity.id)
                }
            }
        this.__updateAdapterOfVet =
            object : EntityDeleteOrUpdateAdapter<Vet>() {
                // The row is found through the id bound at position 6, and position 1 writes the
                // same id back, so the key stays the same. Updating a Vet that is not stored
                // affects zero rows and raises no error.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `Vet` SET `id` = ?,`dirtyStatus` = ?,`name` = ?,`professionalNumber` = ?,`vetAssociation` = ? WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: Vet,
                ) {
                    statement.bindText(1, entity.id)
                    statement.bindLong(2, entity.dirtyStatus.toLong())
                    statement.bindText(3, entity.name)
                    val _tmpProfessionalNumber: String? = entity.professionalNumber
                    if (_tmpProfessionalNumber == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpProfessionalNumber)
                    }
                    val _tmpVetAssociation: String? = entity.vetAssociation
                    if (_tmpVetAssociation == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpVetAssociation)
                    }
                    // Index 6 feeds the WHERE clause. It has to be entity.id, or the new values
                    // would be written to a different row.
                    statement.bindText(6, entity.id)
                }
            }
    }

    /**
     * Runs on a writable connection inside a transaction, because isReadOnly is false and
     * inTransaction is true.
     */
    public override suspend fun insert(vet: Vet): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfVet.insert(_connection, vet)
        }

    /**
     * All vets are inserted in one transaction. If the third of five breaks a constraint, the
     * exception also rolls back the first two, and the table is left as it was.
     */
    public override suspend fun insertAll(vets: List<Vet>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfVet.insert(_connection, vets)
        }

    /**
     * handle returns the number of deleted rows, but that number is dropped here, so callers
     * cannot tell whether a row existed.
     */
    public override suspend fun delete(vet: Vet): Unit =
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfVet.handle(_connection, vet)
        }

    /**
     * As with delete, the affected-row count from handle is discarded.
     */
    public override suspend fun update(vet: Vet): Unit =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfVet.handle(_connection, vet)
        }

    /**
     * Each Vet is bound and executed in turn inside the one transaction. A failing row therefore
     * undoes the rows this call already updated.
     */
    public override suspend fun updateAll(vets: List<Vet>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfVet.handleMultiple(_connection, vets)
        }

    /**
     * Returns null when no row has this id, and LIMIT 1 stops the search after the first match.
     */
    public override suspend fun getById(id: String): Vet? {
        val _sql: String = "SELECT * FROM vet WHERE id == ? LIMIT 1"
        // Runs on a read-only connection with no transaction, because isReadOnly is true and
        // inTransaction is false.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Columns are looked up by name because SELECT * returns them in table order. If
                // the table lacks one of these columns, the lookup throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfVetName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfProfessionalNumber: Int =
                    getColumnIndexOrThrow(_stmt, "professionalNumber")
                val _columnIndexOfVetAssociation: Int =
                    getColumnIndexOrThrow(_stmt, "vetAssociation")
                val _result: Vet?
                if (_stmt.step()) {
                    val _tmpId: String
                    // id and name are read without an isNull check, unlike the two optional
                    // columns, so this code expects them to hold values.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The stored 64-bit integer is narrowed with toInt, which keeps only the low
                    // 32 bits of a larger value.
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpVetName: String
                    _tmpVetName = _stmt.getText(_columnIndexOfVetName)
                    val _tmpProfessionalNumber: String?
                    if (_stmt.isNull(_columnIndexOfProfessionalNumber)) {
                        _tmpProfessionalNumber = null
                    } else {
                        _tmpProfessionalNumber = _stmt.getText(_columnIndexOfProfessionalNumber)
                    }
                    val _tmpVetAssociation: String?
                    if (_stmt.isNull(_columnIndexOfVetAssociation)) {
                        _tmpVetAssociation = null
                    } else {
                        _tmpVetAssociation = _stmt.getText(_columnIndexOfVetAssociation)
                    }
                    _result =
                        Vet(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            name = _tmpVetName,
                            professionalNumber = _tmpProfessionalNumber,
                            vetAssociation = _tmpVetAssociation,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding, a column lookup or
                // the Vet constructor throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns an empty list, not null, for an empty table. There is no ORDER BY, so rows come back
     * in whatever order SQLite scans them.
     */
    public override suspend fun getAll(): List<Vet> {
        val _sql: String = "SELECT * FROM vet"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfVetName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfProfessionalNumber: Int =
                    getColumnIndexOrThrow(_stmt, "professionalNumber")
                val _columnIndexOfVetAssociation: Int =
                    getColumnIndexOrThrow(_stmt, "vetAssociation")
                val _result: MutableList<Vet> = mutableListOf()
                // Each step moves to the next row, and the loop ends when step returns false after
                // the last row.
                while (_stmt.step()) {
                    val _item: Vet
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpVetName: String
                    _tmpVetName = _stmt.getText(_columnIndexOfVetName)
                    val _tmpProfessionalNumber: String?
                    if (_stmt.isNull(_columnIndexOfProfessionalNumber)) {
                        _tmpProfessionalNumber = null
                    } else {
                        _tmpProfessionalNumber = _stmt.getText(_columnIndexOfProfessionalNumber)
                    }
                    val _tmpVetAssociation: String?
                    if (_stmt.isNull(_columnIndexOfVetAssociation)) {
                        _tmpVetAssociation = null
                    } else {
                        _tmpVetAssociation = _stmt.getText(_columnIndexOfVetAssociation)
                    }
                    _item =
                        Vet(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            name = _tmpVetName,
                            professionalNumber = _tmpProfessionalNumber,
                            vetAssociation = _tmpVetAssociation,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches the stored integer exactly. For example, getByDirtyStatus(1) returns only the rows
     * whose dirtyStatus is 1.
     */
    public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Vet> {
        val _sql: String = "SELECT * FROM vet WHERE dirtyStatus == ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, dirtyStatus.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfVetName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfProfessionalNumber: Int =
                    getColumnIndexOrThrow(_stmt, "professionalNumber")
                val _columnIndexOfVetAssociation: Int =
                    getColumnIndexOrThrow(_stmt, "vetAssociation")
                val _result: MutableList<Vet> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Vet
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpVetName: String
                    _tmpVetName = _stmt.getText(_columnIndexOfVetName)
                    val _tmpProfessionalNumber: String?
                    if (_stmt.isNull(_columnIndexOfProfessionalNumber)) {
                        _tmpProfessionalNumber = null
                    } else {
                        _tmpProfessionalNumber = _stmt.getText(_columnIndexOfProfessionalNumber)
                    }
                    val _tmpVetAssociation: String?
                    if (_stmt.isNull(_columnIndexOfVetAssociation)) {
                        _tmpVetAssociation = null
                    } else {
                        _tmpVetAssociation = _stmt.getText(_columnIndexOfVetAssociation)
                    }
                    _item =
                        Vet(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            name = _tmpVetName,
                            professionalNumber = _tmpProfessionalNumber,
                            vetAssociation = _tmpVetAssociation,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns those given ids whose rows exist and have dirtyStatus 0. An id with no row is simply
     * missing from the result.
     */
    public override suspend fun findCleanIds(ids: List<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Vet WHERE id IN (")
        val _inputSize: Int = ids.size
        // Appends one comma-separated ? per id, so three ids give "SELECT id FROM Vet WHERE id IN
        // (?,?,?) AND dirtyStatus=0". The SQL is built before a connection is taken because its
        // length depends on the list. SQLite limits how many parameters can be bound, so a very
        // long list can fail when the statement is prepared.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Ids are bound in list order starting at index 1, one per placeholder. A repeated
                // id fills two placeholders but still yields its row only once.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The ids come back in the order SQLite scans the table, not in the order of the
                // input list.
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: String
                    // Column 0 is id, the only selected column. Result columns are counted from 0,
                    // while bind indexes start at 1.
                    _item_1 = _stmt.getText(0)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds the same statement as findCleanIds but with dirtyStatus!=0. For one list of ids, a
     * row with dirtyStatus 0 shows up there, and a row with any other non-null status shows up
     * here.
     */
    public override suspend fun findDirtyIds(ids: List<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Vet WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus!=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: String
                    _item_1 = _stmt.getText(0)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Takes no parameters and scans the whole table. It returns the id of every row whose
     * dirtyStatus is anything other than 2, so rows with status 0 and rows with status 1 are both
     * included.
     */
    public override suspend fun getUnsyncedIds(): List<String> {
        val _sql: String = "SELECT id FROM Vet WHERE dirtyStatus!=2"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns a Flow instead of suspending. The query runs when the Flow is collected and again
     * after each write that invalidates the vet table.
     */
    public override fun searchVets(query: String): Flow<List<Vet>> {
        // The || operator binds tighter than LIKE. The first test is a case-insensitive prefix
        // match on the name, the second on any later word of it: "ab" matches "Abbott" and "Jo
        // Abel" but not "Kabir". A % or _ inside the query still acts as a wildcard.
        val _sql: String =
            "SELECT * FROM vet WHERE (UPPER(name) LIKE UPPER(?) || '%' OR UPPER(name) LIKE '% ' || UPPER(?) || '%')"
        // An empty query turns the first pattern into '%', so every vet with a non-null name is
        // emitted.
        return createFlow(__db, false, arrayOf("vet")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The same text goes into both placeholders, one for each side of the OR.
                _stmt.bindText(_argIndex, query)
                _argIndex = 2
                _stmt.bindText(_argIndex, query)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfVetName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfProfessionalNumber: Int =
                    getColumnIndexOrThrow(_stmt, "professionalNumber")
                val _columnIndexOfVetAssociation: Int =
                    getColumnIndexOrThrow(_stmt, "vetAssociation")
                val _result: MutableList<Vet> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Vet
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpVetName: String
                    _tmpVetName = _stmt.getText(_columnIndexOfVetName)
                    val _tmpProfessionalNumber: String?
                    if (_stmt.isNull(_columnIndexOfProfessionalNumber)) {
                        _tmpProfessionalNumber = null
                    } else {
                        _tmpProfessionalNumber = _stmt.getText(_columnIndexOfProfessionalNumber)
                    }
                    val _tmpVetAssociation: String?
                    if (_stmt.isNull(_columnIndexOfVetAssociation)) {
                        _tmpVetAssociation = null
                    } else {
                        _tmpVetAssociation = _stmt.getText(_columnIndexOfVetAssociation)
                    }
                    _item =
                        Vet(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            name = _tmpVetName,
                            professionalNumber = _tmpProfessionalNumber,
                            vetAssociation = _tmpVetAssociation,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits null while no row has this id. It emits again after any change to the vet table,
     * including writes to other vets, so collectors may receive the same value more than once.
     */
    public override fun getVetById(id: String): Flow<Vet?> {
        val _sql: String = "SELECT * FROM vet WHERE id == ? LIMIT 1"
        return createFlow(__db, false, arrayOf("vet")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfVetName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfProfessionalNumber: Int =
                    getColumnIndexOrThrow(_stmt, "professionalNumber")
                val _columnIndexOfVetAssociation: Int =
                    getColumnIndexOrThrow(_stmt, "vetAssociation")
                val _result: Vet?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpVetName: String
                    _tmpVetName = _stmt.getText(_columnIndexOfVetName)
                    val _tmpProfessionalNumber: String?
                    if (_stmt.isNull(_columnIndexOfProfessionalNumber)) {
                        _tmpProfessionalNumber = null
                    } else {
                        _tmpProfessionalNumber = _stmt.getText(_columnIndexOfProfessionalNumber)
                    }
                    val _tmpVetAssociation: String?
                    if (_stmt.isNull(_columnIndexOfVetAssociation)) {
                        _tmpVetAssociation = null
                    } else {
                        _tmpVetAssociation = _stmt.getText(_columnIndexOfVetAssociation)
                    }
                    _result =
                        Vet(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            name = _tmpVetName,
                            professionalNumber = _tmpProfessionalNumber,
                            vetAssociation = _tmpVetAssociation,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) yields a single row, so step moves onto it and column 0 holds the number of rows.
     * That number is narrowed to Int and emitted again whenever the vet table changes.
     */
    public override fun countVets(): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM vet"
        return createFlow(__db, false, arrayOf("vet")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every listed id with one statement inside a transaction, and ids without a row are
     * ignored. An empty list produces "IN ()", which SQLite accepts, so nothing is deleted.
     */
    public override suspend fun deleteByIds(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Vet WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A DELETE returns no rows, so a single step runs it to completion.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The list is empty because every Vet field is bound directly as text or as an integer, so
         * no type converter is needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
