/*
 * Implements ConsolidatedAnimalScoreDao on a RoomDatabase, mapping ConsolidatedAnimalScore to the
 * ConsolidatedAnimalScore table with the columns id, dirtyStatus, animalId, date and score. Writes
 * go through three statement adapters that init builds once, and each write runs inside
 * performSuspending as a read-write transaction. Reads prepare a statement, bind their arguments,
 * step through the rows, build entities from the columns and close the statement in a finally
 * block. The date is the only converted column: TimeConverters turns the Instant into text on
 * write and back on read, and a row whose date can't be turned back fails the whole read. Several
 * queries filter on dirtyStatus: findCleanIds takes 0, findDirtyIds takes any other value, and
 * getUnsyncedIds takes anything but 2.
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
import kotlin.time.Instant
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore

/**
 * Every method shares the one RoomDatabase, and the SQL, binding and reading code below are fixed.
 * Any change to the entity's fields has to be mirrored in each createQuery, each bind and each
 * read loop.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ConsolidatedAnimalScoreDaoImpl(
  __db: RoomDatabase,
) : ConsolidatedAnimalScoreDao {
  /**
   * The database every call runs against; performSuspending takes a connection from it for the
   * length of each lambda.
   */
  private val __db: RoomDatabase

  /**
   * Used by both insert and insertAll.
   */
  private val __insertAdapterOfConsolidatedAnimalScore: EntityInsertAdapter<ConsolidatedAnimalScore>

  /**
   * Deletes by id alone; used only by delete.
   */
  private val __deleteAdapterOfConsolidatedAnimalScore: EntityDeleteOrUpdateAdapter<ConsolidatedAnimalScore>

  /**
   * Rewrites every column of the row whose id matches; used by both update and updateAll.
   */
  private val __updateAdapterOfConsolidatedAnimalScore: EntityDeleteOrUpdateAdapter<ConsolidatedAnimalScore>

  /**
   * Assigns the vals declared above. The adapters are built once here and reused on every call
   * rather than rebuilt for each method.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfConsolidatedAnimalScore = object : EntityInsertAdapter<ConsolidatedAnimalScore>() {
      // The column order here fixes the placeholder numbers used in bind: id 1, dirtyStatus 2,
      // animalId 3, date 4, score 5. OR ABORT makes a row that breaks a table constraint throw,
      // which undoes the current statement.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ConsolidatedAnimalScore` (`id`,`dirtyStatus`,`animalId`,`date`,`score`) VALUES (?,?,?,?,?)"

      // Int fields are widened to Long for bindLong, which loses nothing, so any Int score or
      // dirtyStatus reads back unchanged through getLong().toInt().
      protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedAnimalScore) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.animalId)
        // The date is stored as the text from TimeConverters. A null result is bound as SQL NULL,
        // because bindText takes a non-null String.
        val _tmp: String? = TimeConverters.formatInstant(entity.date)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindLong(5, entity.score.toLong())
      }
    }
    this.__deleteAdapterOfConsolidatedAnimalScore = object : EntityDeleteOrUpdateAdapter<ConsolidatedAnimalScore>() {
      protected override fun createQuery(): String =
          "DELETE FROM `ConsolidatedAnimalScore` WHERE `id` = ?"

      // Only the id is bound, so the other fields of the passed entity don't decide which row
      // goes. An entity with no matching row deletes nothing.
      protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedAnimalScore) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfConsolidatedAnimalScore = object : EntityDeleteOrUpdateAdapter<ConsolidatedAnimalScore>() {
      // The id appears twice, once in SET and once in WHERE. Both slots are bound from the same
      // entity.id, so an update never changes a row's key and only touches the row that already
      // holds it.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ConsolidatedAnimalScore` SET `id` = ?,`dirtyStatus` = ?,`animalId` = ?,`date` = ?,`score` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedAnimalScore) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.animalId)
        val _tmp: String? = TimeConverters.formatInstant(entity.date)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindLong(5, entity.score.toLong())
        // Placeholder 6 feeds the WHERE clause. If it were left unbound it would be NULL and match
        // no row.
        statement.bindText(6, entity.id)
      }
    }
  }

  /**
   * The boolean arguments mean not read-only and inside a transaction, so an exception thrown by a
   * conflict rolls the write back.
   */
  public override suspend fun insert(score: ConsolidatedAnimalScore): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfConsolidatedAnimalScore.insert(_connection, score)
  }

  /**
   * The whole list shares one transaction. For example, if the third of five entities hits a
   * conflict, the exception also rolls back the two already inserted.
   */
  public override suspend fun insertAll(list: List<ConsolidatedAnimalScore>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfConsolidatedAnimalScore.insert(_connection, list)
  }

  /**
   * The count of deleted rows returned by handle is dropped, so callers can't tell whether a row
   * existed.
   */
  public override suspend fun delete(score: ConsolidatedAnimalScore): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfConsolidatedAnimalScore.handle(_connection, score)
  }

  /**
   * As with delete, an entity whose id isn't stored leaves the table unchanged and raises nothing.
   */
  public override suspend fun update(score: ConsolidatedAnimalScore): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfConsolidatedAnimalScore.handle(_connection, score)
  }

  /**
   * handleMultiple runs the UPDATE for each entity within the one transaction; ids absent from the
   * table are skipped without error.
   */
  public override suspend fun updateAll(list: List<ConsolidatedAnimalScore>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfConsolidatedAnimalScore.handleMultiple(_connection, list)
  }

  /**
   * Reads run read-only and outside a transaction. LIMIT 1 plus a single step gives the first
   * matching row, or null when no row matches.
   */
  public override suspend fun getById(id: String): ConsolidatedAnimalScore? {
    val _sql: String = "SELECT * FROM ConsolidatedAnimalScore WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name because SELECT * returns them in table order. A missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfAnimalId: Int = getColumnIndexOrThrow(_stmt, "animalId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _result: ConsolidatedAnimalScore?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // The entity needs a non-null Instant. If parseInstant yields null, whether from a NULL
          // column or otherwise, error() throws IllegalStateException and the call returns no
          // result.
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _result = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or error() throws.
        _stmt.close()
      }
    }
  }

  /**
   * Applies the same row mapping as getById to every row. With no ORDER BY, the rows come in no
   * declared order, and an empty table gives an empty list. One unreadable date fails the whole
   * call, not just that row.
   */
  public override suspend fun getAll(): List<ConsolidatedAnimalScore> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimalScore"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfAnimalId: Int = getColumnIndexOrThrow(_stmt, "animalId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _result: MutableList<ConsolidatedAnimalScore> = mutableListOf()
        // step returns false after the last row, which ends the loop.
        while (_stmt.step()) {
          val _item: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is an exact match on dirtyStatus, so getByDirtyStatus(0) returns the same rows that
   * findCleanIds treats as clean.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<ConsolidatedAnimalScore> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimalScore WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfAnimalId: Int = getColumnIndexOrThrow(_stmt, "animalId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _result: MutableList<ConsolidatedAnimalScore> = mutableListOf()
        while (_stmt.step()) {
          val _item: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the subset of the given ids whose rows have dirtyStatus 0. Ids not in the table and
   * ids with any other status are left out of the result.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM ConsolidatedAnimalScore WHERE id IN (")
    val _inputSize: Int = ids.size
    // Appends one ? per id, joined by commas; for three ids the SQL becomes ... IN (?,?,?) AND
    // dirtyStatus=0. Each id uses one host parameter, so the list length is bounded by SQLite's
    // parameter limit.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are numbered from 1 in list order to match the placeholders. A repeated id
        // takes its own slot, but its row is still returned once.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Index 0 is the only selected column, id.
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
   * Complements findCleanIds within the given ids by selecting stored ids whose dirtyStatus isn't
   * 0. Together the two results cover exactly those of the given ids that exist in the table.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM ConsolidatedAnimalScore WHERE id IN (")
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
   * Selects every id whose dirtyStatus isn't exactly 2, so rows with status 0 are included as
   * well. There are no arguments to bind.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM ConsolidatedAnimalScore WHERE dirtyStatus!=2"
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
   * Returns all rows for one animalId, mapped the same way as in getAll; an unknown animalId gives
   * an empty list.
   */
  public override suspend fun findScoresByAnimalId(animalId: String): List<ConsolidatedAnimalScore> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimalScore WHERE animalId == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, animalId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfAnimalId: Int = getColumnIndexOrThrow(_stmt, "animalId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _result: MutableList<ConsolidatedAnimalScore> = mutableListOf()
        while (_stmt.step()) {
          val _item: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list the same way as findCleanIds but runs as a write inside a transaction. Ids
   * with no row are ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ConsolidatedAnimalScore WHERE id IN (")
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
        // A single step executes the DELETE; its Boolean result isn't used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Always returns an empty list. Date conversion in this class calls TimeConverters by name
     * rather than through an instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
