/*
 * Stores and reads AuthData records in the TasksAuthData table through Room, using the SQLite
 * driver statement API. Three adapters hold the insert, delete and update SQL and copy an entity's
 * six fields into numbered statement slots. Every read prepares its own statement, binds its
 * arguments by 1-based index, walks the rows with step() and rebuilds AuthData through the same
 * ModelConverters codes the writers used. One-shot calls run through performSuspending, while the
 * observe methods wrap the same read pattern in createFlow so that the query runs again after
 * TasksAuthData changes.
 */
package net.zalvitro.data.room.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.AuthSource as ValidationStatus
import net.zalvitro.models.tasks.AuthData

/**
 * Implements AuthDataDao over the given RoomDatabase. Each method hands Room a block that receives
 * the connection. The class keeps no connection or cursor between calls, only the three adapters
 * built once at construction.
 */
@Suppress("unchecked_cast", "LocalVariableName", "REDUNDANT_PROJECTION")
public class AuthDaoImpl(
  private val __db: RoomDatabase,
) : AuthDataDao {
  /**
   * Shared by insert and insertAll. With OR ABORT, a row that breaks a table constraint makes the
   * statement throw instead of replacing or skipping the existing row. The column order in the SQL
   * must match the bind indexes below: slot 1 is id and slot 6 is authType.
   */
  private val __insertAdapterOfAuthData: EntityInsertAdapter<AuthData> = object :
      EntityInsertAdapter<AuthData>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `TasksAuthData` (`id`,`dirtyStatus`,`username`,`password`,`validation`,`authType`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AuthData) {
      statement.bindText(1, entity.id)
      // dirtyStatus is an Int and is widened to Long for the integer bind. Readers narrow it back
      // with toInt().
      statement.bindLong(2, entity.dirtyStatus.toLong())
      statement.bindText(3, entity.username)
      statement.bindText(4, entity.password)
      // Both enums are stored as the integer code ModelConverters returns. Readers decode with
      // toValidationStatus and toAuthType, so each pair of converters must stay inverse or rows
      // come back as a different value.
      statement.bindLong(5, ModelConverters.fromValidationStatus(entity.validation).toLong())
      statement.bindLong(6, ModelConverters.fromAuthType(entity.authType).toLong())
    }
  }

  /**
   * Matches on id alone and ignores every other field of the passed entity, so an outdated copy of
   * a record still deletes the stored row.
   */
  private val __deleteAdapterOfAuthData: EntityDeleteOrUpdateAdapter<AuthData> = object :
      EntityDeleteOrUpdateAdapter<AuthData>() {
    protected override fun createQuery(): String = "DELETE FROM `TasksAuthData` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AuthData) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Rewrites all six columns of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfAuthData: EntityDeleteOrUpdateAdapter<AuthData> = object :
      EntityDeleteOrUpdateAdapter<AuthData>() {
    // The SQL also sets id, but slots 1 and 7 both receive entity.id, so the stored id never
    // changes through this adapter.
    protected override fun createQuery(): String = "UPDATE OR ABORT `TasksAuthData` SET `id` = ?,`dirtyStatus` = ?,`username` = ?,`password` = ?,`validation` = ?,`authType` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AuthData) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      statement.bindText(3, entity.username)
      statement.bindText(4, entity.password)
      statement.bindLong(5, ModelConverters.fromValidationStatus(entity.validation).toLong())
      statement.bindLong(6, ModelConverters.fromAuthType(entity.authType).toLong())
      // Slot 7 fills the WHERE clause and picks the row to overwrite.
      statement.bindText(7, entity.id)
    }
  }

  /**
   * The flags are read-only false and in-transaction true, so the insert runs as a write in its
   * own transaction. If the insert throws, the exception reaches the caller.
   */
  public override suspend fun insert(data: AuthData): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAuthData.insert(_connection, data)
  }

  /**
   * The whole list is inserted inside one transaction. If the third of five entities breaks a
   * constraint, the exception ends the block and the transaction is rolled back, so none of the
   * five rows remain. An empty list runs no insert.
   */
  public override suspend fun insertAll(`data`: List<AuthData>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAuthData.insert(_connection, data)
  }

  /**
   * handle reports how many rows changed, but the count is dropped. Deleting an id that is not
   * stored is therefore not an error.
   */
  public override suspend fun delete(data: AuthData): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAuthData.handle(_connection, data)
  }

  /**
   * An entity whose id matches no row changes nothing, and the caller is not told.
   */
  public override suspend fun update(data: AuthData): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAuthData.handle(_connection, data)
  }

  /**
   * handleMultiple applies the update once per entity, and all of them share one transaction.
   */
  public override suspend fun updateAll(`data`: List<AuthData>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAuthData.handleMultiple(_connection, data)
  }

  /**
   * Runs read-only without an explicit transaction. LIMIT 1 stops the scan at the first match, and
   * the method returns null when no row has that id.
   */
  public override suspend fun getById(id: String): AuthData? {
    val _sql: String = "SELECT * FROM TasksAuthData WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
        // the result lacks a name, so a renamed column fails here instead of being read from the
        // wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        // A single step() is enough because of LIMIT 1. step() returns false on an empty result,
        // which leads to the null branch.
        val _result: AuthData?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          // The stored integer is narrowed to Int and decoded back to the enum. This mirrors the
          // encoding done in the insert and update adapters.
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _result = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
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
   * Reads every row into a new list. An empty table gives an empty list, not null, and the order
   * is whatever SQLite returns because there is no ORDER BY.
   */
  public override suspend fun getAll(): List<AuthData> {
    val _sql: String = "SELECT * FROM TasksAuthData"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact match on the stored integer. For example, passing 0 returns only rows stored with
   * dirtyStatus 0.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<AuthData> {
    val _sql: String = "SELECT * FROM TasksAuthData WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built at call time because the IN list needs one placeholder per id. With ids
   * ["a","b","c"] the text becomes "SELECT id FROM TasksAuthData WHERE id IN (?,?,?) AND
   * dirtyStatus=0".
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM TasksAuthData WHERE id IN (")
    val _inputSize: Int = ids.size
    // Appends one "?" per element, separated by commas. With zero ids nothing is appended, giving
    // "IN ()", which SQLite accepts as matching no row, so an empty input yields an empty result.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Values are bound in list order starting at slot 1, so the n-th id fills the n-th
        // placeholder.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        // Only the id column is selected, so every value is read from column 0. Input ids that are
        // not stored are simply missing from the result. A repeated input id still returns its row
        // once, and the output order does not follow the input order.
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
   * Same construction as findCleanIds with the opposite test. For any stored row with a non-null
   * dirtyStatus, its id appears in exactly one of the two results, while ids that are not stored
   * appear in neither.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM TasksAuthData WHERE id IN (")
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
   * Returns ids of every row whose dirtyStatus is anything other than 2, including 0 and 1.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM TasksAuthData WHERE dirtyStatus!=2"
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
   * createFlow with in-transaction true runs the block inside a transaction. It runs again after
   * each change to the listed TasksAuthData table and emits the new list each time.
   */
  public override fun observeAuthDataByTypeAndFilter(authType: AuthType, username: String): Flow<List<AuthData>> {
    // In SQLite, || binds tighter than LIKE, so the pattern is UPPER(username) followed by '%',
    // which makes this a case-folded prefix match. For example, "ad" matches "Admin" and "ADAM".
    // An empty username becomes "%" and matches every row of the type. A % or _ inside the
    // argument acts as a wildcard.
    val _sql: String = "SELECT * FROM TasksAuthData WHERE authType = ? AND UPPER(username) LIKE UPPER(?) || '%'"
    return createFlow(__db, true, arrayOf("TasksAuthData")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        // Slot 2 is the username. The authType code went into slot 1 to match the order of the
        // placeholders in the SQL.
        _argIndex = 2
        _stmt.bindText(_argIndex, username)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) without GROUP BY always yields exactly one row. The fallback of 0 only applies if
   * step() returns false.
   */
  public override fun observeCountByType(authType: AuthType): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM TasksAuthData WHERE authType = ?"
    return createFlow(__db, true, arrayOf("TasksAuthData")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        val _result: Int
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
   * Emits the full table as a new list after each change to TasksAuthData. There is no ORDER BY,
   * so the row order is not fixed.
   */
  public override fun observeAll(): Flow<List<AuthData>> {
    val _sql: String = "SELECT * FROM TasksAuthData"
    return createFlow(__db, true, arrayOf("TasksAuthData")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) > 0 evaluates to 1 or 0, which is read back as a Long and turned into a Boolean.
   * Unlike the other one-shot reads, this one runs read-only inside a transaction. The condition
   * validation = 0 compares the raw stored code, not an enum.
   */
  public override suspend fun hasUnvalidated(): Boolean {
    val _sql: String = "SELECT COUNT(*) > 0 FROM TasksAuthData WHERE validation = 0 LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          // Any nonzero value means at least one row matched.
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as hasUnvalidated, but only rows whose stored authType code equals the code of the passed
   * type are counted.
   */
  public override suspend fun hasUnvalidatedByType(authType: AuthType): Boolean {
    val _sql: String = "SELECT COUNT(*) > 0 FROM TasksAuthData WHERE authType = ? AND validation = 0 LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same query as hasUnvalidated, re-evaluated after each change to TasksAuthData.
   */
  public override fun observeHasUnvalidated(): Flow<Boolean> {
    val _sql: String = "SELECT COUNT(*) > 0 FROM TasksAuthData WHERE validation = 0 LIMIT 1"
    return createFlow(__db, true, arrayOf("TasksAuthData")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on the integer code from fromAuthType. If the code for a type changes, rows already
   * stored under the old code are no longer matched.
   */
  public override fun observeByType(authType: AuthType): Flow<List<AuthData>> {
    val _sql: String = "SELECT * FROM TasksAuthData WHERE authType = ?"
    return createFlow(__db, true, arrayOf("TasksAuthData")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the full records rather than a flag. It matches the same rows that
   * hasUnvalidatedByType counts, and it also runs read-only inside a transaction.
   */
  public override suspend fun getUnvalidatedByType(authType: AuthType): List<AuthData> {
    val _sql: String = "SELECT * FROM TasksAuthData WHERE authType = ?  AND validation = 0"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other flows, in-transaction is false here, so each run is a single statement
   * without an explicit transaction. The query also has no LIMIT 1, which makes no difference
   * because COUNT(*) yields a single row.
   */
  public override fun observeHasUnvalidatedByType(authType: AuthType): Flow<Boolean> {
    val _sql: String = "SELECT COUNT(*) > 0 FROM TasksAuthData WHERE authType = ? AND validation = 0"
    return createFlow(__db, false, arrayOf("TasksAuthData")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Compares username with plain = rather than the UPPER/LIKE prefix match used by
   * observeAuthDataByTypeAndFilter. Both the name and the type code must match the same row.
   */
  public override suspend fun existsByUsernameAndType(username: String, authType: AuthType): Boolean {
    val _sql: String = "SELECT COUNT(*) > 0 FROM TasksAuthData WHERE username = ? AND authType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, username)
        _argIndex = 2
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same check, except the row with the given id is ignored. This lets a record being edited keep
   * its own username without counting as a duplicate of itself.
   */
  public override suspend fun existsByUsernameAndTypeExcluding(
    username: String,
    id: String,
    authType: AuthType,
  ): Boolean {
    // The placeholder order is username, authType, id, which differs from the parameter order. The
    // binds below follow the SQL order.
    val _sql: String =
        "SELECT COUNT(*) > 0 FROM TasksAuthData WHERE username = ? AND authType = ? AND id != ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, username)
        _argIndex = 2
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, id)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds records through link rows in ExploitationAuthDatum whose authDataId equals the record
   * id. SELECT * returns the link table's columns as well. Only the first result row is read, so
   * if several linked records share the type, which one is returned is not fixed because there is
   * no ORDER BY.
   */
  public override suspend fun getByExploitationAndType(exploitationId: String, authType: AuthType): AuthData? {
    val _sql: String =
        "SELECT * FROM TasksAuthData JOIN ExploitationAuthDatum ON TasksAuthData.id = ExploitationAuthDatum.authDataId WHERE authType = ? AND ExploitationAuthDatum.exploitationId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.fromAuthType(authType).toLong())
        _argIndex = 2
        // Slot 2 holds the exploitation id, after the type code in slot 1, following the
        // placeholder order.
        _stmt.bindText(_argIndex, exploitationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: AuthData?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _result = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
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
   * TasksAuthData.* limits the result to this table's columns, unlike getByExploitationAndType. If
   * the link table holds the same pair twice, the record appears twice in the list.
   */
  public override suspend fun getByExploitation(exploitationId: String): List<AuthData> {
    val _sql: String =
        "SELECT TasksAuthData.* FROM TasksAuthData JOIN ExploitationAuthDatum ON TasksAuthData.id = ExploitationAuthDatum.authDataId WHERE ExploitationAuthDatum.exploitationId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, exploitationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _columnIndexOfAuthType: Int = getColumnIndexOrThrow(_stmt, "authType")
        val _result: MutableList<AuthData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpValidation: ValidationStatus
          _tmpValidation = ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          val _tmpAuthType: AuthType
          _tmpAuthType = ModelConverters.toAuthType(_stmt.getLong(_columnIndexOfAuthType).toInt())
          _item = AuthData(_tmpId,_tmpDirtyStatus,_tmpUsername,_tmpPassword,_tmpValidation,_tmpAuthType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The IN list is built the same way as in findCleanIds, and the delete runs as a write in its
   * own transaction. An empty list produces "IN ()" and deletes nothing.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM TasksAuthData WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step() executes the DELETE. Its result and the number of removed rows are not
        // used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exposes the type converters this DAO needs supplied from outside.
   */
  public companion object {
    /**
     * The list is empty because ModelConverters is called directly through its type name, so no
     * converter instance has to be handed to the database for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
