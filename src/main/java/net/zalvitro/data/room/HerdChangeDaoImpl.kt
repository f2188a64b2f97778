/*
 * Stores and reads HerdChange rows in the HerdChange table of a Room database, binding and reading
 * statement slots by hand. Three adapter fields hold the insert, update and delete SQL and copy an
 * entity's fields into numbered slots; the suspend write methods pass them a connection from
 * performSuspending inside a transaction. Each read method prepares its own SELECT, binds
 * arguments, steps through the rows and rebuilds HerdChange objects, turning the stored date text
 * back into a LocalDate through TimeConverters. For id-list queries, one placeholder per id is
 * added before the statement is prepared, so the SQL text changes with the list size.
 */
package net.zalvitro.data.room

import net.zalvitro.data.room.dao.HerdChangeDao
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.HerdChange

/**
 * The three adapters are built once per DAO instance and reused by every write call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
internal class HerdChangeDaoImpl(
  private val database: RoomDatabase,
) : HerdChangeDao {
  /**
   * The column order in the SQL fixes the bind slots: 1 id, 2 dirtyStatus, 3 date as text, 4
   * destinationHerdId. If the insert breaks a table constraint, OR ABORT makes it throw rather
   * than replace the row.
   */
  private val insertAdapter: EntityInsertAdapter<HerdChange> = object : EntityInsertAdapter<HerdChange>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `HerdChange` (`id`,`dirtyStatus`,`date`,`destinationHerdId`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HerdChange) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      // The date is stored as the text TimeConverters produces; a null result binds SQL NULL
      // instead of text.
      val _tmp: String? = TimeConverters.formatLocalDate(entity.date)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp)
      }
      // A null destination binds SQL NULL, which the read methods map back to null.
      val _tmpDestinationHerdId: String? = entity.destinationHerdId
      if (_tmpDestinationHerdId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDestinationHerdId)
      }
    }
  }

  /**
   * Rows are matched by id alone; the entity's other fields play no part in the delete.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<HerdChange> = object : EntityDeleteOrUpdateAdapter<HerdChange>() {
    protected override fun createQuery(): String = "DELETE FROM `HerdChange` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: HerdChange) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * The id is bound twice. Slot 1 rewrites it and slot 5 picks the row, and both come from
   * entity.id, so an update never changes a row's id. Slots 1 to 4 follow the same order as the
   * insert adapter.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<HerdChange> = object : EntityDeleteOrUpdateAdapter<HerdChange>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `HerdChange` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`destinationHerdId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: HerdChange) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      val _tmp: String? = TimeConverters.formatLocalDate(entity.date)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp)
      }
      val _tmpDestinationHerdId: String? = entity.destinationHerdId
      if (_tmpDestinationHerdId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDestinationHerdId)
      }
      statement.bindText(5, entity.id)
    }
  }

  /**
   * Runs in a writable transaction (read-only false, transaction true); an exception from the
   * adapter reaches the caller.
   */
  public override suspend fun insert(c: HerdChange): Unit = performSuspending(database, false, true) { _connection ->
    this@HerdChangeDaoImpl.insertAdapter.insert(_connection, c)
  }

  /**
   * All rows go into one transaction, so if the third of five fails, the two already inserted are
   * rolled back as well.
   */
  public override suspend fun insertAll(c: List<HerdChange>): Unit = performSuspending(database, false, true) { _connection ->
    this@HerdChangeDaoImpl.insertAdapter.insert(_connection, c)
  }

  /**
   * The deleted-row count from handle is discarded, so deleting an entity whose id is absent does
   * nothing and raises no error.
   */
  public override suspend fun delete(c: HerdChange): Unit = performSuspending(database, false, true) { _connection ->
    this@HerdChangeDaoImpl.deleteAdapter.handle(_connection, c)
  }

  /**
   * As with delete, an entity whose id is absent updates zero rows without any error.
   */
  public override suspend fun update(c: HerdChange): Unit = performSuspending(database, false, true) { _connection ->
    this@HerdChangeDaoImpl.updateAdapter.handle(_connection, c)
  }

  /**
   * handleMultiple runs the update statement once per entity, all within the same transaction.
   */
  public override suspend fun updateAll(c: List<HerdChange>): Unit = performSuspending(database, false, true) { _connection ->
    this@HerdChangeDaoImpl.updateAdapter.handleMultiple(_connection, c)
  }

  /**
   * Reads run read-only and outside an explicit transaction. LIMIT 1 means at most one row is
   * mapped, and no matching row gives null.
   */
  public override suspend fun getById(id: String): HerdChange? {
    val _sql: String = "SELECT * FROM HerdChange WHERE id == ? LIMIT 1"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up once by name before stepping; getColumnIndexOrThrow
        // throws if the result lacks one of these columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDestinationHerdId: Int = getColumnIndexOrThrow(_stmt, "destinationHerdId")
        val _result: HerdChange?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The value is read as a 64-bit integer and narrowed with toInt, so values outside the
          // Int range wrap.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // If parseLocalDate returns null, the read fails with IllegalStateException instead of
          // building a HerdChange without a date.
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpDestinationHerdId: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerdId = null
          } else {
            _tmpDestinationHerdId = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          _result = HerdChange(id = _tmpId,
              dirtyStatus = _tmpDirtyStatus,
              date = _tmpDate,
              destinationHerdId = _tmpDestinationHerdId)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when the date check throws.
        _stmt.close()
      }
    }
  }

  /**
   * Every row is returned in an order SQLite chooses, and an empty table gives an empty list. Rows
   * are mapped as in getById, and one row with an unreadable date makes the whole call fail.
   */
  public override suspend fun getAll(): List<HerdChange> {
    val _sql: String = "SELECT * FROM HerdChange"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDestinationHerdId: Int = getColumnIndexOrThrow(_stmt, "destinationHerdId")
        val _result: MutableList<HerdChange> = mutableListOf()
        while (_stmt.step()) {
          val _item: HerdChange
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpDestinationHerdId: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerdId = null
          } else {
            _tmpDestinationHerdId = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          _item = HerdChange(id = _tmpId,
              dirtyStatus = _tmpDirtyStatus,
              date = _tmpDate,
              destinationHerdId = _tmpDestinationHerdId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows are matched on the exact dirtyStatus value and mapped as in getAll.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<HerdChange> {
    val _sql: String = "SELECT * FROM HerdChange WHERE dirtyStatus == ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDestinationHerdId: Int = getColumnIndexOrThrow(_stmt, "destinationHerdId")
        val _result: MutableList<HerdChange> = mutableListOf()
        while (_stmt.step()) {
          val _item: HerdChange
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpDestinationHerdId: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerdId = null
          } else {
            _tmpDestinationHerdId = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          _item = HerdChange(id = _tmpId,
              dirtyStatus = _tmpDirtyStatus,
              date = _tmpDate,
              destinationHerdId = _tmpDestinationHerdId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids from the input that exist with dirtyStatus 0. Input ids not found in the table
   * are simply left out. The result follows SQLite's row order, not the input order. Example: for
   * [a, b, c] the SQL ends in IN (?,?,?) AND dirtyStatus=0, with a, b and c bound to slots 1 to 3.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM HerdChange WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Slots start at 1 and advance in list order, one per placeholder added above; an empty
        // list adds no placeholders and binds nothing.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Only id is selected, so it is always column 0.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same id expansion as findCleanIds but keeps rows whose dirtyStatus is anything but 0,
   * so the two results together cover every input id present in the table. An id repeated in the
   * input still yields its row once.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM HerdChange WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(database, true, false) { _connection ->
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
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes no arguments and returns the id of every row whose dirtyStatus is not 2.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM HerdChange WHERE dirtyStatus!=2"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a single DELETE with one placeholder per id and runs it in a write transaction, where
   * one step carries out the statement. Ids with no row are ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM HerdChange WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the adapters and read methods call TimeConverters directly instead of
     * through a registered converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
