/*
 * Maps Birth objects to and from the SQLite table Birth for a Room database, implementing
 * ExtendedAnimalDao. Writes go through three statement adapters whose bind methods turn
 * difficultyOfBirth into an integer code via ModelConverters and date into text via
 * TimeConverters, and each write runs in performSuspending as a read-write transaction. Reads
 * prepare SQL, bind arguments, step through rows and rebuild Birth objects with the reverse
 * conversions, closing the statement in finally. observeAll returns a Flow that reruns the full
 * select whenever the birth table is invalidated, and several id queries filter on the integer
 * dirtyStatus column.
 */
package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Birth
import net.zalvitro.models.enums.BirthDifficulty as Difficulty

/**
 * Holds only the RoomDatabase; the three adapters are built once per instance and reused, and
 * every method gets its connection from database through performSuspending or createFlow, so no
 * connection is kept between calls.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
@StabilityInferred(parameters = 0)
public class BirthRoomDao(
    private val `database`: RoomDatabase,
) : ExtendedAnimalDao {
    /**
     * Placeholders are bound in column order id, dirtyStatus, difficultyOfBirth, date; OR ABORT
     * makes a constraint violation such as a repeated key throw, and because callers run it inside
     * performSuspending's transaction, that exception also rolls back the surrounding transaction.
     */
    private val __insertAdapterOfBirth: EntityInsertAdapter<Birth> = object : EntityInsertAdapter<Birth>() {
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `Birth` (`id`,`dirtyStatus`,`difficultyOfBirth`,`date`) VALUES (?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: Birth) {
            statement.bindText(1, entity.`id`)
            // dirtyStatus is widened to a long here and narrowed back with toInt() on read, so a
            // value written from an Int round-trips exactly.
            statement.bindLong(2, entity.`dirtyStatus`.toLong())
            // A null difficulty skips the converter and is stored as SQL NULL; otherwise the enum
            // becomes the integer from ModelConverters.difficultyToCode, which reads turn back
            // with codeToDifficulty.
            val _tmpDifficultyOfBirth: Int? = entity.`difficultyOfBirth`?.let { `value` ->
                ModelConverters.difficultyToCode(`value`)
            }
            if (_tmpDifficultyOfBirth == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpDifficultyOfBirth.toLong())
            }
            // formatLocalDate may return null, in which case the column gets NULL; reads throw
            // when the parsed date is null, so such a row cannot be read back.
            val _tmpDate: String? = TimeConverters.formatLocalDate(entity.`date`)
            if (_tmpDate == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDate)
            }
        }
    }

    /**
     * Matches rows only by id, so the other fields of the passed Birth are ignored; a Birth with
     * no matching row deletes nothing and raises no error.
     */
    private val __deleteAdapterOfBirth: EntityDeleteOrUpdateAdapter<Birth> = object : EntityDeleteOrUpdateAdapter<Birth>()
            {
        protected override fun createQuery(): String = "DELETE FROM `Birth` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Birth) {
            statement.bindText(1, entity.`id`)
        }
    }

    /**
     * Sets every column, id included, while the WHERE clause reuses the same id at placeholder 5,
     * so the row keeps its key; an id with no row changes nothing, and OR ABORT throws on a
     * constraint violation.
     */
    private val __updateAdapterOfBirth: EntityDeleteOrUpdateAdapter<Birth> = object : EntityDeleteOrUpdateAdapter<Birth>()
            {
        protected override fun createQuery(): String = "UPDATE OR ABORT `Birth` SET `id` = ?,`dirtyStatus` = ?,`difficultyOfBirth` = ?,`date` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Birth) {
            statement.bindText(1, entity.`id`)
            statement.bindLong(2, entity.`dirtyStatus`.toLong())
            val _tmpDifficultyOfBirth: Int? = entity.`difficultyOfBirth`?.let { `value` ->
                ModelConverters.difficultyToCode(`value`)
            }
            if (_tmpDifficultyOfBirth == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpDifficultyOfBirth.toLong())
            }
            val _tmpDate: String? = TimeConverters.formatLocalDate(entity.`date`)
            if (_tmpDate == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDate)
            }
            statement.bindText(5, entity.`id`)
        }
    }

    /**
     * Delegates to createAllFlow; collecting the Flow runs the query once and again after each
     * change to the birth table.
     */
    public override fun observeAll(): Flow<List<Birth>> = createAllFlow()

    /**
     * performSuspending(database, false, true) uses a writable connection inside a transaction and
     * suspends until the insert finishes.
     */
    public override suspend fun insert(birth: Birth): Unit = performSuspending(database,
            false, true) { _connection ->
        __insertAdapterOfBirth.insert(_connection, birth)
    }

    /**
     * The whole list is inserted in one transaction, so if one element aborts, for example on a
     * duplicate key, the exception leaves none of the list stored.
     */
    public override suspend fun insertAll(List: List<Birth>): Unit = performSuspending(database,
            false, true) { _connection ->
        __insertAdapterOfBirth.insert(_connection, List)
    }

    public override suspend fun delete(birth: Birth): Unit = performSuspending(database, false,
            true) { _connection ->
        __deleteAdapterOfBirth.handle(_connection, birth)
    }

    public override suspend fun update(birth: Birth): Unit = performSuspending(database,
            false, true) { _connection ->
        __updateAdapterOfBirth.handle(_connection, birth)
    }

    /**
     * handleMultiple runs the update statement once per element within the single transaction;
     * elements without a matching row are passed over silently.
     */
    public override suspend fun updateAll(List: List<Birth>): Unit = performSuspending(database,
            false, true) { _connection ->
        __updateAdapterOfBirth.handleMultiple(_connection, List)
    }

    /**
     * Reads on a read-only connection without a transaction. Column positions are looked up by
     * name once before stepping, and getColumnIndexOrThrow throws if the SELECT * result lacks
     * one. Because of LIMIT 1, a single step() yields at most one row; false means no match and
     * the result is null.
     */
    public override suspend fun getById(id: String): Birth? {
        val _sql: String = "SELECT * FROM birth WHERE id == ? LIMIT 1"
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDifficultyOfBirth: Int = getColumnIndexOrThrow(_stmt,
                        "difficultyOfBirth")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _result: Birth?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDifficultyOfBirth: Int?
                    if (_stmt.isNull(_columnIndexOfDifficultyOfBirth)) {
                        _tmpDifficultyOfBirth = null
                    } else {
                        _tmpDifficultyOfBirth = _stmt.getLong(_columnIndexOfDifficultyOfBirth).toInt()
                    }
                    val _tmpDifficultyOfBirth_1: Difficulty?
                    if (_tmpDifficultyOfBirth == null) {
                        _tmpDifficultyOfBirth_1 = null
                    } else {
                        _tmpDifficultyOfBirth_1 = ModelConverters.codeToDifficulty(_tmpDifficultyOfBirth)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    // When parseLocalDate returns null for this row, error() throws
                    // IllegalStateException, so the call fails rather than returning null or
                    // skipping the row.
                    val _tmpDate_1: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
                    if (_tmpDate_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    }
                    _result = Birth(
                        id = _tmpId,
                        dirtyStatus = _tmpDirtyStatus,
                        difficultyOfBirth = _tmpDifficultyOfBirth_1,
                        date = _tmpDate_1,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a converter or error()
                // throws during mapping.
                _stmt.close()
            }
        }
    }

    /**
     * Same row mapping as getById but loops step() until it returns false, so an empty table gives
     * an empty list, while one row with a null parsed date fails the whole list.
     */
    public override suspend fun getAll(): List<Birth> {
        val _sql: String = "SELECT * FROM birth"
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDifficultyOfBirth: Int = getColumnIndexOrThrow(_stmt,
                        "difficultyOfBirth")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _result: MutableList<Birth> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Birth
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDifficultyOfBirth: Int?
                    if (_stmt.isNull(_columnIndexOfDifficultyOfBirth)) {
                        _tmpDifficultyOfBirth = null
                    } else {
                        _tmpDifficultyOfBirth = _stmt.getLong(_columnIndexOfDifficultyOfBirth).toInt()
                    }
                    val _tmpDifficultyOfBirth_1: Difficulty?
                    if (_tmpDifficultyOfBirth == null) {
                        _tmpDifficultyOfBirth_1 = null
                    } else {
                        _tmpDifficultyOfBirth_1 = ModelConverters.codeToDifficulty(_tmpDifficultyOfBirth)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmpDate_1: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
                    if (_tmpDate_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    }
                    _item = Birth(
                        id = _tmpId,
                        dirtyStatus = _tmpDirtyStatus,
                        difficultyOfBirth = _tmpDifficultyOfBirth_1,
                        date = _tmpDate_1,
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
     * Binds the Int as a long and returns every row whose dirtyStatus equals it; for example
     * getByDirtyStatus(0) returns the rows whose ids findCleanIds reports.
     */
    public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Birth> {
        val _sql: String = "SELECT * FROM birth WHERE dirtyStatus == ?"
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, dirtyStatus.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDifficultyOfBirth: Int = getColumnIndexOrThrow(_stmt,
                        "difficultyOfBirth")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _result: MutableList<Birth> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Birth
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDifficultyOfBirth: Int?
                    if (_stmt.isNull(_columnIndexOfDifficultyOfBirth)) {
                        _tmpDifficultyOfBirth = null
                    } else {
                        _tmpDifficultyOfBirth = _stmt.getLong(_columnIndexOfDifficultyOfBirth).toInt()
                    }
                    val _tmpDifficultyOfBirth_1: Difficulty?
                    if (_tmpDifficultyOfBirth == null) {
                        _tmpDifficultyOfBirth_1 = null
                    } else {
                        _tmpDifficultyOfBirth_1 = ModelConverters.codeToDifficulty(_tmpDifficultyOfBirth)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmpDate_1: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
                    if (_tmpDate_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    }
                    _item = Birth(
                        id = _tmpId,
                        dirtyStatus = _tmpDirtyStatus,
                        difficultyOfBirth = _tmpDifficultyOfBirth_1,
                        date = _tmpDate_1,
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
     * The IN list is built per call: for three ids appendPlaceholders writes ?,?,? giving SELECT
     * id FROM Birth WHERE id IN (?,?,?) AND dirtyStatus=0, and the loop binds them at indices 1 to
     * 3. Only ids that exist with dirtyStatus 0 come back; an id given twice is bound twice but
     * its row matches once.
     */
    public override suspend fun findCleanIds(idList: List<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Birth WHERE id IN (")
        val _inputSize: Int = idList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in idList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: String
                    // Column 0 is id, the only selected column.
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
     * Same query shape with dirtyStatus!=0, so each given id whose row has a non-null dirtyStatus
     * lands in exactly one of this result and findCleanIds' result, and ids with no row appear in
     * neither.
     */
    public override suspend fun findDirtyIds(idList: List<String>): List<String> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Birth WHERE id IN (")
        val _inputSize: Int = idList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus!=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in idList) {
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
     * Scans the whole table with no id filter and returns ids whose dirtyStatus is anything other
     * than 2, which includes the rows with 0 that findCleanIds reports.
     */
    public override suspend fun getUnsyncedIds(): List<String> {
        val _sql: String = "SELECT id FROM Birth WHERE dirtyStatus!=2"
        return performSuspending(database, true, false) { _connection ->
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
     * Removes every row whose id is in the list with one statement on a writable connection inside
     * a transaction; a single step() executes the DELETE, and ids without rows are ignored.
     */
    public override suspend fun deleteByIds(idList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Birth WHERE id IN (")
        val _inputSize: Int = idList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in idList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * createFlow with arrayOf("birth") ties the query to invalidation of that table: it reruns
     * outside a transaction and the Flow emits a fresh full list after each write to it, including
     * writes made by the methods above. The mapping matches getAll, so a row with a null parsed
     * date makes the Flow throw.
     */
    private fun createAllFlow(): Flow<List<Birth>> {
        val _sql: String = "SELECT * FROM birth"
        return createFlow(database, false, arrayOf("birth")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDifficultyOfBirth: Int = getColumnIndexOrThrow(_stmt,
                        "difficultyOfBirth")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _result: MutableList<Birth> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Birth
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDifficultyOfBirth: Int?
                    if (_stmt.isNull(_columnIndexOfDifficultyOfBirth)) {
                        _tmpDifficultyOfBirth = null
                    } else {
                        _tmpDifficultyOfBirth = _stmt.getLong(_columnIndexOfDifficultyOfBirth).toInt()
                    }
                    val _tmpDifficultyOfBirth_1: Difficulty?
                    if (_tmpDifficultyOfBirth == null) {
                        _tmpDifficultyOfBirth_1 = null
                    } else {
                        _tmpDifficultyOfBirth_1 = ModelConverters.codeToDifficulty(_tmpDifficultyOfBirth)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmpDate_1: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
                    if (_tmpDate_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    }
                    _item = Birth(
                        id = _tmpId,
                        dirtyStatus = _tmpDirtyStatus,
                        difficultyOfBirth = _tmpDifficultyOfBirth_1,
                        date = _tmpDate_1,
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
     * Both functions return an empty list; getRequiredConverters forwards to getEntityClasses.
     */
    public companion object {
      public fun getRequiredConverters(): List<KClass<*>> = getEntityClasses()
        public fun getEntityClasses(): List<KClass<*>> = emptyList<KClass<*>>()
    }
}
