/*
 * Stores Herd rows in the herd table through Room's SQLite driver API, and runs count and id
 * queries over the vaca and selectedspecie tables. Three adapters are built once in init and
 * shared by every call. Insert and update bind all six Herd columns in the same order, and delete
 * binds only the id. Suspend methods run their statement once inside performSuspending: writes run
 * in a transaction and reads run read-only. Flow methods wrap the same prepare, bind, step and
 * read pattern in createFlow, which re-runs the query whenever a listed table is invalidated.
 * Every query closes its statement in a finally block, so the statement is closed even when
 * reading or converting a row throws.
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
import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Stage

/**
 * Implements HerdDao on one RoomDatabase. Apart from that reference and the three prebuilt
 * adapters, an instance holds no state: each call prepares, binds and closes its own statement.
 */
@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
public class HerdDao2(
  __db: RoomDatabase,
) : HerdDao {
  /**
   * This is the database that every method passes to performSuspending or createFlow; createFlow
   * also uses it to watch the tables named in each flow for invalidation.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by insert and insertAll. INSERT OR ABORT means a row that breaks a
   * constraint aborts the statement and raises an error; the existing row is not replaced.
   */
  private val __insertAdapterOfHerd: EntityInsertAdapter<Herd>

  /**
   * Used by delete. It needs only the id, so the other fields of the Herd passed in play no part.
   */
  private val __deleteAdapterOfHerd: EntityDeleteOrUpdateAdapter<Herd>

  /**
   * Used by update and updateAll. It binds the same six columns as the insert adapter, plus the id
   * a second time for the WHERE clause.
   */
  private val __updateAdapterOfHerd: EntityDeleteOrUpdateAdapter<Herd>
  init {
    this.__db = __db
    this.__insertAdapterOfHerd = object : EntityInsertAdapter<Herd>() {
      // The placeholder order must match bind below: 1 id, 2 dirtyStatus, 3 location, 4 color, 5
      // locationType, 6 archived. Adding a column means changing this string, both bind bodies and
      // every reader together.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Herd` (`id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Herd) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.location)
        // color is nullable, so null is stored as SQL NULL rather than a number. The readers check
        // isNull first, which keeps a missing color apart from a color of 0.
        val _tmpColor: Int? = entity.color
        if (_tmpColor == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpColor.toLong())
        }
        // locationType is stored as the integer code that ModelConverters gives. The converter
        // runs only for a non-null value, so a herd without a type keeps NULL in column 5.
        val _tmpLocationType: Int? = entity.locationType?.let { ModelConverters.locationTypeToCode(it) }
        if (_tmpLocationType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLocationType.toLong())
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        val _tmp: Int = if (entity.archived) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfHerd = object : EntityDeleteOrUpdateAdapter<Herd>() {
      // A Herd whose id has no row deletes nothing; handle then reports zero affected rows and
      // throws no error.
      protected override fun createQuery(): String = "DELETE FROM `Herd` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Herd) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfHerd = object : EntityDeleteOrUpdateAdapter<Herd>() {
      // The id is bound twice with the same value: slot 1 sets it and slot 7 finds the row. The
      // key therefore never changes, and a Herd whose id matches no row updates nothing. OR ABORT
      // makes a constraint violation raise an error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Herd` SET `id` = ?,`dirtyStatus` = ?,`location` = ?,`color` = ?,`locationType` = ?,`archived` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Herd) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.location)
        val _tmpColor: Int? = entity.color
        if (_tmpColor == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpColor.toLong())
        }
        val _tmpLocationType: Int? = entity.locationType?.let { ModelConverters.locationTypeToCode(it) }
        if (_tmpLocationType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLocationType.toLong())
        }
        val _tmp: Int = if (entity.archived) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // Slot 7 feeds WHERE id. If it were left unbound, SQLite would use NULL, and `id = NULL`
        // matches no row, so every update would silently change nothing.
        statement.bindText(7, entity.id)
      }
    }
  }

  /**
   * Read-only is false and inTransaction is true, so the insert runs in a write transaction. An
   * abort from INSERT OR ABORT reaches the caller as an exception.
   */
  public override suspend fun insert(herd: Herd): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHerd.insert(_connection, herd)
  }

  /**
   * All herds go into one transaction. If any insert aborts, the exception rolls back the rows
   * this call had already written, so the list is stored wholly or not at all.
   */
  public override suspend fun insertAll(herds: List<Herd>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHerd.insert(_connection, herds)
  }

  /**
   * Runs inside a write transaction; only the id of the herd passed in is used.
   */
  public override suspend fun delete(herd: Herd): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfHerd.handle(_connection, herd)
  }

  /**
   * Overwrites all six columns from the object, so any field the caller left stale is written back
   * as it stands.
   */
  public override suspend fun update(herd: Herd): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfHerd.handle(_connection, herd)
  }

  /**
   * handleMultiple runs the update once for each herd inside one transaction. A failure part way
   * through rolls back the whole batch.
   */
  public override suspend fun updateAll(herds: List<Herd>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfHerd.handleMultiple(_connection, herds)
  }

  /**
   * The SQL depends on the list size, so it is built here, before any connection is taken.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Herd WHERE id IN (")
    val _inputSize: Int = ids.size
    // Writes one placeholder per id, for example ids [a, b, c] give "DELETE FROM Herd WHERE id IN
    // (?,?,?)". An empty list gives "IN ()", which SQLite accepts and treats as matching nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, and ids are bound in list order to match the
        // placeholders.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the delete. It returns no rows, so the step's result is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot lookup that returns the herd or null. getHerdById runs the same query as a Flow.
   */
  public override suspend fun getById(id: String): Herd? {
    // LIMIT 1 stops after the first matching row, so the result is at most one Herd.
    val _sql: String = "SELECT * FROM herd WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Positions are looked up by name because SELECT * follows the table's column order.
        // getColumnIndexOrThrow throws if a column is missing, instead of reading the wrong slot.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: Herd?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is only ever written from an Int, so narrowing the stored long back with
          // toInt gives the same value.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          // SQLite returns 0 from getLong on a NULL column, so isNull is tested first; otherwise a
          // null color would come back as 0.
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          // The converter only sees codes that are not null; a NULL column becomes a null
          // locationType without calling it.
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          // Any nonzero stored value counts as archived, for example 1 gives true and 0 gives
          // false.
          _tmpArchived = _tmp != 0
          // The arguments are positional. id and location are both String, so swapping Herd's
          // constructor parameters would still compile but would fill the fields wrongly.
          _result = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
        } else {
          _result = null
        }
        // This returns from the lambda, not from getById; performSuspending then hands the value
        // to the caller.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every herd, archived ones included, in no defined order because the query has no ORDER
   * BY.
   */
  public override suspend fun getAll(): List<Herd> {
    val _sql: String = "SELECT * FROM herd"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        // step returns false after the last row. An empty table leaves the loop at once and
        // returns an empty list.
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches dirtyStatus exactly, so getByDirtyStatus(0) returns only rows stored with 0, in no
   * defined order.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<Herd> {
    val _sql: String = "SELECT * FROM herd WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * From the given ids, returns those whose row has dirtyStatus 0. With findDirtyIds, every id
   * that has a row lands in exactly one of the two results. Example: for [a, b, c], where a has
   * status 0, b has status 1 and c has no row, the result is [a].
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Herd WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The closing parenthesis and the status test go after the placeholders, so the status filter
    // applies to the whole IN list.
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
        // Each matching row is returned once, even if its id appears twice in the input, and the
        // order is not defined.
        while (_stmt.step()) {
          val _item_1: String
          // id is the only selected column, so index 0 reads it without a name lookup.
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
   * The opposite of findCleanIds: any nonzero status counts, whatever its value, and ids with no
   * row are again left out.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Herd WHERE id IN (")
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

  /**
   * Unlike the two methods above, this one takes no id list. It scans the whole table and returns
   * every id whose dirtyStatus is anything other than 2, including rows with status 0.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM Herd WHERE dirtyStatus!=2"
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

  public override fun observeById(id: String): Flow<List<Herd>> {
    // Rows are matched on id. A list is emitted, holding at most one herd, and it is empty while no
    // row matches.
    val _sql: String = "SELECT * FROM herd WHERE id == ?"
    // The query re-runs whenever the herd table is invalidated, so a write to any herd row
    // triggers a new query, even a row with another id.
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun countActive(): Flow<Int> {
    // Only rows stored with archived exactly 0 are counted, the same value the adapters write for
    // false.
    val _sql: String = "SELECT COUNT(*) FROM herd WHERE archived = 0"
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, so the fallback to 0 applies only if step yields no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchByLocationPrefixActive(query: String): Flow<List<Herd>> {
    // In SQLite, || binds tighter than LIKE, so the pattern is UPPER(query) followed by %. For
    // example, "nor" becomes "NOR%", which matches a location "North field". A % or _ inside the
    // query acts as a wildcard. ORDER BY location uses the default binary collation, so uppercase
    // names sort before lowercase ones.
    val _sql: String = "SELECT * FROM herd WHERE UPPER(location) LIKE UPPER(?) || '%' AND archived = 0 " + " ORDER BY location"
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // An empty query gives the pattern "%", which matches every row whose location is not
        // NULL.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchByLocationPrefix(query: String): Flow<List<Herd>> {
    // The same prefix match as searchByLocationPrefixActive, but with no archived filter, so
    // archived herds are listed too.
    val _sql: String = "SELECT * FROM herd WHERE UPPER(location) LIKE UPPER(?) || '%' " + " ORDER BY location"
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByFilter(filter: String): Flow<List<Herd>> {
    // An exact location match that ignores case; archived herds are included.
    val _sql: String = "SELECT * FROM herd WHERE UPPER(location) = UPPER(?)"
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // No % is added here, so the whole location must match. For example, "north" matches
        // "North" but not "North field".
        _stmt.bindText(_argIndex, filter)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchByLocationPrefixWithVacas(query: String): Flow<List<Herd>> {
    // Keeps only active herds whose id appears as herdId in at least one vaca row. A herd with no
    // vaca rows is left out even when its location matches.
    val _sql: String = "SELECT * FROM herd WHERE UPPER(location) LIKE UPPER(?) || '%' AND archived = 0 AND herd.id IN (Select DISTINCT(vaca.herdId) FROM vaca) " + " ORDER BY location"
    // The flow watches vaca as well as herd, because adding or moving a vaca row can change which
    // herds pass the subquery.
    return createFlow(__db, false, arrayOf("herd", "vaca")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getStageGenderCounts(herdId: String): Flow<List<AnimalCategoryCount>> {
    // Counts vaca rows in one herd, restricted to species listed in selectedspecie, with one row
    // for each stage and gender pair present. A pair with no animals produces no row rather than a
    // count of 0. Example: two rows with the same stage and gender give one entry with count 2.
    val _sql: String = "SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM vaca vaca WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND vaca.herdId = ? GROUP BY vaca.stage, vaca.gender"
    // Only vaca and selectedspecie are watched, so changing the herd table alone does not make
    // this flow emit.
    return createFlow(__db, false, arrayOf("vaca", "selectedspecie")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, herdId)
        // Fixed indices follow the SELECT list order: stage, count, gender. Reordering that list
        // means changing these three values as well.
        val _columnIndexOfStage: Int = 0
        val _columnIndexOfCount: Int = 1
        val _columnIndexOfGender: Int = 2
        val _result: MutableList<AnimalCategoryCount> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnimalCategoryCount
          val _tmpStage: Stage
          val _tmpStage_1: Int
          _tmpStage_1 = _stmt.getLong(_columnIndexOfStage).toInt()
          // Stage is not nullable here, so every stored code is handed to codeToStage.
          _tmpStage = ModelConverters.codeToStage(_tmpStage_1)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpGender: Gender
          val _tmpGender_1: Int
          _tmpGender_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          _tmpGender = ModelConverters.codeToGender(_tmpGender_1)
          // The constructor order is stage, gender, count, which differs from the column order
          // read above.
          _item = AnimalCategoryCount(_tmpStage,_tmpGender,_tmpCount)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the same stage and gender pairs as getStageGenderCounts, but only for vaca rows with no
   * herd (herdId IS NULL) and state 0, limited to the selected species.
   */
  public override fun getUnassignedStageGenderCounts(): Flow<List<AnimalCategoryCount>> {
    val _sql: String = "SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM vaca vaca WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND  vaca.state = 0  AND vaca.herdId  IS NULL GROUP BY vaca.stage, vaca.gender"
    return createFlow(__db, false, arrayOf("vaca", "selectedspecie")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfStage: Int = 0
        val _columnIndexOfCount: Int = 1
        val _columnIndexOfGender: Int = 2
        val _result: MutableList<AnimalCategoryCount> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnimalCategoryCount
          val _tmpStage: Stage
          val _tmpStage_1: Int
          _tmpStage_1 = _stmt.getLong(_columnIndexOfStage).toInt()
          _tmpStage = ModelConverters.codeToStage(_tmpStage_1)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpGender: Gender
          val _tmpGender_1: Int
          _tmpGender_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          _tmpGender = ModelConverters.codeToGender(_tmpGender_1)
          _item = AnimalCategoryCount(_tmpStage,_tmpGender,_tmpCount)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot rather than a Flow. It returns ids of vaca rows in the herd with state 0 whose
   * species is in selectedspecie, in no defined order.
   */
  public override suspend fun getVacaIdsInHerd(herdId: String): List<String> {
    val _sql: String = "SELECT vaca.id FROM vaca " +
            " WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND vaca.herdId = ? AND  vaca.state = 0 "
    // Read-only without a transaction, so a write between this call and the caller's next step is
    // not excluded.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, herdId)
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
   * Every herd, archived ones included, ordered by location with binary collation, so uppercase
   * names sort before lowercase ones.
   */
  public override fun getAllSortedByLocation(): Flow<List<Herd>> {
    val _sql: String = "SELECT * FROM herd ORDER BY location"
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: MutableList<Herd> = mutableListOf()
        while (_stmt.step()) {
          val _item: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The Flow form of getById. It emits the herd again after each change to the herd table.
   */
  public override fun getHerdById(herdId: String): Flow<Herd?> {
    val _sql: String = "SELECT * FROM herd WHERE id == ? LIMIT 1"
    return createFlow(__db, false, arrayOf("herd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, herdId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfLocType: Int = getColumnIndexOrThrow(_stmt, "locationType")
        val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
        val _result: Herd?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmpLocationTypeCode: Int?
          if (_stmt.isNull(_columnIndexOfLocType)) {
            _tmpLocationTypeCode = null
          } else {
            _tmpLocationTypeCode = _stmt.getLong(_columnIndexOfLocType).toInt()
          }
          _tmpLocationType = _tmpLocationTypeCode?.let { ModelConverters.codeToLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp != 0
          _result = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
        } else {
          _result = null
        }
        // Emits null while no row matches, for example after the herd is deleted, and emits the
        // herd again if a row with that id is inserted later.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    @JvmName("requiredConverterClasses") public fun getRequiredConverters(): List<KClass<*>> = requiredConverters
    /**
     * Empty, because every conversion in this class calls ModelConverters directly rather than
     * through registered type converters.
     */
    public val requiredConverters: List<KClass<*>>
      get() = listOf<KClass<*>>()
  }
}
