/*
 * Maps FarmerAssociation objects to and from rows of the FarmerAssociation SQLite table through
 * Room's connection API, implementing FarmerAssociationDao over the RoomDatabase passed in. Writes
 * go through three adapters built once per instance, each pairing a fixed SQL string with a bind
 * step, and every write method runs inside performSuspending with a transaction. Reads prepare a
 * statement, bind arguments starting at index 1, resolve column indexes by name, step through rows
 * building models, and close the statement in a finally block. The species column is stored as an
 * Int via ModelConverters.toCodeO and read back with fromCodeO, while shortName, tags and raceId
 * are written as SQL NULL when null and read back as null. Methods returning Flow re-run their
 * query whenever Room reports the FarmerAssociation table changed.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.enums.Species

/**
 * [androidx.room.Dao] for [net.zalvitro.models.FarmerAssociation] entities.
 */
@Suppress(
    "CAST_NEVER_SUCCEEDS", "LocalVariableName", "MayBeConstant", "RedundantVisibilityModifier",
    "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER", "UNUSED_VARIABLE", "FunctionName",
)
/**
 * Holds only the database reference and the three adapters, and keeps no state between calls, so
 * the methods can be called in any order.
 */
public class FarmerAssociationDao2(
  private val db: RoomDatabase,
) : FarmerAssociationDao {
  /**
   * The column order in createQuery must match the indexes 1 to 8 used in bind; shifting one
   * without the other writes values into the wrong columns. With OR ABORT, a row that breaks a
   * table constraint makes the statement throw instead of replacing the existing row.
   */
  private val __insertAdapterOfFarmerAssociation: EntityInsertAdapter<FarmerAssociation> = object : EntityInsertAdapter<FarmerAssociation>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `FarmerAssociation` (`id`,`dirtyStatus`,`name`,`countryCode`,`shortName`,`species`,`tags`,`raceId`) VALUES (?,?,?,?,?,?,?,?)"

    // Non-null fields are bound directly, and each nullable field is tested first so null becomes
    // bindNull. For example, with shortName null, tags "x" and raceId null, indexes 5 and 8 get
    // NULL and index 7 gets "x".
    protected override fun bind(statement: SQLiteStatement, entity: FarmerAssociation) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.countryCode)
      val _tmpShortName: String? = entity.shortName
      if (_tmpShortName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpShortName)
      }
      // Species is stored as the Int code from toCodeO; every read path turns it back with
      // fromCodeO, so both sides must use the same converter pair for values to round-trip.
      val _tmp: Int = ModelConverters.toCodeO(entity.species)
      statement.bindLong(6, _tmp.toLong())
      val _tmpTags: String? = entity.tags
      if (_tmpTags == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpTags)
      }
      val _tmpRaceId: String? = entity.raceId
      if (_tmpRaceId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpRaceId)
      }
    }
  }

  /**
   * Matches only by id, so the other fields of the passed object are ignored and a stale copy
   * still deletes the current row. If no row has that id, nothing is deleted and no error is
   * raised.
   */
  private val __deleteAdapterOfFarmerAssociation: EntityDeleteOrUpdateAdapter<FarmerAssociation> = object : EntityDeleteOrUpdateAdapter<FarmerAssociation>() {
    protected override fun createQuery(): String = "DELETE FROM `FarmerAssociation` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FarmerAssociation) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Binds nine parameters: the eight SET values, then the WHERE id at index 9. Because indexes 1
   * and 9 both take entity.id, the row is found by id and its id is rewritten to the same value,
   * so this call cannot change a row's id. A missing row leaves the table unchanged without
   * throwing.
   */
  private val __updateAdapterOfFarmerAssociation: EntityDeleteOrUpdateAdapter<FarmerAssociation> = object : EntityDeleteOrUpdateAdapter<FarmerAssociation>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `FarmerAssociation` SET `id` = ?,`dirtyStatus` = ?,`name` = ?,`countryCode` = ?,`shortName` = ?,`species` = ?,`tags` = ?,`raceId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FarmerAssociation) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.countryCode)
      val _tmpShortName: String? = entity.shortName
      if (_tmpShortName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpShortName)
      }
      val _tmp: Int = ModelConverters.toCodeO(entity.species)
      statement.bindLong(6, _tmp.toLong())
      val _tmpTags: String? = entity.tags
      if (_tmpTags == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpTags)
      }
      val _tmpRaceId: String? = entity.raceId
      if (_tmpRaceId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpRaceId)
      }
      statement.bindText(9, entity.id)
    }
  }

  /**
   * The flags passed to performSuspending mean not read-only and inside a transaction; a
   * constraint failure surfaces as an exception from this suspend call.
   */
  public override suspend fun insert(association: FarmerAssociation): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfFarmerAssociation.insert(_connection, association)
  }

  /**
   * The whole list is inserted in one transaction. If any element aborts, the exception propagates
   * and the transaction rolls back, so elements before it in the list are not kept either.
   */
  public override suspend fun insertAll(list: List<FarmerAssociation>): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfFarmerAssociation.insert(_connection, list)
  }

  /**
   * Removes the row whose id equals association.id.
   */
  public override suspend fun delete(association: FarmerAssociation): Unit = performSuspending(db, false, true) { _connection ->
    __deleteAdapterOfFarmerAssociation.handle(_connection, association)
  }

  /**
   * Overwrites every column of the row with the same id from the passed object.
   */
  public override suspend fun update(association: FarmerAssociation): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfFarmerAssociation.handle(_connection, association)
  }

  /**
   * Applies the update statement to each element within one transaction; elements whose id is not
   * in the table are passed over.
   */
  public override suspend fun updateAll(list: List<FarmerAssociation>): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfFarmerAssociation.handleMultiple(_connection, list)
  }

  /**
   * Runs as a read-only operation without a transaction and returns null when no row has the id.
   */
  public override suspend fun getById(id: String): FarmerAssociation? {
    val _sql: String = "SELECT * FROM FarmerAssociation WHERE id == ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column indexes are looked up once before stepping and reused for the row.
        // getColumnIndexOrThrow throws if SELECT * does not return a column the model needs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _result: FarmerAssociation?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The integer column is read as a Long and narrowed with toInt to fit the model's Int
          // field.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.fromCodeO(_tmp)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          _result = FarmerAssociation(_tmpId,_tmpDirtyStatus,_tmpName,_tmpCountryCode,_tmpShortName,_tmpSpecies,_tmpTags,_tmpRaceId)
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
   * Returns every row as a model. An empty table gives an empty list, and the query sets no order,
   * so callers must not depend on the row order.
   */
  public override suspend fun getAll(): List<FarmerAssociation> {
    val _sql: String = "SELECT * FROM FarmerAssociation"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _result: MutableList<FarmerAssociation> = mutableListOf()
        // Each step() that returns true is one row; the loop stops when the rows run out.
        while (_stmt.step()) {
          val _item: FarmerAssociation
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.fromCodeO(_tmp)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          _item = FarmerAssociation(_tmpId,_tmpDirtyStatus,_tmpName,_tmpCountryCode,_tmpShortName,_tmpSpecies,_tmpTags,_tmpRaceId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rows whose dirtyStatus equals status exactly; a status that matches no row gives
   * an empty list.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<FarmerAssociation> {
    val _sql: String = "SELECT * FROM FarmerAssociation WHERE dirtyStatus == ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _result: MutableList<FarmerAssociation> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociation
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.fromCodeO(_tmp)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          _item = FarmerAssociation(_tmpId,_tmpDirtyStatus,_tmpName,_tmpCountryCode,_tmpShortName,_tmpSpecies,_tmpTags,_tmpRaceId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list at call time because its length depends on ids. For ids ["a","b","c"], the
   * SQL becomes "SELECT id FROM FarmerAssociation WHERE id IN (?,?,?) AND dirtyStatus=0", and "a",
   * "b" and "c" are bound to indexes 1, 2 and 3.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM FarmerAssociation WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // Of the given ids, only those present in the table with dirtyStatus equal to 0 are returned;
    // ids not in the table are left out silently.
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound in list order from index 1, so the number of bound values always
        // equals the number of placeholders. A duplicate id binds twice, yet the matching row is
        // still returned only once.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Only id is selected, so it is always column 0 and no lookup by name is needed.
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
   * The inverse of findCleanIds: an id present with a non-null dirtyStatus appears in exactly one
   * of the two results, and an id absent from the table appears in neither.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM FarmerAssociation WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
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
   * Returns the ids of all rows whose dirtyStatus is anything other than 2, with no input list and
   * no ordering.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM FarmerAssociation WHERE dirtyStatus!=2"
    return performSuspending(db, true, false) { _connection ->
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
   * createFlow runs the query without a transaction and runs it again each time the
   * FarmerAssociation table is invalidated, including changes to other rows. Each emission is a
   * list, which is empty when no row has the id.
   */
  public override fun observeById(id: String): Flow<List<FarmerAssociation>> {
    val _sql: String = "SELECT * FROM FarmerAssociation WHERE id == ?"
    return createFlow(db, false, arrayOf("FarmerAssociation")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _result: MutableList<FarmerAssociation> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociation
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.fromCodeO(_tmp)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          _item = FarmerAssociation(_tmpId,_tmpDirtyStatus,_tmpName,_tmpCountryCode,_tmpShortName,_tmpSpecies,_tmpTags,_tmpRaceId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches name as a case-insensitive substring by upper-casing both sides. For example, key
   * "farm" becomes '%FARM%' and matches the name "Green Farmers". Because key goes into the LIKE
   * pattern, a "%" or "_" in it acts as a wildcard, and an empty key matches every non-null name.
   * Results are sorted by name.
   */
  public override fun observeByKey(key: String): Flow<List<FarmerAssociation>> {
    val _sql: String = "SELECT * FROM FarmerAssociation WHERE UPPER(name) LIKE '%' || UPPER(?) || '%' ORDER BY name"
    return createFlow(db, false, arrayOf("FarmerAssociation")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _result: MutableList<FarmerAssociation> = mutableListOf()
        while (_stmt.step()) {
          val _item: FarmerAssociation
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.fromCodeO(_tmp)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          _item = FarmerAssociation(_tmpId,_tmpDirtyStatus,_tmpName,_tmpCountryCode,_tmpShortName,_tmpSpecies,_tmpTags,_tmpRaceId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike observeById, this emits a single model, or null while no row has the id, including
   * after that row is deleted.
   */
  public override fun findById(id: String): Flow<FarmerAssociation?> {
    val _sql: String = "SELECT * FROM FarmerAssociation WHERE id == ? LIMIT 1"
    return createFlow(db, false, arrayOf("FarmerAssociation")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _result: FarmerAssociation?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.fromCodeO(_tmp)
          val _tmpTags: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          _result = FarmerAssociation(_tmpId,_tmpDirtyStatus,_tmpName,_tmpCountryCode,_tmpShortName,_tmpSpecies,_tmpTags,_tmpRaceId)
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
   * Count(*) always returns one row, so the else branch that yields 0 is only a fallback; an empty
   * table gives 0 through the normal branch.
   */
  public override fun countAll(): Flow<Int> {
    val _sql: String = "SELECT Count(*) FROM FarmerAssociation"
    return createFlow(db, false, arrayOf("FarmerAssociation")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read as a Long and narrowed to Int before being emitted.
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
   * Deletes every row whose id is in ids, in one transaction. The placeholders are built the same
   * way as in findCleanIds, and ids with no matching row are passed over.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM FarmerAssociation WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A DELETE returns no rows, so a single step runs it; the Boolean result is discarded and
        // the method returns Unit.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both functions return the same empty list of classes; getRequiredConverters just delegates to
   * getDependencies.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = getDependencies()
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
