/*
 * Maps Death records to and from the SQLite table Death for the DeathDao interface, using the
 * RoomDatabase passed to the constructor. Writes go through three statement adapters built once in
 * init, and each adapter holds its SQL and copies a Death's fields into numbered parameters. Reads
 * prepare a statement per call, bind the arguments, find column indexes by name and rebuild Death
 * objects row by row. Every method runs inside performSuspending: writes use a writable connection
 * inside a transaction, and reads use a read-only connection without one.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Death

@Suppress(
    names = [
        "NAME_SHADOWING",
        "LocalVariableName",
        "ClassName",
        "ReplaceGetOrSet",
    ],
)
/**
 * Holds no state beyond the database and the three adapters, and none of them change once init
 * finishes.
 */
public class DeathDaoImpl(
    __db: RoomDatabase,
) : net.zalvitro.data.room.dao.DeathDao {
  /**
   * Every method hands this database to performSuspending to get the connection its statement runs
   * on.
   */
  private val __db: RoomDatabase

  /**
   * Reused by insert and insertAll, so the insert SQL and binding logic live in one place.
   */
  private val __insertAdapterOfDeath: EntityInsertAdapter<Death>

  /**
   * Matches rows by id alone, so the other fields of the Death passed in play no part in what is
   * deleted.
   */
  private val __deleteAdapterOfDeath: EntityDeleteOrUpdateAdapter<Death>

  /**
   * Shared by update and updateAll; it rewrites every column of the row whose id matches the
   * entity.
   */
  private val __updateAdapterOfDeath: EntityDeleteOrUpdateAdapter<Death>
  init {
    this.__db = __db
    // OR ABORT means a row that breaks a table constraint stops the statement, and the call throws
    // instead of replacing or skipping the row.
    this.__insertAdapterOfDeath = object : EntityInsertAdapter<Death>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Death` (`id`,`dirtyStatus`,`date`,`cause`,`inaccessible`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)"

      // Parameters are 1-based and must follow the column order in createQuery, so reordering
      // either side alone puts values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Death) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // The date is stored as the text TimeConverters produces, and a null result becomes SQL
        // NULL. The read methods treat a NULL date as an error.
        val _tmpLocalDate: String? = TimeConverters.formatLocalDate(entity.date)
        if (_tmpLocalDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLocalDate)
        }
        val _tmpCause: String? = entity.cause
        if (_tmpCause == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCause)
        }
        // The boolean is stored as 1 or 0; the read side turns any non-zero value back into true.
        val _tmp: Int = if (entity.inaccessible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        // Latitude and longitude may each be absent on its own, so a Death with only a latitude
        // stores NULL in column 7.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLongitude)
        }
      }
    }
    // If no row has the entity's id, the statement matches nothing and no error is raised.
    this.__deleteAdapterOfDeath = object : EntityDeleteOrUpdateAdapter<Death>() {
      protected override fun createQuery(): String = "DELETE FROM `Death` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Death) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDeath = object : EntityDeleteOrUpdateAdapter<Death>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Death` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`cause` = ?,`inaccessible` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?"

      // Binds the same seven values as the insert adapter in the same order, plus the id a second
      // time for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Death) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmpLocalDate: String? = TimeConverters.formatLocalDate(entity.date)
        if (_tmpLocalDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLocalDate)
        }
        val _tmpCause: String? = entity.cause
        if (_tmpCause == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCause)
        }
        val _tmp: Int = if (entity.inaccessible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLongitude)
        }
        // Parameter 8 selects the row. For an entity with id "a1", parameters 1 and 8 are both
        // "a1", so the id column is rewritten to its current value and only the other columns
        // change.
        statement.bindText(8, entity.id)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction; a constraint conflict surfaces here as a
   * thrown exception.
   */
  public override suspend fun insert(item: Death): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeath.insert(_connection, item)
  }

  /**
   * All items are inserted in one transaction, so if one item fails, the exception ends the
   * transaction and none of the list is kept.
   */
  public override suspend fun insertAll(items: List<Death>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeath.insert(_connection, items)
  }

  /**
   * The adapter's count of affected rows is discarded, so callers cannot tell whether a row was
   * actually removed.
   */
  public override suspend fun delete(item: Death): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDeath.handle(_connection, item)
  }

  public override suspend fun update(item: Death): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDeath.handle(_connection, item)
  }

  /**
   * Runs the update statement once per item inside one transaction; items whose id has no row
   * change nothing.
   */
  public override suspend fun updateAll(items: List<Death>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDeath.handleMultiple(_connection, items)
  }

  public override suspend fun getById(id: String): Death? {
    // The lowercase table name still finds the Death table, because SQLite compares table names
    // without regard to case.
    val _sql: String = "SELECT * FROM death WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before stepping. If a column is missing
        // from the result, this throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfCause: Int = getColumnIndexOrThrow(_stmt, "cause")
        val _columnIndexOfInaccessible: Int = getColumnIndexOrThrow(_stmt, "inaccessible")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _result: Death?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The column is read as a 64-bit integer and narrowed to Int, so it round-trips any
          // value written by the adapters.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocalDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLocalDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalDate)
          }
          // A NULL or unusable date stops the whole read with an IllegalStateException rather than
          // returning a partial Death.
          _tmpLocalDate = TimeConverters.parseLocalDate(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          val _tmpCause: String?
          if (_stmt.isNull(_columnIndexOfCause)) {
            _tmpCause = null
          } else {
            _tmpCause = _stmt.getText(_columnIndexOfCause)
          }
          val _tmpInaccessible: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfInaccessible).toInt()
          // Any non-zero stored value counts as true, not only 1.
          _tmpInaccessible = _tmp_1 != 0
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          // Arguments go in the order id, dirtyStatus, date, cause, inaccessible, latitude,
          // longitude, which is the order the adapters bind.
          _result = Death(_tmpId,_tmpDirtyStatus,_tmpLocalDate,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when the date check above throws.
        _stmt.close()
      }
    }
  }

  /**
   * Has no ORDER BY, so rows come back in whatever order SQLite yields; an empty table gives an
   * empty list.
   */
  public override suspend fun getAll(): List<Death> {
    val _sql: String = "SELECT * FROM death"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfCause: Int = getColumnIndexOrThrow(_stmt, "cause")
        val _columnIndexOfInaccessible: Int = getColumnIndexOrThrow(_stmt, "inaccessible")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _result: MutableList<Death> = mutableListOf()
        while (_stmt.step()) {
          val _item: Death
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocalDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLocalDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalDate)
          }
          // A single row with a bad date fails the whole call, so no list is returned for the rows
          // read before it.
          _tmpLocalDate = TimeConverters.parseLocalDate(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          val _tmpCause: String?
          if (_stmt.isNull(_columnIndexOfCause)) {
            _tmpCause = null
          } else {
            _tmpCause = _stmt.getText(_columnIndexOfCause)
          }
          val _tmpInaccessible: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfInaccessible).toInt()
          _tmpInaccessible = _tmp_1 != 0
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          _item = Death(_tmpId,_tmpDirtyStatus,_tmpLocalDate,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows are picked by exact match on dirtyStatus; a status that no row has gives an empty list.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<Death> {
    val _sql: String = "SELECT * FROM death WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int is widened to Long for binding, matching how the adapters store the column.
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocalDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfCause: Int = getColumnIndexOrThrow(_stmt, "cause")
        val _columnIndexOfInaccessible: Int = getColumnIndexOrThrow(_stmt, "inaccessible")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _result: MutableList<Death> = mutableListOf()
        while (_stmt.step()) {
          val _item: Death
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocalDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLocalDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalDate)
          }
          _tmpLocalDate = TimeConverters.parseLocalDate(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          val _tmpCause: String?
          if (_stmt.isNull(_columnIndexOfCause)) {
            _tmpCause = null
          } else {
            _tmpCause = _stmt.getText(_columnIndexOfCause)
          }
          val _tmpInaccessible: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfInaccessible).toInt()
          _tmpInaccessible = _tmp_1 != 0
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          // Each row becomes its own Death, and rows are added in the order SQLite returns them.
          _item = Death(_tmpId,_tmpDirtyStatus,_tmpLocalDate,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids from the list whose rows exist with dirtyStatus 0. Ids with no row are left
   * out, and an id repeated in the list still comes back at most once per row.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Death WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, so three ids give "IN (?,?,?)" and the bound values line up
    // with the loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          // Ids are bound in list order starting at 1, matching the placeholders appended when the
          // SQL was built.
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // The query selects only id, so column 0 is the whole result for each row.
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
   * Uses the complement of findCleanIds's condition. Because dirtyStatus is always bound as a
   * number on write, every listed id that has a row appears in exactly one of the two results.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Death WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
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

  public override suspend fun getUnsyncedIds(): List<String> {
    // Takes no arguments and returns the id of every row whose dirtyStatus is anything other than
    // 2, including rows at 0.
    val _sql: String = "SELECT id FROM Death WHERE dirtyStatus!=2"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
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
   * Deletes all listed rows in one statement inside a transaction; ids with no row are ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Death WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE. Its boolean result is not used because a DELETE yields no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that this class needs no type converters supplied from outside: both functions return
   * an empty list, and the first one just delegates to the second.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = getRequiredTypeConverters()
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
