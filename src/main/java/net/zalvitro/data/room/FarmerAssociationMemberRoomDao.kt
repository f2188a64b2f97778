/*
 * Implements the FarmerAssociationMember DAO on Room's SQLite statement API, reading and writing a
 * six-column table of member rows. Writes go through three statement adapters that the constructor
 * builds once, while reads prepare their own SQL and map each result row to a
 * FarmerAssociationMember. Every suspend method runs its work through performSuspending on the
 * shared RoomDatabase: writes run inside a transaction and reads run read-only. Two observers
 * instead return Flows from createFlow, which run the query again whenever the
 * FarmerAssociationMember table changes. Every read maps the columns the same way, with the two
 * boolean flags stored as integers 1 and 0.
 */
package net.zalvitro.data.room

import net.zalvitro.data.room.dao.FarmerAssociationMemberDao
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.FarmerAssociationMember
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FarmerAssociationMemberDaoImpl(
  __db: RoomDatabase,
) : FarmerAssociationMemberDao {
  /**
   * The database passed to every performSuspending and createFlow call, which supply the
   * connection each block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll, so the INSERT text and its bind order are defined in one
   * place.
   */
  private val __insertAdapterOfFarmerAssociationMember: EntityInsertAdapter<FarmerAssociationMember>

  /**
   * Matches rows on id alone, so every other field of the entity passed to delete is ignored.
   */
  private val __deleteAdapterOfFarmerAssociationMember: EntityDeleteOrUpdateAdapter<FarmerAssociationMember>

  /**
   * Rewrites all six columns of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfFarmerAssociationMember: EntityDeleteOrUpdateAdapter<FarmerAssociationMember>
  /**
   * The constructor parameter has the same name as the field, so the field is set through
   * this.__db; each adapter field is a val assigned exactly once here.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFarmerAssociationMember = object :
        EntityInsertAdapter<FarmerAssociationMember>() {
      // With OR ABORT, a constraint violation fails the statement and throws instead of replacing
      // the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `FarmerAssociationMember` (`id`,`dirtyStatus`,`userId`,`farmerAssociationId`,`userCheck`,`admin`) VALUES (?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery. Booleans become
      // integers: userCheck = true and admin = false bind 1 at index 5 and 0 at index 6.
      protected override fun bind(statement: SQLiteStatement, entity: FarmerAssociationMember) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.userId)
        statement.bindText(4, entity.farmerAssociationId)
        val _tmp: Int = if (entity.userCheck) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.admin) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }
    this.__deleteAdapterOfFarmerAssociationMember = object :
        EntityDeleteOrUpdateAdapter<FarmerAssociationMember>() {
      // If no row has this id, zero rows are deleted and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `FarmerAssociationMember` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FarmerAssociationMember) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfFarmerAssociationMember = object :
        EntityDeleteOrUpdateAdapter<FarmerAssociationMember>() {
      // The SET list writes id as well, but the WHERE clause uses the same id, so the key never
      // changes through this statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `FarmerAssociationMember` SET `id` = ?,`dirtyStatus` = ?,`userId` = ?,`farmerAssociationId` = ?,`userCheck` = ?,`admin` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FarmerAssociationMember) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.userId)
        statement.bindText(4, entity.farmerAssociationId)
        val _tmp: Int = if (entity.userCheck) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.admin) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        // Index 7 feeds the WHERE clause. An entity whose id matches no row updates nothing, and
        // no error is raised.
        statement.bindText(7, entity.id)
      }
    }
  }

  /**
   * The arguments false and true mean the block is not read-only and runs inside a transaction.
   */
  public override suspend fun insert(entity: FarmerAssociationMember): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFarmerAssociationMember.insert(_connection, entity)
  }

  /**
   * The whole list is inserted in one transaction, so a constraint failure on any element throws
   * and rolls back the rows inserted before it in the same call.
   */
  public override suspend fun insertAll(list: List<FarmerAssociationMember>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFarmerAssociationMember.insert(_connection, list)
  }

  public override suspend fun delete(entity: FarmerAssociationMember): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfFarmerAssociationMember.handle(_connection, entity)
  }

  /**
   * OR ABORT makes a constraint violation, such as a conflicting value in a unique column, throw
   * rather than overwrite.
   */
  public override suspend fun update(entity: FarmerAssociationMember): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFarmerAssociationMember.handle(_connection, entity)
  }

  public override suspend fun updateAll(list: List<FarmerAssociationMember>) {
    // handleMultiple applies the update statement to each element inside the single transaction
    // opened here.
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFarmerAssociationMember.handleMultiple(_connection, list)
    }
  }

  /**
   * Returns null when no row has the given id. LIMIT 1 stops after the first match.
   */
  public override suspend fun getById(id: String): FarmerAssociationMember? {
    val _sql: String = "SELECT * FROM FarmerAssociationMember WHERE id == ? LIMIT 1"
    // The arguments true and false mean the block is read-only and runs without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name once, before any row is read, so the code does not depend
        // on the column order of SELECT *. A missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: FarmerAssociationMember?
        if (_stmt.step()) {
          // Flags are read as != 0L, so any non-zero stored value is true. For example, 2 reads as
          // true. dirtyStatus is stored as a Long and narrowed back to Int.
          _result = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // The finally block closes the prepared statement on every path, including when mapping
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<FarmerAssociationMember> {
    // No ORDER BY, so row order is whatever SQLite returns. An empty table gives an empty list.
    val _sql: String = "SELECT * FROM FarmerAssociationMember"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: MutableList<FarmerAssociationMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociationMember
          _item = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<FarmerAssociationMember> {
    // An exact match on the given status value. Rows with any other value, zero included, are
    // excluded.
    val _sql: String = "SELECT * FROM FarmerAssociationMember WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: MutableList<FarmerAssociationMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociationMember
          _item = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the subset of ids whose row exists with dirtyStatus 0. For ids [a, b, c], where b has
   * status 1 and c has no row, the result is [a].
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM FarmerAssociationMember WHERE id IN (")
    val _inputSize: Int = ids.size
    // Writes one comma-separated placeholder per id. For three ids the SQL becomes "... WHERE id
    // IN (?,?,?) AND dirtyStatus=0".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows list order and starts at 1, which matches the placeholders appended
        // above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        // Only id is selected, so it is always column 0. An id repeated in the input still matches
        // its row once.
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
   * The complement of findCleanIds over the same ids: existing rows whose dirtyStatus is anything
   * but 0. Ids with no row appear in neither result.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM FarmerAssociationMember WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The only difference from findCleanIds is this != 0 condition.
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

  /**
   * Returns every id whose dirtyStatus differs from 2, including rows with status 0. No input list
   * limits the rows.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM FarmerAssociationMember WHERE dirtyStatus!=2"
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

  public override fun findMembersByUser(userId: String): Flow<List<FarmerAssociationMember>> {
    val _sql: String = "SELECT * FROM FarmerAssociationMember WHERE userId = ?"
    // The table array sets what triggers the Flow. Any change to FarmerAssociationMember, even to
    // another user's rows, runs the query again and emits a fresh list.
    return createFlow(__db, false, arrayOf("FarmerAssociationMember")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: MutableList<FarmerAssociationMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociationMember
          _item = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
          _result.add(_item)
        }
        // The block's last expression is the value the Flow emits. Each run prepares and closes
        // its own statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * If several rows share this userId and association, LIMIT 1 with no ORDER BY leaves unspecified
   * which one is returned.
   */
  public override suspend fun findMember(userId: String, associationId: String):
      FarmerAssociationMember? {
    val _sql: String =
        "SELECT * FROM FarmerAssociationMember WHERE userId = ? AND farmerAssociationId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // The second placeholder takes farmerAssociationId, in the order the SQL lists its
        // conditions.
        _argIndex = 2
        _stmt.bindText(_argIndex, associationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: FarmerAssociationMember?
        if (_stmt.step()) {
          _result = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while no row matches, then emits the member once a matching row is written. Changes
   * to unrelated rows also cause a new emission.
   */
  public override fun observeMember(userId: String, associationId: String):
      Flow<FarmerAssociationMember?> {
    val _sql: String =
        "SELECT * FROM FarmerAssociationMember WHERE userId = ? AND farmerAssociationId = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("FarmerAssociationMember")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, associationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: FarmerAssociationMember?
        if (_stmt.step()) {
          _result = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findCheckedMembers(userId: String): List<FarmerAssociationMember> {
    // Compares userCheck with 1 exactly. The adapters only ever bind 0 or 1, so this selects every
    // row stored with userCheck true.
    val _sql: String = "SELECT * FROM FarmerAssociationMember WHERE userId = ? AND userCheck = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfUserCheck: Int = getColumnIndexOrThrow(_stmt, "userCheck")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _result: MutableList<FarmerAssociationMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociationMember
          _item = FarmerAssociationMember(id = _stmt.getText(_columnIndexOfId),
              dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              userId = _stmt.getText(_columnIndexOfUserId),
              farmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId),
              userCheck = _stmt.getLong(_columnIndexOfUserCheck) != 0L, admin =
              _stmt.getLong(_columnIndexOfIsAdmin) != 0L)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose id is in the list, inside a transaction. Ids with no row are skipped
   * without error.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM FarmerAssociationMember WHERE id IN (")
    val _inputSize: Int = ids.size
    // The SQL is built with one placeholder per id, in the same way as findCleanIds.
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
        // A DELETE returns no rows, so one step() runs it completely, and its return value is not
        // needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both functions return an empty list: getRequiredConverters returns the result of
   * autoMigrationSpecs, which is emptyList().
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = autoMigrationSpecs()
    public fun autoMigrationSpecs(): List<KClass<*>> = emptyList()
  }
}
