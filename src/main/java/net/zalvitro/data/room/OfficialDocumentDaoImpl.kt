/*
 * Maps OfficialDocument objects to rows of the OfficialDocument table and back, implementing
 * OfficialDocumentDao on top of a RoomDatabase. Three statement adapters, built once in init, hold
 * the insert, delete and update SQL and bind an entity's fields to their placeholders. The write
 * methods hand these adapters a connection from performSuspending inside a transaction. Read
 * methods prepare their own SQL, bind arguments, step through the rows and rebuild each entity
 * column by column, converting movementStatus through ModelConverters. Every statement a read or
 * bulk method opens is closed in a finally block, so an exception while reading still releases it.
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
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.OfficialDocument

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OfficialDocumentDaoImpl(
  private val database: RoomDatabase,
) : OfficialDocumentDao {
  /**
   * Holds the six-column INSERT and is reused by both insert and insertAll; it is assigned in
   * init, before any method can run.
   */
  private val insertAdapter: EntityInsertAdapter<OfficialDocument>

  /**
   * Binds only the id, so delete removes whatever row carries that id no matter what the entity's
   * other fields hold.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<OfficialDocument>

  /**
   * Binds all six columns and then the id a second time for the WHERE clause.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<OfficialDocument>
  init {
    this.insertAdapter = object : EntityInsertAdapter<OfficialDocument>() {
      // OR ABORT means a row that breaks a table constraint, such as a repeated unique id, fails
      // the statement and undoes its changes instead of replacing the stored row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `OfficialDocument` (`id`,`dirtyStatus`,`eventGroupId`,`exploitationId`,`code`,`movementStatus`) VALUES (?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list of the INSERT. The id, dirtyStatus,
      // eventGroupId and exploitationId fields are bound without null checks, while code and
      // movementStatus may be null and then get bindNull.
      protected override fun bind(statement: SQLiteStatement, entity: OfficialDocument) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.eventGroupId)
        statement.bindText(4, entity.exploitationId)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        val _tmpMovementStatus: ApprobationStatus? = entity.movementStatus
        // The enum is stored as the integer ModelConverters returns for it; a null status skips
        // the converter and leaves the column NULL.
        val _tmp: Int? = if (_tmpMovementStatus == null) null else ModelConverters.fromApprobationStatus(_tmpMovementStatus)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<OfficialDocument>() {
      protected override fun createQuery(): String =
          "DELETE FROM `OfficialDocument` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OfficialDocument) {
        statement.bindText(1, entity.id)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<OfficialDocument>() {
      // The WHERE clause matches the entity's own id and the SET writes that same id back, so this
      // update cannot move a row to a new id. An entity whose id is not stored changes zero rows
      // and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `OfficialDocument` SET `id` = ?,`dirtyStatus` = ?,`eventGroupId` = ?,`exploitationId` = ?,`code` = ?,`movementStatus` = ? WHERE `id` = ?"

      // Slots 1 to 6 use the same binding order as the insert, and slot 7 fills the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: OfficialDocument) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.eventGroupId)
        statement.bindText(4, entity.exploitationId)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        val _tmpMovementStatus: ApprobationStatus? = entity.movementStatus
        val _tmp: Int? = if (_tmpMovementStatus == null) null else ModelConverters.fromApprobationStatus(_tmpMovementStatus)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        statement.bindText(7, entity.id)
      }
    }
  }

  /**
   * The two booleans request a writable connection and a transaction, so a failing insert leaves
   * nothing behind.
   */
  public override suspend fun insert(
    data: OfficialDocument,
  ): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, data)
  }

  /**
   * The list overload runs every insert in one transaction, so if one row aborts, the earlier rows
   * of the same call are rolled back too. An empty list writes nothing.
   */
  public override suspend fun insertAll(data: List<OfficialDocument>): Unit =
      performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, data)
  }

  /**
   * Removes the row matching data.id; a row that is not stored is not an error.
   */
  public override suspend fun delete(data: OfficialDocument): Unit =
      performSuspending(database, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  public override suspend fun update(data: OfficialDocument): Unit =
      performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  /**
   * handleMultiple runs the update statement once per element inside one transaction, so a
   * constraint failure on any element undoes the whole batch.
   */
  public override suspend fun updateAll(data: List<OfficialDocument>): Unit =
      performSuspending(database, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, data)
  }

  /**
   * Returns the single row whose id equals the argument, or null when no row matches.
   */
  public override suspend fun getById(id: String): OfficialDocument? {
    // SQLite table names are case-insensitive, so officialDocument names the same table as the
    // adapters' OfficialDocument.
    val _sql: String = "SELECT * FROM officialDocument WHERE id == ? LIMIT 1"
    // The booleans are the reverse of the write methods: the connection is read-only and no
    // transaction is opened.
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name rather than by position, so the order of columns in the
        // SELECT * result does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMovementStatus: Int = getColumnIndexOrThrow(_stmt, "movementStatus")
        // step() returns true when a row exists, and LIMIT 1 means at most one is read. When
        // step() returns false the result stays null.
        val _result: OfficialDocument?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The column is read as a long and narrowed to Int, mirroring how the adapters widen it
          // with toLong on the way in.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpMovementStatus: Int?
          if (_stmt.isNull(_columnIndexOfMovementStatus)) {
            _tmpMovementStatus = null
          } else {
            _tmpMovementStatus = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
          }
          // Reverses the write path: a NULL column stays null, and any stored integer goes through
          // ModelConverters.toApprobationStatus.
          val _tmp: ApprobationStatus?
          _tmp = if (_tmpMovementStatus == null) null else ModelConverters.toApprobationStatus(_tmpMovementStatus)
          _result = OfficialDocument(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            eventGroupId = _tmpEventGroupId,
            exploitationId = _tmpExploitationId,
            code = _tmpCode,
            movementStatus = _tmp,
          )
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Runs on both a normal return and an exception, so the prepared statement is released
        // every time.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in whatever order SQLite yields them, since the query has no ORDER BY; an
   * empty table gives an empty list.
   */
  public override suspend fun getAll(): List<OfficialDocument> {
    val _sql: String = "SELECT * FROM officialDocument"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMovementStatus: Int = getColumnIndexOrThrow(_stmt, "movementStatus")
        // Receives one entity per successful step() until step() returns false.
        val _result: MutableList<OfficialDocument> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfficialDocument
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpMovementStatus: Int?
          if (_stmt.isNull(_columnIndexOfMovementStatus)) {
            _tmpMovementStatus = null
          } else {
            _tmpMovementStatus = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
          }
          val _tmp: ApprobationStatus?
          _tmp = if (_tmpMovementStatus == null) null else ModelConverters.toApprobationStatus(_tmpMovementStatus)
          _item = OfficialDocument(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            eventGroupId = _tmpEventGroupId,
            exploitationId = _tmpExploitationId,
            code = _tmpCode,
            movementStatus = _tmp,
          )
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on exact equality of dirtyStatus, so only rows stored with that very integer come
   * back.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<OfficialDocument> {
    val _sql: String = "SELECT * FROM officialDocument WHERE dirtyStatus == ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMovementStatus: Int = getColumnIndexOrThrow(_stmt, "movementStatus")
        val _result: MutableList<OfficialDocument> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfficialDocument
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpMovementStatus: Int?
          if (_stmt.isNull(_columnIndexOfMovementStatus)) {
            _tmpMovementStatus = null
          } else {
            _tmpMovementStatus = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
          }
          val _tmp: ApprobationStatus?
          _tmp = if (_tmpMovementStatus == null) null else ModelConverters.toApprobationStatus(_tmpMovementStatus)
          _item = OfficialDocument(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            eventGroupId = _tmpEventGroupId,
            exploitationId = _tmpExploitationId,
            code = _tmpCode,
            movementStatus = _tmp,
          )
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Of the given ids, keeps those that are stored and have dirtyStatus 0. Ids absent from the
   * table appear in neither this result nor the one from findDirtyIds. A repeated input id still
   * yields its row only once.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM OfficialDocument WHERE id IN (")
    val _inputSize: Int = ids.size
    // Writes one ? per list element, separated by commas. For ids a, b and c the SQL becomes IN
    // (?,?,?) AND dirtyStatus=0, and the loop below binds a to slot 1, b to slot 2 and c to slot
    // 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding must follow the list order so that each placeholder gets its own id; the counter
        // starts at 1 because SQLite parameters are 1-based.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // The result holds only the id column, so it is read at index 0 without a name lookup.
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
   * Complements findCleanIds on the same input: it returns stored ids whose dirtyStatus is
   * anything but 0.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM OfficialDocument WHERE id IN (")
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
   * Returns the id of every row whose dirtyStatus differs from 2; it takes no input list and
   * applies no ordering.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM OfficialDocument WHERE dirtyStatus!=2"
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
   * Matches eventGroupId by equality; the lower-case table name in the SQL resolves to the same
   * table because SQLite ignores case in identifiers.
   */
  public override suspend fun getOfficialDocumentsByEventGroup(eventGroupId: String):
      List<OfficialDocument> {
    val _sql: String = "SELECT * FROM officialdocument where eventGroupId = ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eventGroupId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMovementStatus: Int = getColumnIndexOrThrow(_stmt, "movementStatus")
        val _result: MutableList<OfficialDocument> = mutableListOf()
        while (_stmt.step()) {
          val _item: OfficialDocument
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpMovementStatus: Int?
          if (_stmt.isNull(_columnIndexOfMovementStatus)) {
            _tmpMovementStatus = null
          } else {
            _tmpMovementStatus = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
          }
          val _tmp: ApprobationStatus?
          _tmp = if (_tmpMovementStatus == null) null else ModelConverters.toApprobationStatus(_tmpMovementStatus)
          _item = OfficialDocument(
            id = _tmpId,
            dirtyStatus = _tmpDirtyStatus,
            eventGroupId = _tmpEventGroupId,
            exploitationId = _tmpExploitationId,
            code = _tmpCode,
            movementStatus = _tmp,
          )
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every stored row whose id is in the list, using a single statement; ids that have no
   * row are ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM OfficialDocument WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Unlike the read methods, this runs on a writable connection inside a transaction.
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step() executes the DELETE; it produces no rows, so its return value is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports no converter classes for Room to supply; the code above calls ModelConverters directly
   * through its type name.
   */
  public companion object {
    @JvmName("requiredConverterClasses") public fun getRequiredConverters(): List<KClass<*>> = requiredConverters
    public val requiredConverters: List<KClass<*>>
      get() {
        return emptyList()
      }
  }
}
