/*
 * Implements AvailableCodeDao on a RoomDatabase with hand-written SQL over the AvailableCode
 * table. Three entity adapters, built once in init, serve the insert, delete and update calls.
 * Every read prepares a statement, binds its arguments in placeholder order, maps each row into an
 * AvailableCode and closes the statement in a finally block. One-shot calls run through
 * performSuspending, while the Flow-returning queries go through createFlow, which reruns the
 * block when a listed table changes. The two queries that return AvailableCodeWithExploitation
 * read their result twice: the first pass collects exploitation ids,
 * __fetchRelationshipExploitation loads those Exploitation rows into a shared map, and the second
 * pass builds each pair from that map.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AvailableCodeWithExploitation
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species

/**
 * Wraps a single RoomDatabase that every method goes through. Its three adapters are created once
 * and reused, so their SQL text and bind order are shared by all write calls of one instance.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class AvailableCodeDaoImpl(
  private val __db: RoomDatabase,
) : AvailableCodeDao {
  /**
   * Writes all seven columns in the order its INSERT lists them. Bind positions 1 to 7 in its bind
   * method must stay aligned with that column list, or values land in the wrong columns.
   */
  private val insertAdapter: EntityInsertAdapter<AvailableCode>

  /**
   * Matches a row by id alone. Every other field of the entity passed in is ignored, so a stale
   * copy still deletes the current row.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<AvailableCode>

  /**
   * Rewrites every column of the row whose id equals entity.id. Callers must pass a full entity,
   * because any field they leave at a default value overwrites what is stored.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<AvailableCode>
  init {
    // With OR ABORT, a constraint violation stops the statement and throws instead of replacing or
    // skipping the row, so a conflicting insert reaches the caller as an exception.
    insertAdapter = object : EntityInsertAdapter<AvailableCode>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `AvailableCode` (`id`,`dirtyStatus`,`exploitationId`,`code`,`electronicCode`,`used`,`species`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AvailableCode) {
        statement.bindText(1, entity.id)
        // dirtyStatus is stored as a plain integer. getByDirtyStatus, findCleanIds, findDirtyIds
        // and getUnsyncedIds all filter on this column.
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.exploitationId)
        statement.bindText(4, entity.code)
        // electronicCode is the only nullable column of this entity, so it alone needs the
        // explicit bindNull branch; every other column is bound unconditionally.
        val _tmpElectronicCode: String? = entity.electronicCode
        if (_tmpElectronicCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpElectronicCode)
        }
        // The Boolean is stored as 1 or 0. The read side treats any nonzero value as true.
        val _tmp: Int = if (entity.used) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // Species is stored as the Int from ModelConverters.toCodeO, and every reader turns it
        // back with ModelConverters.fromCodeO. The two must stay inverse, or stored rows read back
        // as a different species.
        statement.bindLong(7, ModelConverters.toCodeO(entity.species).toLong())
      }
    }
    deleteAdapter = object : EntityDeleteOrUpdateAdapter<AvailableCode>() {
      protected override fun createQuery(): String = "DELETE FROM `AvailableCode` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AvailableCode) {
        statement.bindText(1, entity.id)
      }
    }
    updateAdapter = object : EntityDeleteOrUpdateAdapter<AvailableCode>() {
      // OR ABORT turns a constraint violation into an exception. An id that matches no row updates
      // zero rows and does not throw.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `AvailableCode` SET `id` = ?,`dirtyStatus` = ?,`exploitationId` = ?,`code` = ?,`electronicCode` = ?,`used` = ?,`species` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AvailableCode) {
        // Position 1 writes the id back and position 8 matches it in the WHERE clause. Both come
        // from entity.id, so this adapter can never change a row's id.
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.exploitationId)
        statement.bindText(4, entity.code)
        val _tmpElectronicCode: String? = entity.electronicCode
        if (_tmpElectronicCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpElectronicCode)
        }
        val _tmp: Int = if (entity.used) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, ModelConverters.toCodeO(entity.species).toLong())
        // Position 8 is the key of the WHERE clause. It must stay the last bind, because it
        // follows the seven SET placeholders.
        statement.bindText(8, entity.id)
      }
    }
  }

  /**
   * performSuspending with isReadOnly false and inTransaction true takes a writable connection and
   * runs the block inside a transaction. An exception thrown by the insert propagates out of this
   * call.
   */
  public override suspend fun insert(code: AvailableCode): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insert(_connection, code)
  }

  /**
   * The whole list is inserted in one transaction. If any element aborts, the exception propagates
   * and the rows already written by this call are rolled back with it. An empty list writes
   * nothing.
   */
  public override suspend fun insertAll(list: List<AvailableCode>): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insert(_connection, list)
  }

  /**
   * Deletes by id through deleteAdapter. An id with no row leaves the table unchanged without
   * error.
   */
  public override suspend fun delete(code: AvailableCode): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, code)
  }

  /**
   * Runs updateAdapter once for this entity in a write transaction. The count of changed rows that
   * handle reports is discarded.
   */
  public override suspend fun update(code: AvailableCode): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, code)
  }

  /**
   * handleMultiple runs the update once per element inside the same transaction. Elements whose id
   * is absent change nothing and raise no error.
   */
  public override suspend fun updateAll(list: List<AvailableCode>): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, list)
  }

  /**
   * Uses a read-only connection without a transaction. Returns null when no row has this id.
   */
  public override suspend fun getById(id: String): AvailableCode? {
    val _sql: String = "SELECT * FROM AvailableCode WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // SELECT * columns are resolved by name, so the order of columns in the table does not
        // matter. If a column is missing, getColumnIndexOrThrow throws before any row is read.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: AvailableCode?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          // Any nonzero value reads as true, so a stored 2 maps to used = true, just like 1.
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          // Species is converted back from its stored Int with the inverse of the converter used
          // when writing.
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _result = AvailableCode(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            exploitationId = _tmpExploitationId,
            code = _tmpCode,
            electronicCode = _tmpElectronicCode,
            used = _tmpUsed,
            species = _tmpSpecies,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing the statement in finally releases it even when a getter or fromCodeO throws
        // partway through a row.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in the table, including codes that already appear in Vaca. An empty table
   * yields an empty list, never null.
   */
  public override suspend fun getAll(): List<AvailableCode> {
    val _sql: String = "SELECT * FROM AvailableCode"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<AvailableCode> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _item = AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches dirtyStatus exactly against the given integer. Rows come back in whatever order SQLite
   * produces, because the query has no ORDER BY.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<AvailableCode> {
    val _sql: String = "SELECT * FROM AvailableCode WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<AvailableCode> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _item = AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns those ids from the list that exist in AvailableCode and have dirtyStatus 0. Ids absent
   * from the table are left out, and the rows come back in SQLite's order, not in the order of the
   * input.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM AvailableCode WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one "?" per element, separated by commas. For example, three ids
    // give "IN (?,?,?)". The SQL text therefore depends on the list size and is built per call
    // rather than held as a constant.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound to positions 1 through n in list order, matching the placeholders appended
        // above one for one.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Column 0 is read because id is the only column this query selects.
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
   * This is the counterpart of findCleanIds, using dirtyStatus != 0. Each input id that exists in
   * the table appears in exactly one of the two results.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM AvailableCode WHERE id IN (")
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
   * Scans the whole table for dirtyStatus other than 2. Unlike findDirtyIds, this also returns
   * rows whose status is 0.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM AvailableCode WHERE dirtyStatus!=2"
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
   * Emits the codes whose code matches the given one regardless of letter case, with the given
   * species and exploitation, leaving out any code that Vaca already holds for the same species.
   */
  public override fun findAvailableCodesExact(
    code: String,
    species: Species,
    exploitationId: String,
  ): Flow<List<AvailableCode>> {
    // UPPER on both sides makes the comparison case-insensitive, so "ab12" finds a stored "AB12".
    // The NOT EXISTS subquery compares Vaca codes without UPPER, and it also requires the same
    // species.
    val _sql: String = "SELECT * FROM AvailableCode WHERE UPPER(code) = UPPER(?) AND  NOT EXISTS (SELECT 1    FROM Vaca    WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species)  AND species=? AND exploitationId=? "
    // The false argument runs the block outside a transaction. The flow reruns whenever
    // AvailableCode or Vaca changes, so a code drops out of the next emission once a Vaca row with
    // the same code and species is written.
    return createFlow(__db, false, arrayOf("AvailableCode", "Vaca")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are bound in the order their placeholders appear in the SQL: the code first,
        // then the species Int, then exploitationId.
        _stmt.bindText(_argIndex, code)
        _argIndex = 2
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, exploitationId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<AvailableCode> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _item =
              AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every code of one species and exploitation that no Vaca row of that species uses. This
   * is the same filter as findAvailableCodesExact, without the code condition.
   */
  public override fun findAvailableCodesBySpecies(species: Species, exploitationId: String):
      Flow<List<AvailableCode>> {
    val _sql: String = "SELECT * FROM AvailableCode WHERE  NOT EXISTS (SELECT 1    FROM Vaca    WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species)  AND species=? AND exploitationId=? "
    return createFlow(__db, false, arrayOf("AvailableCode", "Vaca")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The species placeholder comes before exploitationId in the SQL, so it is bound at
        // position 1.
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, exploitationId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<AvailableCode> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _item =
              AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits codes of every species listed in the selectedspecie table, across all exploitations.
   * Each code is paired with its Exploitation, loaded through __fetchRelationshipExploitation.
   */
  public override fun findAvailableCodesForSelectedSpecies():
      Flow<List<AvailableCodeWithExploitation>> {
    val _sql: String = "SELECT * FROM AvailableCode WHERE  NOT EXISTS (SELECT 1    FROM Vaca    WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species)  AND species IN (Select selectedspecie.species FROM selectedspecie) "
    // Here the true argument runs the block in a transaction, so both passes over the statement
    // and the relation fetch read the same state. Exploitation and selectedspecie are listed as
    // well, so changes to those tables also trigger a new emission.
    return createFlow(__db, true, arrayOf("Exploitation", "AvailableCode", "Vaca",
        "selectedspecie")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        // The map is keyed by exploitationId and starts with null values, so duplicate ids
        // collapse. For example, ten codes spread over two exploitations give two keys and one
        // lookup query.
        val _collectionExploitation: MutableMap<String, Exploitation?> =
            mutableMapOf<String, Exploitation?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfExploitationId)
          _collectionExploitation.put(_tmpKey, null)
        }
        // reset rewinds the statement so the same query, with the same bindings, can be stepped
        // again for the second pass.
        _stmt.reset()
        // Fills the map values in place. Any key with no matching Exploitation row stays null.
        __fetchRelationshipExploitation(_connection, _collectionExploitation)
        val _result: MutableList<AvailableCodeWithExploitation> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCodeWithExploitation
          val _tmpCode: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode_1: String
          _tmpCode_1 = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _tmpCode =
              AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode_1,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          val _tmpExploitation: Exploitation?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_cursorIndexOfExploitationId)
          // The lookup uses the same exploitationId column that produced the map keys in the first
          // pass.
          _tmpExploitation = _collectionExploitation[_tmpKey_1]
          // A code whose exploitationId has no Exploitation row makes error() throw an
          // IllegalStateException. That fails the current query run and the flow collection.
          if (_tmpExploitation == null) {
            error("Relationship item 'exploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'exploitationId' and entityColumn named 'id'.")
          }
          _item = AvailableCodeWithExploitation(_tmpCode,_tmpExploitation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has the same behaviour as findAvailableCodesForSelectedSpecies, but also keeps only codes that
   * start with the given text, ignoring letter case.
   */
  public override fun findAvailableCodesForSelectedSpeciesByFilter(code: String):
      Flow<List<AvailableCodeWithExploitation>> {
    // The || operator binds tighter than LIKE, so the pattern is UPPER(input) followed by '%'. For
    // example, "ab" becomes "AB%" and matches "AB123". An empty input matches every code, and a %
    // or _ in the input acts as a LIKE wildcard.
    val _sql: String = "SELECT * FROM AvailableCode WHERE  NOT EXISTS (SELECT 1    FROM Vaca    WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species)  AND species IN (Select selectedspecie.species FROM selectedspecie)  AND (UPPER(code) LIKE UPPER(?) || '%' )"
    return createFlow(__db, true, arrayOf("Exploitation", "AvailableCode", "Vaca",
        "selectedspecie")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is the only argument, so it is bound at position 1.
        _stmt.bindText(_argIndex, code)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _collectionExploitation: MutableMap<String, Exploitation?> =
            mutableMapOf<String, Exploitation?>()
        // The first pass only collects distinct exploitation ids, for the batched relation fetch
        // below.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfExploitationId)
          _collectionExploitation.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipExploitation(_connection, _collectionExploitation)
        val _result: MutableList<AvailableCodeWithExploitation> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCodeWithExploitation
          val _tmpCode_1: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _tmpCode_1 =
              AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          val _tmpExploitation: Exploitation?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_cursorIndexOfExploitationId)
          _tmpExploitation = _collectionExploitation[_tmpKey_1]
          if (_tmpExploitation == null) {
            error("Relationship item 'exploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'exploitationId' and entityColumn named 'id'.")
          }
          _item = AvailableCodeWithExploitation(_tmpCode_1,_tmpExploitation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot query that matches each code exactly, with no UPPER, for one species. It does not
   * exclude Vaca codes and does not filter by exploitation.
   */
  public override suspend fun findAvailableCodesByCodes(species: Species, codes: List<String>):
      List<AvailableCode> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM AvailableCode WHERE code IN (")
    val _inputSize: Int = codes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND species = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in codes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The species placeholder follows the code placeholders. For example, three codes bind
        // positions 1 to 3, and species goes to 1 + 3 = 4. An empty list puts species at position
        // 1.
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<AvailableCode> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _item_1 =
              AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits codes of one species and exploitation, with no Vaca match, whose code either starts with
   * the input or, when the input has no letters, whose final digits start with it.
   */
  public override fun findAvailableCodesByFilterPattern(
    code: String,
    species: Species,
    exploitationId: String,
  ): Flow<List<AvailableCode>> {
    // Matches a code prefix, or for purely numeric input the trailing digits of the code
    // (last 5 for species 2 and 3, last 4 otherwise).
    val _sql: String = "SELECT * FROM AvailableCode WHERE  NOT EXISTS (SELECT 1    FROM Vaca    WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species)  AND species=? AND exploitationId=? AND ((UPPER(code) LIKE UPPER(?) || '%' ) OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(code, -5, 5) LIKE ? || '%' AND ? IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(code, -4, 4) LIKE ? || '%' AND ? NOT IN (2, 3)) ) )"
    // The query runs outside a transaction and is rerun on changes to AvailableCode or Vaca, like
    // findAvailableCodesBySpecies.
    return createFlow(__db, false, arrayOf("AvailableCode", "Vaca")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The nine placeholders are bound in SQL order. The species Int goes to positions 1, 6 and
        // 9, exploitationId to position 2, and the input code to positions 3, 4, 5, 7 and 8.
        // Adding a condition means renumbering every later position.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, exploitationId)
        _argIndex = 3
        // Worked example: take input "123" and stored code "XY0912345". The prefix test "123%"
        // fails. The input has no letters, so the GLOB test passes. With species Int 2,
        // substr(code, -5, 5) gives "12345", which LIKE "123%" matches, so the row is kept. With
        // species Int 5, the last four characters "2345" do not match, so the row is dropped.
        _stmt.bindText(_argIndex, code)
        _argIndex = 4
        // This binding feeds "? NOT GLOB '*[A-Za-z]*'", which is true only when the input contains
        // no ASCII letter. An input like "A12" therefore falls back to the prefix test alone.
        _stmt.bindText(_argIndex, code)
        _argIndex = 5
        _stmt.bindText(_argIndex, code)
        _argIndex = 6
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        _argIndex = 7
        _stmt.bindText(_argIndex, code)
        _argIndex = 8
        _stmt.bindText(_argIndex, code)
        _argIndex = 9
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<AvailableCode> = mutableListOf()
        while (_stmt.step()) {
          val _item: AvailableCode
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _item =
              AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the same rows that findAvailableCodesBySpecies returns, with the same filter, and emits
   * the new number whenever AvailableCode or Vaca changes.
   */
  public override fun countAvailableCodes(species: Species, exploitationId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM AvailableCode WHERE  NOT EXISTS (SELECT 1    FROM Vaca    WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species)  AND species=? AND exploitationId=? "
    return createFlow(__db, false, arrayOf("AvailableCode", "Vaca")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.toCodeO(species).toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, exploitationId)
        val _result: Int
        // COUNT(*) always yields exactly one row. The else branch that returns 0 is only a
        // fallback, and the Long result is narrowed to Int.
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
   * Looks up a code with plain ==, with no UPPER, and with no species or exploitation filter. When
   * several rows share the code, the query has no ORDER BY, so it does not decide which one is
   * returned.
   */
  public override suspend fun findAvailableCodeByCode(code: String): AvailableCode? {
    val _sql: String = "SELECT * FROM AvailableCode WHERE code == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _cursorIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
        val _cursorIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "used")
        val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: AvailableCode?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpElectronicCode: String?
          if (_stmt.isNull(_cursorIndexOfElectronicCode)) {
            _tmpElectronicCode = null
          } else {
            _tmpElectronicCode = _stmt.getText(_cursorIndexOfElectronicCode)
          }
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpSpecies: Species
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.fromCodeO(_tmp_1)
          _result = AvailableCode(_tmpId,_tmpDirtyStatus,_tmpExploitationId,_tmpCode,_tmpElectronicCode,_tmpUsed,_tmpSpecies)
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
   * Deletes all listed ids in one statement inside a write transaction. Ids that have no row are
   * ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM AvailableCode WHERE id IN (")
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
        // A single step executes the DELETE. Its Boolean result is not used, because the statement
        // returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Fills the values of [_map] with the Exploitation rows whose id is the key, splitting
  // large key sets into chunks of at most 999.
  private fun __fetchRelationshipExploitation(_connection: SQLiteConnection,
      _map: MutableMap<String, Exploitation?>) {
    // An empty map needs no query, so the method returns before it would build an empty IN list.
    if (_map.isEmpty()) {
      return
    }
    // recursiveFetchMap calls this method again on smaller maps and copies each chunk's filled
    // values back into _map. Because of that, the rest of this method only ever runs with at most
    // 999 keys.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipExploitation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The explicit column list fixes each column's position, which the hard-coded indexes 0 to 14
    // below rely on.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Keys are bound in the map's iteration order. That order only has to match the count of
      // placeholders, not any particular sequence.
      for (_item: String in _map.keys) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the result has no id column, the method returns and leaves every value null. The
      // callers' null check then turns that into an error.
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions mirror the SELECT list above. Adding or reordering a column there means
      // shifting every later index here.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfCode: Int = 2
      val _cursorIndexOfShortCode: Int = 3
      val _cursorIndexOfName: Int = 4
      val _cursorIndexOfIsOwned: Int = 5
      val _cursorIndexOfIsExternal: Int = 6
      val _cursorIndexOfLastImport: Int = 7
      val _cursorIndexOfImportFinished: Int = 8
      val _cursorIndexOfHorseLastImport: Int = 9
      val _cursorIndexOfHorseImportFinished: Int = 10
      val _cursorIndexOfSheepLastImport: Int = 11
      val _cursorIndexOfSheepImportFinished: Int = 12
      val _cursorIndexOfGoatLastImport: Int = 13
      val _cursorIndexOfGoatImportFinished: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys that were requested get filled. A returned row whose id is not in the map is
        // skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Exploitation
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
          val _tmpShortCode: String?
          if (_stmt.isNull(_cursorIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_cursorIndexOfShortCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName)
          }
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsOwned).toInt()
          // owned and external are non-null Booleans, and any nonzero stored value reads as true.
          _tmpIsOwned = _tmp != 0
          val _tmpIsExternal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfIsExternal).toInt()
          _tmpIsExternal = _tmp_1 != 0
          val _tmpLastImport: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfLastImport)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfLastImport)
          }
          // Import times are stored as text and parsed by TimeConverters.parseInstant. A NULL
          // column passes null into the parser.
          _tmpLastImport = TimeConverters.parseInstant(_tmp_2)
          val _tmpImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfImportFinished).toInt()
          }
          // The flag has three states: NULL stays null, 0 becomes false, and any other value
          // becomes true.
          _tmpImportFinished = _tmp_3?.let {  it -> it != 0  }
          val _tmpHorseLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_cursorIndexOfHorseLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_4)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_cursorIndexOfHorseImportFinished)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfHorseImportFinished).toInt()
          }
          _tmpHorseImportFinished = _tmp_5?.let {  it -> it != 0  }
          val _tmpSheepLastImport: Instant?
          val _tmp_6: String?
          if (_stmt.isNull(_cursorIndexOfSheepLastImport)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfSheepLastImport)
          }
          _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_6)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_cursorIndexOfSheepImportFinished)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfSheepImportFinished).toInt()
          }
          _tmpSheepImportFinished = _tmp_7?.let {  it -> it != 0  }
          val _tmpGoatLastImport: Instant?
          val _tmp_8: String?
          if (_stmt.isNull(_cursorIndexOfGoatLastImport)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_cursorIndexOfGoatLastImport)
          }
          _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_8)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_cursorIndexOfGoatImportFinished)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_cursorIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_9?.let {  it -> it != 0  }
          _item_1 =
              Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpIsOwned,_tmpIsExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          // Replaces the null placeholder for this key, which is what makes the relation non-null
          // for the callers.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters delegates to getDependencies, which returns an empty list.
   * ModelConverters and TimeConverters are called directly through their type, so no instances
   * need to be supplied.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = getDependencies()
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
