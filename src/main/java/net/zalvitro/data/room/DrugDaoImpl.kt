/*
 * Stores and reads Drug rows through Room, mapping each Drug to the columns id, dirtyStatus and
 * name. The three adapters built in init serve the insert, delete and update calls, both single
 * and batch. The read queries prepare their own SQL on each call and find columns by name. Every
 * suspend call runs through performSuspending on __db: writes run in a writable transaction, and
 * reads run read-only without one. Each prepared statement is closed in a finally block, and the
 * Flow queries use createFlow on the drug table, so they run again after writes to it.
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
import net.zalvitro.models.Drug

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
public class DrugDaoImpl(
  __db: RoomDatabase,
) : DrugDao {
  private val __db: RoomDatabase
  private val __insertAdapterOfDrug: EntityInsertAdapter<Drug>
  private val __deleteAdapterOfDrug: EntityDeleteOrUpdateAdapter<Drug>
  private val __updateAdapterOfDrug: EntityDeleteOrUpdateAdapter<Drug>
  init {
    this.__db = __db
    // Binds parameters 1 to 3 in the order of the column list, widening dirtyStatus to Long for
    // bindLong. OR ABORT means a constraint conflict fails the statement and the insert throws
    // instead of replacing the row.
    this.__insertAdapterOfDrug = object : EntityInsertAdapter<Drug>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Drug` (`id`,`dirtyStatus`,`name`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Drug) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.name)
      }
    }
    // Matches on id alone, so name and dirtyStatus of the passed Drug play no part in which row is
    // removed.
    this.__deleteAdapterOfDrug = object : EntityDeleteOrUpdateAdapter<Drug>() {
      protected override fun createQuery(): String = "DELETE FROM `Drug` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Drug) {
        statement.bindText(1, entity.id)
      }
    }
    // Binds the entity's id twice: at 1 for SET and at 4 for WHERE. The row is therefore found by
    // its current id, that id never changes, and only dirtyStatus and name are rewritten. A Drug
    // whose id has no row updates nothing.
    this.__updateAdapterOfDrug = object : EntityDeleteOrUpdateAdapter<Drug>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Drug` SET `id` = ?,`dirtyStatus` = ?,`name` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Drug) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.id)
      }
    }
  }

  /**
   * Passes isReadOnly false and inTransaction true, so a conflict throws out of the call and rolls
   * the write back.
   */
  public override suspend fun insert(drug: Drug): Unit = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfDrug.insert(_connection, drug)
  }

  /**
   * All drugs go in one transaction, so a conflict on any row throws and also undoes the rows this
   * call already inserted.
   */
  public override suspend fun insertAll(drugs: List<Drug>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfDrug.insert(_connection, drugs)
  }

  /**
   * A drug whose id has no row deletes nothing. The affected-row count from handle is discarded.
   */
  public override suspend fun delete(drug: Drug): Unit = performSuspending(__db, false, true) {
      _connection ->
    __deleteAdapterOfDrug.handle(_connection, drug)
  }

  public override suspend fun update(drug: Drug): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfDrug.handle(_connection, drug)
  }

  /**
   * Updates every drug in one transaction, and the count returned by handleMultiple is dropped.
   */
  public override suspend fun updateAll(drugs: List<Drug>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfDrug.handleMultiple(_connection, drugs)
  }

  /**
   * Runs read-only and outside a transaction. SELECT * fixes no column order, so positions are
   * looked up by name, and a missing column throws. With LIMIT 1 and one step, the result is that
   * row, or null when no id matches.
   */
  public override suspend fun getById(id: String): Drug? {
    val _sql: String = "SELECT * FROM drug WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: Drug?
        if (_stmt.step()) {
          _result = Drug(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),_stmt.getText(_columnIndexOfName))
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
   * Collects rows in whatever order SQLite returns them, since the query has no ORDER BY. An empty
   * table yields an empty list.
   */
  public override suspend fun getAll(): List<Drug> {
    val _sql: String = "SELECT * FROM drug"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Drug> = mutableListOf()
        while (_stmt.step()) {
          val _item: Drug
          _item = Drug(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),_stmt.getText(_columnIndexOfName))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only rows whose dirtyStatus equals status exactly. For example, status 0 returns the
   * rows whose ids findCleanIds would report.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<Drug> {
    val _sql: String = "SELECT * FROM drug WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Drug> = mutableListOf()
        while (_stmt.step()) {
          val _item: Drug
          _item = Drug(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),_stmt.getText(_columnIndexOfName))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds one placeholder per id, so three ids give "IN (?,?,?)", then binds the ids from index 1
   * in list order. It returns only the ids that exist with dirtyStatus 0. Unknown ids are dropped,
   * a repeated id yields its row once, and the query sets no order. An empty list gives "IN ()"
   * and no rows.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Drug WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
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
   * Builds the same IN list as findCleanIds but keeps rows whose dirtyStatus is not 0. Each id of
   * ids that has a row therefore appears in exactly one of the two results.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Drug WHERE id IN (")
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
   * Takes no input list and returns the id of every row whose dirtyStatus is anything but 2, so
   * rows at 0 and at 1 both come back. Column 0 is id because it is the only column selected.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM Drug WHERE dirtyStatus!=2"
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
   * Matches a case-insensitive prefix: || binds tighter than LIKE, so the pattern is the
   * upper-cased query with '%' appended. For example, "asp" matches "Aspirin" but not "Baby
   * aspirin". Both placeholders get the same query, so the two OR branches test one pattern, and a
   * '%' or '_' inside query acts as a wildcard. The flow emits a fresh list after each change to
   * the drug table.
   */
  public override fun searchByName(query: String): Flow<List<Drug>> {
    val _sql: String = "SELECT * FROM drug WHERE (UPPER(name) LIKE UPPER(?) || '%' OR UPPER(name) LIKE UPPER(?) || '%')"
    return createFlow(__db, false, arrayOf("drug")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Drug> = mutableListOf()
        while (_stmt.step()) {
          val _item: Drug
          _item = Drug(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),_stmt.getText(_columnIndexOfName))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getById but as a Flow that queries again after each write to the drug table. It
   * emits null while no row has that id, for instance after deleteByIds removes it.
   */
  public override fun observeById(id: String): Flow<Drug?> {
    val _sql: String = "SELECT * FROM drug WHERE id == ? LIMIT 1"
    return createFlow(__db, false, arrayOf("drug")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: Drug?
        if (_stmt.step()) {
          _result = Drug(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),_stmt.getText(_columnIndexOfName))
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
   * COUNT(*) always produces one row, so the 0 branch is only a fallback. The Long count is
   * narrowed to Int, and a new value is emitted after writes to drug.
   */
  public override fun countDrugs(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM drug"
    return createFlow(__db, false, arrayOf("drug")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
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
   * Removes every listed id in one DELETE inside a writable transaction. Ids without rows are
   * ignored, and an empty list becomes "IN ()" and deletes nothing.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Drug WHERE id IN (")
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
        // One step executes the DELETE, which produces no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no type converters, since every Drug field here is bound and read as plain text or
     * integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
