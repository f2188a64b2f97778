/*
 * Reads and writes FarmToImport rows through a Room database passed in at construction. Two
 * statement adapters are built once in init, one for inserts and one for id-keyed updates. Both
 * bind the six entity fields in the same column order and store the import flag as 0 or 1. Write
 * methods run on a writable connection inside a transaction, while getAll reads without one, and
 * observeAll wraps the same SELECT in a Flow that re-queries when the table changes. Each read
 * maps every row back into a FarmToImport and closes its statement in a finally block.
 */
package net.zalvitro.ui.importdata.animal2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class FarmToImportDao(
  private val `__db`: RoomDatabase,
) : AnimalDao {
  /**
   * Reused by insert and insertAll; with OR ABORT, an id that already exists makes the statement
   * fail instead of replacing the stored row.
   */
  private val __insertAdapterOfFarmToImport: EntityInsertAdapter<FarmToImport>

  /**
   * Used by update; the statement finds the target row by id, so an entity whose id is not stored
   * changes no rows.
   */
  private val __updateAdapterOfFarmToImport: EntityDeleteOrUpdateAdapter<FarmToImport>
  init {
    this.__insertAdapterOfFarmToImport = object : EntityInsertAdapter<FarmToImport>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `FarmToImport` (`id`,`code`,`name`,`shortCode`,`import`,`authDataId`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FarmToImport) {
        // Parameter positions follow the column list in the query: 1 id, 2 code, 3 name, 4
        // shortCode, 5 import, 6 authDataId.
        statement.bindText(1, entity.id)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpShortCode: String? = entity.shortCode
        if (_tmpShortCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpShortCode)
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        val _tmp: Int = if (entity.`import`) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpAuthDataId: String? = entity.authDataId
        if (_tmpAuthDataId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAuthDataId)
        }
      }
    }
    this.__updateAdapterOfFarmToImport = object : EntityDeleteOrUpdateAdapter<FarmToImport>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `FarmToImport` SET `id` = ?,`code` = ?,`name` = ?,`shortCode` = ?,`import` = ?,`authDataId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FarmToImport) {
        statement.bindText(1, entity.id)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpShortCode: String? = entity.shortCode
        if (_tmpShortCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpShortCode)
        }
        val _tmp: Int = if (entity.`import`) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpAuthDataId: String? = entity.authDataId
        if (_tmpAuthDataId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAuthDataId)
        }
        // The seventh parameter fills the WHERE clause with the same id bound in position 1, so
        // the row is located and its id is rewritten to an equal value.
        statement.bindText(7, entity.id)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction; a duplicate id ends in the abort set up by
   * the insert adapter.
   */
  public override suspend fun insert(farm: FarmToImport): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfFarmToImport.insert(_connection, farm)
  }

  /**
   * All rows go in within one transaction, so a failure on any row, such as a duplicate id,
   * propagates and leaves none of the list stored; an empty list inserts nothing.
   */
  public override suspend fun insertAll(farms: List<FarmToImport>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfFarmToImport.insert(_connection, farms)
  }

  /**
   * The changed-row count from handle is dropped, so a caller cannot tell whether the id matched a
   * stored row.
   */
  public override suspend fun update(farm: FarmToImport): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfFarmToImport.handle(_connection, farm)
  }

  public override suspend fun getAll(): List<FarmToImport> {
    val _sql: String = "SELECT * FROM farmToImport"
    // Read-only access without a transaction; an empty table yields an empty list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved by name once, before the loop; a missing column throws
        // instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShortCode: Int = getColumnIndexOrThrow(_stmt, "shortCode")
        val _columnIndexOfImportFlag: Int = getColumnIndexOrThrow(_stmt, "import")
        val _columnIndexOfAuthDataId: Int = getColumnIndexOrThrow(_stmt, "authDataId")
        val _result: MutableList<FarmToImport> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmToImport
          val _tmpId: String
          // The id is read without a null check because the entity declares it as a non-null
          // String.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpShortCode: String?
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
          }
          val _tmpImportFlag: Boolean
          val _tmp: Int
          // Any nonzero stored value maps to true, so both 1 and 2 read as true, while only 0
          // reads as false.
          _tmp = _stmt.getLong(_columnIndexOfImportFlag).toInt()
          _tmpImportFlag = _tmp != 0
          val _tmpAuthDataId: String?
          if (_stmt.isNull(_columnIndexOfAuthDataId)) {
            _tmpAuthDataId = null
          } else {
            _tmpAuthDataId = _stmt.getText(_columnIndexOfAuthDataId)
          }
          _item = FarmToImport(_tmpId,_tmpCode,_tmpName,_tmpShortCode,_tmpImportFlag,_tmpAuthDataId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row read throws.
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<FarmToImport>> {
    val _sql: String = "SELECT * FROM farmToImport"
    // The table name list tells Room which table's changes re-run this block, so collectors get a
    // fresh, fully rebuilt list after each write to it.
    return createFlow(__db, false, arrayOf("farmToImport")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShortCode: Int = getColumnIndexOrThrow(_stmt, "shortCode")
        val _columnIndexOfImportFlag: Int = getColumnIndexOrThrow(_stmt, "import")
        val _columnIndexOfAuthDataId: Int = getColumnIndexOrThrow(_stmt, "authDataId")
        val _result: MutableList<FarmToImport> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmToImport
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpShortCode: String?
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
          }
          val _tmpImportFlag: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfImportFlag).toInt()
          _tmpImportFlag = _tmp != 0
          val _tmpAuthDataId: String?
          if (_stmt.isNull(_columnIndexOfAuthDataId)) {
            _tmpAuthDataId = null
          } else {
            _tmpAuthDataId = _stmt.getText(_columnIndexOfAuthDataId)
          }
          _item = FarmToImport(_tmpId,_tmpCode,_tmpName,_tmpShortCode,_tmpImportFlag,_tmpAuthDataId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM farmToImport"
    // Runs in a write transaction; the number of deleted rows is not reported, and an empty table
    // is not an error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Both lists are empty, so this DAO needs no type converters for its columns.
     */
    public fun getRequiredConverters(): List<KClass<*>> = getSupportedTypes()
    public fun getSupportedTypes(): List<KClass<*>> = emptyList()
  }
}
