/*
 * Maps rows of the SQLite table Pgi to and from Pgi objects for the PgiDao interface, with four
 * columns: id, dirtyStatus, name and species. Writes go through three statement adapters built
 * once in init and run in a read-write transaction via performSuspending. One-shot reads run
 * read-only and outside a transaction. Observing queries use createFlow keyed on the Pgi table, so
 * they re-run after any write to it. Species is stored as the integer from
 * ModelConverters.speciesToCode and read back with codeToSpecies, so those two functions must stay
 * inverse for a row to come back unchanged.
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
import net.zalvitro.models.Pgi
import net.zalvitro.models.enums.Species

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PgiDaoImpl(
  private val __db: RoomDatabase
) : PgiDao {
  /**
   * Holds the insert, delete and update statement adapters. They are assigned in init and reused
   * by every write method.
   */
  private val __insertAdapterOfPgi: EntityInsertAdapter<Pgi>

  private val __deleteAdapterOfPgi: EntityDeleteOrUpdateAdapter<Pgi>

  private val __updateAdapterOfPgi: EntityDeleteOrUpdateAdapter<Pgi>
  init {
    this.__insertAdapterOfPgi = object : EntityInsertAdapter<Pgi>() {
      // OR ABORT makes a constraint conflict, such as a duplicate id, fail the statement with an
      // exception rather than replace the row; inside the write transaction nothing from that call
      // is committed.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Pgi` (`id`,`dirtyStatus`,`name`,`species`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Pgi) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.name)
        // Species is written as its integer code widened to Long; getters reverse this with toInt
        // and codeToSpecies.
        statement.bindLong(4, ModelConverters.speciesToCode(entity.species).toLong())
      }
    }
    this.__deleteAdapterOfPgi = object : EntityDeleteOrUpdateAdapter<Pgi>() {
      protected override fun createQuery(): String = "DELETE FROM `Pgi` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Pgi) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfPgi = object : EntityDeleteOrUpdateAdapter<Pgi>() {
      // Rows are matched by their current id, so an entity whose id is not in the table changes
      // nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Pgi` SET `id` = ?,`dirtyStatus` = ?,`name` = ?,`species` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Pgi) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.name)
        statement.bindLong(4, ModelConverters.speciesToCode(entity.species).toLong())
        // The fifth placeholder is the WHERE id, bound to the same value as the SET id in
        // placeholder 1.
        statement.bindText(5, entity.id)
      }
    }
  }

  /**
   * The flags mean read-write and inside a transaction; an exception from the adapter ends the
   * transaction without committing.
   */
  public override suspend fun insert(pgi: Pgi): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPgi.insert(_connection, pgi)
  }

  /**
   * The whole list is inserted in one transaction, so one duplicate id aborts it and no row from
   * the list is kept.
   */
  public override suspend fun insertAll(pgis: List<Pgi>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPgi.insert(_connection, pgis)
  }

  /**
   * Deletes by id only; the other fields of pgi are not compared, and a missing id is a no-op.
   */
  public override suspend fun delete(pgi: Pgi): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPgi.handle(_connection, pgi)
  }

  public override suspend fun update(pgi: Pgi): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPgi.handle(_connection, pgi)
  }

  /**
   * Each entity is updated in turn within one transaction; the affected-row count from the adapter
   * is discarded.
   */
  public override suspend fun updateAll(pgis: List<Pgi>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPgi.handleMultiple(_connection, pgis)
  }

  public override suspend fun getById(id: String): Pgi? {
    // LIMIT 1 with a single step() gives the first matching row, or null when none matches.
    val _sql: String = "SELECT * FROM Pgi WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Looked up by name from SELECT *, so a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: Pgi?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.codeToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          _result = Pgi(id = _tmpId,dirtyStatus = _tmpDirtyStatus,name = _tmpName,species = _tmpSpecies)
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
   * Returns every row in the order SQLite gives, since there is no ORDER BY; an empty table gives
   * an empty list.
   */
  public override suspend fun getAll(): List<Pgi> {
    val _sql: String = "SELECT * FROM Pgi"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Pgi> = mutableListOf()
        while (_stmt.step()) {
          val _item: Pgi
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.codeToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          _item = Pgi(id = _tmpId,dirtyStatus = _tmpDirtyStatus,name = _tmpName,species = _tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Pgi> {
    // Exact integer match on dirtyStatus, with no ordering of the result.
    val _sql: String = "SELECT * FROM Pgi WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Pgi> = mutableListOf()
        while (_stmt.step()) {
          val _item: Pgi
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.codeToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          _item = Pgi(id = _tmpId,dirtyStatus = _tmpDirtyStatus,name = _tmpName,species = _tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // For ids ["a","b","c"] the SQL becomes SELECT id FROM Pgi WHERE id IN (?,?,?) AND
    // dirtyStatus=0, and the ids are bound to indexes 1 to 3.
    _stringBuilder.append("SELECT id FROM Pgi WHERE id IN (")
    val _inputSize: Int = ids.size
    // The placeholder count follows the list size, so the SQL text differs per call; SQLite treats
    // an empty IN () as false, so an empty list gives an empty result.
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
          // Column 0 is the only selected column, id; ids not in the table are simply absent from
          // the result.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Pgi WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The mirror of findCleanIds, keeping only the given ids whose dirtyStatus is nonzero.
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

  public override suspend fun getUnsyncedIds(): List<String> {
    // Selects all ids whose dirtyStatus is anything other than 2, including 0.
    val _sql: String = "SELECT id FROM Pgi WHERE dirtyStatus!=2"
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

  public override fun observeById(id: String): Flow<List<Pgi>> {
    val _sql: String = "SELECT * FROM Pgi WHERE id == ?"
    // false means the query is not wrapped in a transaction; listing "Pgi" makes the flow emit a
    // fresh list after each write to that table.
    return createFlow(__db, false, arrayOf("Pgi")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Returns a list rather than a nullable Pgi, so no match emits an empty list.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Pgi> = mutableListOf()
        while (_stmt.step()) {
          val _item: Pgi
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.codeToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          _item = Pgi(id = _tmpId,dirtyStatus = _tmpDirtyStatus,name = _tmpName,species = _tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByKey(name: String): Flow<List<Pgi>> {
    // Case-insensitive substring match: the key "ab" matches names such as "Cab" because both
    // sides go through UPPER, whose folding in SQLite covers ASCII letters only; results are
    // sorted by name.
    val _sql: String = "SELECT * FROM Pgi WHERE UPPER(name) LIKE '%' || UPPER(?) || '%' ORDER BY name"
    return createFlow(__db, false, arrayOf("Pgi")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _result: MutableList<Pgi> = mutableListOf()
        while (_stmt.step()) {
          val _item: Pgi
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.codeToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          _item = Pgi(id = _tmpId,dirtyStatus = _tmpDirtyStatus,name = _tmpName,species = _tmpSpecies)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM Pgi"
    return createFlow(__db, false, arrayOf("Pgi")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row even for an empty table, so this branch reads 0 there; the else
        // covers a query that returns no row.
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

  public override suspend fun deleteByIds(ids: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    // Unlike the find methods, the SQL is built inside the write transaction; ids ["x","y"] give
    // DELETE FROM Pgi WHERE id IN (?,?).
    _stringBuilder.append("DELETE FROM Pgi WHERE id IN (")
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
      // A single step() runs the DELETE; ids that are not present are ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because species conversion calls ModelConverters directly rather than through
     * registered converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
