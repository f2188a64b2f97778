/*
 * Maps rows of the Race table in a SQLite database to Race objects and back, using Room's
 * connection helpers. Writes go through three adapters built once in init. Each adapter pairs one
 * SQL statement with a bind step that fills its ? positions from an entity, and the insert, update
 * and delete methods run them inside a writable transaction. One-shot reads prepare a statement,
 * bind their arguments, step through the rows and copy each column into a Race, then close the
 * statement in a finally block. The Flow-returning reads do the same work, but Room runs them
 * again whenever one of the tables they name changes. Species is stored as an integer produced by
 * ModelConverters, and several queries filter on the integer dirtyStatus column.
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
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species

/**
 * Implements RaceDao against the RoomDatabase passed in. That database is the only outside state,
 * and every method borrows a connection from it for one call instead of keeping one open.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RaceDaoImpl(
  __db: RoomDatabase,
) : RaceDao {
  /**
   * Source of connections for every method: performSuspending and createFlow take it to get a
   * connection for the duration of one block.
   */
  private val __db: RoomDatabase

  /**
   * Used by insert and insertAll. Its statement lists the seven columns in the same order as bind
   * positions 1 to 7.
   */
  private val __insertAdapterOfRace: EntityInsertAdapter<Race>

  /**
   * Used by delete. It matches on id alone, so the other fields of the passed Race have no effect.
   */
  private val __deleteAdapterOfRace: EntityDeleteOrUpdateAdapter<Race>

  /**
   * Used by update and updateAll. Its statement has eight positions, and the eighth is the WHERE
   * key.
   */
  private val __updateAdapterOfRace: EntityDeleteOrUpdateAdapter<Race>
  /**
   * The adapters only supply SQL and a bind step. Room's adapter base classes prepare the
   * statement, call bind, step it and close it.
   */
  init {
    // Inside init, the bare name __db refers to the constructor parameter, so this copies the
    // parameter into the field.
    this.__db = __db
    this.__insertAdapterOfRace = object : EntityInsertAdapter<Race>() {
      // OR ABORT means a constraint conflict, such as a duplicate key, fails the statement with an
      // exception instead of replacing or skipping the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Race` (`id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species`) VALUES (?,?,?,?,?,?,?)"

      // Positions follow the column list above: 1 id, 2 dirtyStatus, 3 name, 4 dibCode, 5 codeFr,
      // 6 textFr, 7 species. Reordering one list without the other would store values in the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: Race) {
        statement.bindText(1, entity.id)
        // dirtyStatus is an Int widened to a long for SQLite's 64-bit integer binding, and every
        // read narrows it back with toInt.
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.name)
        // Each nullable text column binds SQL NULL when the property is null, so a missing code is
        // stored as NULL rather than as text.
        val _tmpDibCode: String? = entity.dibCode
        if (_tmpDibCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDibCode)
        }
        val _tmpCodeFr: String? = entity.codeFr
        if (_tmpCodeFr == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCodeFr)
        }
        val _tmpTextFr: String? = entity.textFr
        if (_tmpTextFr == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTextFr)
        }
        val _tmpSpecies: Species? = entity.species
        // A species is converted to an Int by ModelConverters.fromSpecies only when it is present.
        // A null species skips the converter and binds NULL, and reads reverse this through
        // toSpecies.
        val _tmp: Int? = if (_tmpSpecies != null) ModelConverters.fromSpecies(_tmpSpecies) else null
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp.toLong())
        }
      }
    }
    this.__deleteAdapterOfRace = object : EntityDeleteOrUpdateAdapter<Race>() {
      // Deletes the rows whose id equals the entity's id. A Race that is not in the table deletes
      // nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `Race` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Race) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfRace = object : EntityDeleteOrUpdateAdapter<Race>() {
      // SET writes id back to the entity's own id at position 1, while WHERE finds the row by that
      // same id at position 8. An update through this adapter therefore never moves a row to a new
      // id, and a Race whose id is absent changes nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Race` SET `id` = ?,`dirtyStatus` = ?,`name` = ?,`dibCode` = ?,`codeFr` = ?,`textFr` = ?,`species` = ? WHERE `id` = ?"

      // Positions 1 to 7 mirror the insert binding; only position 8 is extra.
      protected override fun bind(statement: SQLiteStatement, entity: Race) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.name)
        val _tmpDibCode: String? = entity.dibCode
        if (_tmpDibCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDibCode)
        }
        val _tmpCodeFr: String? = entity.codeFr
        if (_tmpCodeFr == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCodeFr)
        }
        val _tmpTextFr: String? = entity.textFr
        if (_tmpTextFr == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTextFr)
        }
        val _tmpSpecies: Species? = entity.species
        val _tmp: Int? = if (_tmpSpecies != null) ModelConverters.fromSpecies(_tmpSpecies) else null
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp.toLong())
        }
        // Binds the key for WHERE id = ?. A value here that differed from position 1 would change
        // which row gets touched.
        statement.bindText(8, entity.id)
      }
    }
  }

  /**
   * The arguments false and true mean read-only is off and a transaction is on. The insert runs on
   * a writer connection inside its own transaction, and the caller suspends until it commits or
   * throws.
   */
  public override suspend fun insert(race: Race): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRace.insert(_connection, race)
  }

  /**
   * The whole list goes in one transaction. If any row aborts on a conflict, the exception ends
   * the transaction without a commit, so no row of the list is kept. An empty list inserts
   * nothing.
   */
  public override suspend fun insertAll(list: List<Race>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRace.insert(_connection, list)
  }

  /**
   * The matched-row count returned by handle is dropped, so callers cannot tell whether a row was
   * deleted.
   */
  public override suspend fun delete(race: Race): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfRace.handle(_connection, race)
  }

  /**
   * As with delete, handle's count is discarded, and updating a Race that is not stored returns
   * normally.
   */
  public override suspend fun update(race: Race): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRace.handle(_connection, race)
  }

  /**
   * handleMultiple binds and runs the update once per element within one transaction. If any
   * element throws, the transaction is not committed, and the earlier updates in the list are lost
   * too.
   */
  public override suspend fun updateAll(list: List<Race>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRace.handleMultiple(_connection, list)
  }

  /**
   * A read-only call with no transaction that returns at most one Race. It returns null when no
   * row has the id.
   */
  public override suspend fun getById(id: String): Race? {
    // == is SQLite's equality, the same operator as =. LIMIT 1 stops after the first match.
    val _sql: String = "SELECT * FROM race WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every path, including when a column
      // lookup below throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before stepping, and reused for every row.
        // getColumnIndexOrThrow throws when the result lacks a column, so renaming a table column
        // without updating these names fails on the first query.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        // step() returns true when a row is available. A false first step means nothing matched,
        // and the result becomes null.
        val _result: Race?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The column holds a 64-bit integer that is narrowed with toInt. Values written through
          // this DAO start as Int, so the round trip returns them unchanged.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          // Each nullable column is tested with isNull before reading, so NULL comes back as
          // Kotlin null.
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          // The let keeps a NULL column as a null species. Only a stored integer is passed to
          // ModelConverters.toSpecies.
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _result = Race(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            name = _tmpName,
            dibCode = _tmpDibCode,
            codeFr = _tmpCodeFr,
            textFr = _tmpTextFr,
            species = _tmpSpecies,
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
   * Reads every row. The query has no ORDER BY, so the list follows whatever order SQLite returns,
   * and an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<Race> {
    val _sql: String = "SELECT * FROM race"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Race> = mutableListOf()
        // Each step yields one row, which becomes one Race appended in step order. The loop ends
        // when step() returns false.
        while (_stmt.step()) {
          val _item: Race
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          // Positional arguments must follow Race's constructor order (id, dirtyStatus, name,
          // dibCode, codeFr, textFr, species), which is the order the named call in getById spells
          // out.
          _item = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches dirtyStatus exactly, with the Int bound as a long to match how it was stored. For
   * status 1, rows stored with 0 or 2 are left out.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<Race> {
    val _sql: String = "SELECT * FROM race WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Race> = mutableListOf()
        while (_stmt.step()) {
          val _item: Race
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _item = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the given ids whose row exists and has dirtyStatus 0. Ids with no row, or with any
   * other status, are absent, and the result follows SQLite's row order rather than the input
   * order. For example, ids [a, b, c] with a at 0, b at 1 and c missing give [a].
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Race WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per id, separated by commas, so three ids become (?,?,?).
    // The SQL text therefore depends on the list size and is rebuilt on each call. SQLite caps the
    // number of ? in one statement, so a very long list can make prepare fail.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    // The SQL is built before this block runs. Inside it, binding must fill exactly as many
    // positions as placeholders were appended.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding runs from position 1 in list order, matching the placeholders. A duplicate id is
        // bound twice, but IN still returns its row once.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Column 0 is the only selected column, the id.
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
   * Splits the same kind of id list the other way: existing rows whose dirtyStatus is anything but
   * 0. For ids [a, b, c] with a at 0, b at 1 and c missing, the result is [b]. An id with no row,
   * such as c, appears in neither this result nor findCleanIds.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Race WHERE id IN (")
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
   * This test is against 2, not 0, so rows at 0 and at 1 are both returned and only rows at 2 are
   * left out. Rows a, b and c with statuses 0, 1 and 2 give [a, b].
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM Race WHERE dirtyStatus!=2"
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
   * Each emission is a new list. Any change to the Race table triggers a re-query, even a change
   * to rows with other ids, so the same list can be emitted again.
   */
  public override fun observeById(name: String): Flow<List<Race>> {
    // Matching is on id, so the list holds at most one race.
    val _sql: String = "SELECT * FROM Race WHERE id = ?"
    // createFlow with transaction false runs the query on a read connection. The array names the
    // tables whose changes make Room run it again.
    return createFlow(__db, false, arrayOf("Race")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Race> = mutableListOf()
        while (_stmt.step()) {
          val _item: Race
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _item = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * GROUP BY Race.id folds the LEFT JOIN back to one row per race, and ORDER BY COUNT(*) DESC puts
   * races with more Vaca rows first. A race with no Vaca still yields one null-extended row, so it
   * counts 1, the same as a race with one Vaca. Races with 3, 1 and 0 Vaca rows get counts 3, 1
   * and 1, and the order within the tie is not fixed.
   */
  public override fun searchRacesBySpecies(query: String): Flow<List<Race>> {
    // || binds tighter than LIKE, so the pattern is UPPER(query) followed by %. Query "ab" matches
    // names that start with "AB" in any case, an empty query matches every name, and % or _ inside
    // the query act as wildcards. A race passes the species test if it has no species or if its
    // species appears in selectedspecie.
    val _sql: String = "SELECT * FROM Race LEFT JOIN Vaca vaca on vaca.raceId = Race.id WHERE UPPER(Race.name) LIKE UPPER(?) || '%' AND (Race.species IS NULL OR Race.species IN (Select selectedspecie.species FROM selectedspecie)) GROUP BY Race.id ORDER BY COUNT(*) DESC"
    // Watching Vaca and selectedspecie as well as Race means the list is recomputed when the join
    // counts or the selected species change, not only when races change.
    return createFlow(__db, false, arrayOf("Race", "Vaca", "selectedspecie")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Race> = mutableListOf()
        while (_stmt.step()) {
          val _item: Race
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _item = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Here the species test applies to the joined Vaca rows, not to Race. A race is listed only if
   * some Vaca pointing at it has a selected species, and COUNT(*) then counts those Vaca rows. A
   * race with no Vaca has vaca.species NULL, and NULL IN (...) is not true, so that race is
   * dropped.
   */
  public override fun searchRacesByVaca(query: String): Flow<List<Race>> {
    // The one race whose id equals the literal in this query passes the species test whatever its
    // Vaca rows are, even with none, but it must still match the name prefix.
    val _sql: String = "SELECT * FROM Race LEFT JOIN Vaca vaca on vaca.raceId = Race.id WHERE UPPER(name) LIKE UPPER(?) || '%' AND (Race.id == 'dbff0310-948c-4c80-ae1b-f3121a530000' OR vaca.species IN (Select selectedspecie.species FROM selectedspecie) ) GROUP BY Race.id ORDER BY COUNT(*) DESC"
    return createFlow(__db, false, arrayOf("Race", "Vaca", "selectedspecie")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Race> = mutableListOf()
        while (_stmt.step()) {
          val _item: Race
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _item = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * If several rows share the dibCode, LIMIT 1 returns whichever one SQLite yields first. A stored
   * NULL dibCode never equals the bound text, so races without a code cannot be found here.
   */
  public override suspend fun findRaceByDibCode(dibCode: String): Race? {
    val _sql: String = "SELECT * FROM race WHERE dibCode == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dibCode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: Race?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _result = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
        } else {
          // No row has this dibCode: null, as the DAO declares (the barcode import reads it as no race).
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This runs the same lookup as findRaceByDibCode (= and == are the same operator in SQLite).
   */
  public override suspend fun findRaceByDibCodeExact(dibCode: String): Race? {
    val _sql: String = "SELECT * FROM race WHERE dibCode = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dibCode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        // Builds the same Race as findRaceByDibCode, using named arguments instead of positional
        // ones, and gives null on no match in the same way.
        val _result: Race?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _result = Race(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            name = _tmpName,
            dibCode = _tmpDibCode,
            codeFr = _tmpCodeFr,
            textFr = _tmpTextFr,
            species = _tmpSpecies,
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
   * Same lookup shape as findRaceByDibCode, but on codeFr: it returns the first matching row or
   * null, and rows with a NULL codeFr never match.
   */
  public override suspend fun findRaceByCodeFr(codeFr: String): Race? {
    val _sql: String = "SELECT * FROM race WHERE codeFr == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeFr)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: Race?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _result = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
        } else {
          // No row has this codeFr: null, as the DAO declares.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow of the row count that is recomputed when the race table changes. COUNT(*) without GROUP
   * BY yields exactly one row, so an empty table already gives 0 through the first branch, and the
   * else branch is only a fallback.
   */
  public override fun countRaces(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM race"
    return createFlow(__db, false, arrayOf("race")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count arrives as a 64-bit integer and is narrowed to Int.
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
   * The observable form of getById. It emits the matching Race, or null while no row has the id,
   * and emits again after any change to the Race table. Inserting the row later moves the Flow
   * from null to the Race, and deleting it sends null again.
   */
  public override fun getRaceById(id: String): Flow<Race?> {
    val _sql: String = "SELECT * FROM Race WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("Race")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDibCode: Int = getColumnIndexOrThrow(_stmt, "dibCode")
        val _columnIndexOfCodeFr: Int = getColumnIndexOrThrow(_stmt, "codeFr")
        val _columnIndexOfTextFr: Int = getColumnIndexOrThrow(_stmt, "textFr")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: Race?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(it) }
          _result = Race(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            name = _tmpName,
            dibCode = _tmpDibCode,
            codeFr = _tmpCodeFr,
            textFr = _tmpTextFr,
            species = _tmpSpecies,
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
   * Runs inside a write transaction, with the SQL built on each call from one ? per id. Ids with
   * no row are ignored, and an empty list produces IN (), which SQLite accepts and which matches
   * nothing.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Race WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // A single step() executes the DELETE, which returns no rows. The number of deleted rows is
      // never read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports the type converter classes this DAO needs supplied. The list is empty; the bind and
   * read code calls ModelConverters directly by name instead.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = types
    public val types: List<KClass<*>>
      get() = emptyList()
  }
}
