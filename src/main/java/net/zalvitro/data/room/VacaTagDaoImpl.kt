/*
 * Stores and reads VacaTag rows in SQLite through a RoomDatabase, mapping each entity to the
 * columns id, dirtyStatus, vacaId and tagId. Writes go through three adapters that init builds
 * once and every call reuses, each run by performSuspending inside a transaction. Reads prepare a
 * statement, bind arguments, step through rows and rebuild VacaTag objects by column name, closing
 * the statement afterwards. The dirtyStatus column drives the id queries: they split a list of ids
 * into rows at status 0 and rows at any other status, or list rows not at status 2.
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
import net.zalvitro.models.VacaTag

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VacaTagDaoImpl(
  __db: RoomDatabase,
) : VacaTagDao {
  /**
   * Every method runs through this database; each block prepares its statements on the connection
   * that performSuspending hands to it.
   */
  private val __db: RoomDatabase

  /**
   * OR ABORT means a constraint conflict, such as a duplicate key, stops the statement and makes
   * the call throw instead of replacing the stored row.
   */
  private val __insertAdapterOfVacaTag: EntityInsertAdapter<VacaTag>

  /**
   * Matches rows by id alone, so the other fields of the passed entity play no part in a delete.
   */
  private val __deleteAdapterOfVacaTag: EntityDeleteOrUpdateAdapter<VacaTag>

  /**
   * Rewrites all four columns of the row whose id equals entity.id.
   */
  private val __updateAdapterOfVacaTag: EntityDeleteOrUpdateAdapter<VacaTag>

  init {
    this.__db = __db
    this.__insertAdapterOfVacaTag = object : EntityInsertAdapter<VacaTag>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `VacaTag` (`id`,`dirtyStatus`,`vacaId`,`tagId`) VALUES (?,?,?,?)"

      // Indices are 1-based and follow the column list in createQuery, so this bind order must
      // match it; dirtyStatus is widened to Long because SQLite binds integers as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: VacaTag) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.vacaId)
        statement.bindText(4, entity.tagId)
      }
    }
    this.__deleteAdapterOfVacaTag = object : EntityDeleteOrUpdateAdapter<VacaTag>() {
      protected override fun createQuery(): String = "DELETE FROM `VacaTag` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VacaTag) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfVacaTag = object : EntityDeleteOrUpdateAdapter<VacaTag>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `VacaTag` SET `id` = ?,`dirtyStatus` = ?,`vacaId` = ?,`tagId` = ? WHERE `id` = ?"

      // id is bound twice: position 1 writes it into the SET list and position 5 selects the row
      // in WHERE, so the stored id stays the same. If no row has that id, nothing changes and no
      // error is raised.
      protected override fun bind(statement: SQLiteStatement, entity: VacaTag) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.vacaId)
        statement.bindText(4, entity.tagId)
        statement.bindText(5, entity.id)
      }
    }
  }

  /**
   * The second argument, false, marks the work as a write, and the third, true, runs it in a
   * transaction; every write method here uses the same pair.
   */
  public override suspend fun insert(item: VacaTag): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfVacaTag.insert(_connection, item)
  }

  /**
   * The whole list is inserted in one transaction, so a single conflicting row makes the call
   * throw.
   */
  public override suspend fun insertAll(tags: List<VacaTag>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfVacaTag.insert(_connection, tags)
  }

  public override suspend fun delete(item: VacaTag): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfVacaTag.handle(_connection, item)
  }

  public override suspend fun update(item: VacaTag): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfVacaTag.handle(_connection, item)
  }

  /**
   * handleMultiple applies the update once per element inside one transaction; an empty list
   * changes nothing.
   */
  public override suspend fun updateAll(tags: List<VacaTag>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfVacaTag.handleMultiple(_connection, tags)
  }

  public override suspend fun getById(id: String): VacaTag? {
    // Reads pass read-only true and no transaction. The table is spelled vacaTag here and VacaTag
    // in the write SQL, but SQLite matches table names without regard to case.
    val _sql: String = "SELECT * FROM vacaTag WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name, so they do not depend on the order SELECT *
        // returns; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _result: VacaTag?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The stored Long is narrowed to Int to fit the VacaTag field.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpTagId: String
          _tmpTagId = _stmt.getText(_columnIndexOfTagId)
          _result = VacaTag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, vacaId = _tmpVacaId,
              tagId = _tmpTagId)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<VacaTag> {
    val _sql: String = "SELECT * FROM vacaTag"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _result: MutableList<VacaTag> = mutableListOf()
        // Each step advances one row until the result runs out; an empty table gives an empty
        // list.
        while (_stmt.step()) {
          val _item: VacaTag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpTagId: String
          _tmpTagId = _stmt.getText(_columnIndexOfTagId)
          _item = VacaTag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, vacaId = _tmpVacaId,
              tagId = _tmpTagId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<VacaTag> {
    val _sql: String = "SELECT * FROM vacaTag WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int filter is widened to Long for binding, the same way the insert adapter stores
        // it.
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _result: MutableList<VacaTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: VacaTag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpTagId: String
          _tmpTagId = _stmt.getText(_columnIndexOfTagId)
          _item = VacaTag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, vacaId = _tmpVacaId,
              tagId = _tmpTagId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns those of the given ids whose stored row has dirtyStatus 0. Example: for ids [a, b, c]
   * where a has status 0, b has status 1 and c has no row, this gives [a], findDirtyIds gives [b],
   * and c appears in neither.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM VacaTag WHERE id IN (")
    val _inputSize: Int = ids.size
    // Writes one ? per id, separated by commas; three ids give IN (?,?,?), so the SQL text depends
    // on the list size and is built anew on each call.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order from position 1, matching the placeholders; a repeated id
        // only repeats a value and still matches its row once.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Only id is selected, so its value is always at column 0.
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
   * Counterpart of findCleanIds, keeping ids whose row has any status other than 0.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM VacaTag WHERE id IN (")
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
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUnsyncedIds(): List<String> {
    // Lists the ids of rows whose dirtyStatus is anything but 2, including rows at 0.
    val _sql: String = "SELECT id FROM VacaTag WHERE dirtyStatus!=2"
    return performSuspending(__db, true, false) { _connection ->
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
   * Takes the first matching row; with several matches, which one comes first is not fixed, since
   * the query has neither ORDER BY nor LIMIT.
   */
  public override suspend fun findByVacaIdAndTagId(vacaId: String, tagId: String): VacaTag {
    val _sql: String = "SELECT * FROM vacatag WHERE vacaId = ? AND tagId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        _stmt.bindText(_argIndex, tagId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _result: VacaTag
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpTagId: String
          _tmpTagId = _stmt.getText(_columnIndexOfTagId)
          _result = VacaTag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, vacaId = _tmpVacaId,
              tagId = _tmpTagId)
        } else {
          // The return type is non-null, so a missing pair throws IllegalStateException through
          // error instead of returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.zalvitro.models.VacaTag'.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Example: vacaIds [x, y] builds SELECT * FROM vacatag WHERE vacaId IN(?,?) AND tagId = ?, with
   * x bound at 1, y at 2 and tagId at 3.
   */
  public override suspend fun findByVacaIdsAndTagId(vacaIds: List<String>, tagId: String):
      List<VacaTag> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM vacatag WHERE vacaId IN(")
    val _inputSize: Int = vacaIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND tagId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in vacaIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // tagId goes just after the list placeholders, at list size + 1; it is set from
        // _inputSize, not from the position the loop reached.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, tagId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _result: MutableList<VacaTag> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: VacaTag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpTagId: String
          _tmpTagId = _stmt.getText(_columnIndexOfTagId)
          _item_1 = VacaTag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, vacaId = _tmpVacaId,
              tagId = _tmpTagId)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByTagId(tagId: String): List<VacaTag> {
    // Returns every row linked to tagId in step order; no match gives an empty list.
    val _sql: String = "SELECT * FROM vacatag WHERE tagId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tagId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _result: MutableList<VacaTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: VacaTag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpTagId: String
          _tmpTagId = _stmt.getText(_columnIndexOfTagId)
          _item = VacaTag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, vacaId = _tmpVacaId,
              tagId = _tmpTagId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all rows whose id is in ids with one statement inside a write transaction; ids with no
   * row are ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM VacaTag WHERE id IN (")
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
        // A single step runs the DELETE; it yields no rows, so no result is read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both members report an empty list, and getRequiredConverters simply returns supportedEntities.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = supportedEntities
    public val supportedEntities: List<KClass<*>>
      get() = emptyList()
  }
}
