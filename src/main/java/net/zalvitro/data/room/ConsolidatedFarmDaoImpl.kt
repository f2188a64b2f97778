/*
 * Stores and queries ConsolidatedFarm rows in a SQLite table through Room's runtime. Three
 * statement adapters are built once when the object is constructed. They turn an entity into bound
 * parameters for insert, delete and update. Each read method prepares its own SQL, binds its
 * arguments, steps through the rows and maps columns by name back into entities or id strings.
 * Every call goes through performSuspending on the shared database: writes run read-write inside a
 * transaction, and reads run read-only outside one.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.zalvitro.models.consolidated.ConsolidatedFarm

public class ConsolidatedFarmDaoImpl(
    __db: RoomDatabase,
) : ConsolidatedFarmDao {
    /**
     * Every method borrows a connection from this database through performSuspending, and the
     * connection is released when the block returns.
     */
    private val __db: RoomDatabase

    /**
     * Reused by insert and insertAll; its SQL has six placeholders, which bind fills in the order
     * of the column list.
     */
    private val __insertAdapterOfConsolidatedFarm: EntityInsertAdapter<ConsolidatedFarm>
    /**
     * Used only by delete and matches a row by id alone, so the entity's other field values are
     * ignored.
     */
    private val __deleteAdapterOfConsolidatedFarm: EntityDeleteOrUpdateAdapter<ConsolidatedFarm>
    /**
     * Used by update and updateAll; rewrites all six columns of the row whose id equals the
     * entity's id.
     */
    private val __updateAdapterOfConsolidatedFarm: EntityDeleteOrUpdateAdapter<ConsolidatedFarm>
    init {
        this.__db = __db
        // OR ABORT means a constraint conflict stops this statement and throws; inside the write
        // transaction the exception rolls back the whole call.
        this.__insertAdapterOfConsolidatedFarm = object : EntityInsertAdapter<ConsolidatedFarm>() {
            protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `ConsolidatedFarm` (`id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedFarm) {
                // Parameter positions start at 1 and follow the column list in createQuery; id and
                // farmerAssociationId are bound directly with no null branch.
                statement.bindText(1, entity.id)
                // dirtyStatus is an Int on the entity and is widened to a Long, the type SQLite
                // integers are bound as.
                statement.bindLong(2, entity.dirtyStatus.toLong())
                statement.bindText(3, entity.farmerAssociationId)
                // An absent code, name or shortCode is bound as SQL NULL, so the query methods
                // read it back as null rather than as text.
                val _tmpCode: String? = entity.code
                if (_tmpCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCode)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpName)
                }
                val _tmpShortCode: String? = entity.shortCode
                if (_tmpShortCode == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpShortCode)
                }
            }
        }
        this.__deleteAdapterOfConsolidatedFarm = object : EntityDeleteOrUpdateAdapter<ConsolidatedFarm>() {
            protected override fun createQuery(): String = "DELETE FROM `ConsolidatedFarm` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedFarm) {
                statement.bindText(1, entity.id)
            }
        }
        this.__updateAdapterOfConsolidatedFarm = object : EntityDeleteOrUpdateAdapter<ConsolidatedFarm>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `ConsolidatedFarm` SET `id` = ?,`dirtyStatus` = ?,`farmerAssociationId` = ?,`code` = ?,`name` = ?,`shortCode` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedFarm) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.dirtyStatus.toLong())
                statement.bindText(3, entity.farmerAssociationId)
                val _tmpCode: String? = entity.code
                if (_tmpCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCode)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpName)
                }
                val _tmpShortCode: String? = entity.shortCode
                if (_tmpShortCode == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpShortCode)
                }
                // Parameter 7 feeds the WHERE clause, so the row is found by the entity's id, and
                // parameter 1 rewrites id to that same value; an entity whose id has no row
                // updates nothing and raises no error.
                statement.bindText(7, entity.id)
            }
        }
    }

    /**
     * Runs read-write inside a transaction, so the row is committed only when the block returns
     * normally.
     */
    public override suspend fun insert(farm: ConsolidatedFarm): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfConsolidatedFarm.insert(_connection, farm)
    }

    /**
     * Each entity is bound and stepped in turn within one transaction, so a failure on any of them
     * rolls back every insert in the call; an empty list writes nothing.
     */
    public override suspend fun insertAll(farms: List<ConsolidatedFarm>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfConsolidatedFarm.insert(_connection, farms)
    }

    /**
     * The deleted-row count returned by handle is dropped, so deleting a farm that has no stored
     * row completes silently.
     */
    public override suspend fun delete(farm: ConsolidatedFarm): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfConsolidatedFarm.handle(_connection, farm)
    }

    public override suspend fun update(farm: ConsolidatedFarm): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfConsolidatedFarm.handle(_connection, farm)
    }

    /**
     * handleMultiple runs the update statement once per entity in one transaction; entities whose
     * id has no stored row are skipped without error.
     */
    public override suspend fun updateAll(farms: List<ConsolidatedFarm>): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfConsolidatedFarm.handleMultiple(_connection, farms)
    }

    /**
     * Runs read-only with no transaction; LIMIT 1 and a single step read at most one row, and the
     * method returns null when no row has the id.
     */
    public override suspend fun getById(id: String): ConsolidatedFarm? {
        val _sql: String = "SELECT * FROM ConsolidatedFarm WHERE id == ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // SELECT * leaves column order to the table definition, so each position is looked
                // up by name; a missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
                    "farmerAssociationId")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfShortCode: Int = getColumnIndexOrThrow(_stmt, "shortCode")
                val _result: ConsolidatedFarm?
                if (_stmt.step()) {
                    // dirtyStatus is read as a Long and narrowed with toInt, the reverse of the
                    // widening done when binding; each nullable column is checked with isNull
                    // before getText so that NULL becomes null.
                    _result = ConsolidatedFarm(id = _stmt.getText(_columnIndexOfId),
                        dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
                        farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
                        code = if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
                        name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        shortCode = if (_stmt.isNull(_columnIndexOfShortCode)) null else _stmt.getText(_columnIndexOfShortCode))
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when binding, column
                // lookup or mapping throws.
                _stmt.close()
            }
        }
    }

    /**
     * The query has no ORDER BY, so rows come back in whatever order SQLite produces; an empty
     * table yields an empty list.
     */
    public override suspend fun getAll(): List<ConsolidatedFarm> {
        val _sql: String = "SELECT * FROM ConsolidatedFarm"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
                    "farmerAssociationId")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfShortCode: Int = getColumnIndexOrThrow(_stmt, "shortCode")
                val _result: MutableList<ConsolidatedFarm> = mutableListOf<ConsolidatedFarm>()
                // step returns false once the rows run out, so the loop adds exactly one entity
                // per row.
                while (_stmt.step()) {
                    val _item: ConsolidatedFarm
                    _item =
                            ConsolidatedFarm(id = _stmt.getText(_columnIndexOfId),
                                    dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
                                    farmerAssociationId =
                                            _stmt.getText(_columnIndexOfFarmerAssociationId),
                                    code = if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
                                    name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                                    shortCode = if (_stmt.isNull(_columnIndexOfShortCode)) null else _stmt.getText(_columnIndexOfShortCode))
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Uses the same row mapping as getAll but keeps only rows whose dirtyStatus equals the
     * argument, which is bound as a Long; a value that no row holds gives an empty list.
     */
    public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<ConsolidatedFarm> {
        val _sql: String = "SELECT * FROM ConsolidatedFarm WHERE dirtyStatus == ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, dirtyStatus.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
                    "farmerAssociationId")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfShortCode: Int = getColumnIndexOrThrow(_stmt, "shortCode")
                val _result: MutableList<ConsolidatedFarm> = mutableListOf<ConsolidatedFarm>()
                while (_stmt.step()) {
                    val _item: ConsolidatedFarm
                    _item =
                            ConsolidatedFarm(id = _stmt.getText(_columnIndexOfId),
                                    dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
                                    farmerAssociationId =
                                            _stmt.getText(_columnIndexOfFarmerAssociationId),
                                    code = if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
                                    name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                                    shortCode = if (_stmt.isNull(_columnIndexOfShortCode)) null else _stmt.getText(_columnIndexOfShortCode))
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns those of the given ids whose row has dirtyStatus 0. For example, with ids [a, b, c]
     * the SQL becomes "id IN (?,?,?) AND dirtyStatus=0", and if only b is stored with status 0 the
     * result is [b]. Ids with no row are left out.
     */
    public override suspend fun findCleanIds(ids: List<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM ConsolidatedFarm WHERE id IN (")
        val _inputSize: Int = ids.size
        // The SQL is sized for this exact list, one placeholder per id, before a connection is
        // taken, so the number of ids is bounded by SQLite's limit on bound parameters.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Ids are bound in list order to positions 1 through n, matching the placeholders;
                // because IN only tests membership, a repeated id does not repeat its row in the
                // result.
                for (_item in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<String> = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item_1: String
                    // The query selects only id, so the id is always read from column 0.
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
     * Mirrors findCleanIds with the opposite test: a given id is returned when its row has any
     * dirtyStatus other than 0, and ids with no row are left out of both methods' results.
     */
    public override suspend fun findDirtyIds(ids: List<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM ConsolidatedFarm WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus!=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<String> = mutableListOf<String>()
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
     * Scans the whole table rather than a given list and returns the id of every row whose
     * dirtyStatus is anything except 2. This filter differs from findDirtyIds, so a row with
     * status 0 appears here but not there.
     */
    public override suspend fun getUnsyncedIds(): List<String> {
        val _sql: String = "SELECT id FROM ConsolidatedFarm WHERE dirtyStatus!=2"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf<String>()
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
     * Builds one DELETE with a placeholder per id and runs it read-write in a transaction; ids
     * that have no row are ignored.
     */
    public override suspend fun deleteByIds(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM ConsolidatedFarm WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A DELETE yields no rows, so a single step executes it.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        // This DAO needs no type converters.
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
