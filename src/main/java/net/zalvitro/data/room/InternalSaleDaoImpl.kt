/*
 * Reads and writes rows of the InternalSale table for the InternalSaleDao operations, and loads
 * the animals linked to one sale together with their related rows. Writes go through three
 * statement adapters built once in init. Reads prepare a statement inside performSuspending, bind
 * arguments from index 1, step through the rows, and close the statement in finally.
 * findVacasByInternalSaleId reads its animal rows twice: a first pass collects foreign keys into
 * maps, the private load helpers fill those maps with batched IN queries, and a second pass builds
 * each AnimalDetail from the filled maps. loadAnimalDetails repeats the same two-pass pattern one
 * level down for consolidated animals.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.data.room.relations.SaleWithDate
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.InternalSale
import net.zalvitro.models.Race
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.enums.VacaState

/**
 * The constructor takes the RoomDatabase and stores it in __db. Every public method passes that
 * database to performSuspending, which supplies the connection used for the statements. The
 * private load helpers take that connection rather than the database, so they run on the same
 * connection, and inside the same transaction, as the method that calls them.
 */
@Suppress("ktlint", "UNCHECKED_CAST", "LocalVariableName", "LocalVariableType")
internal class InternalSaleDaoImpl(
  __db: RoomDatabase,
) : InternalSaleDao {
  /**
   * Shared by every public method as the first argument to performSuspending. It is assigned once
   * in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Binds an InternalSale into an INSERT OR REPLACE statement. insert and insertAll both use it,
   * and the four bind positions must follow the column order written in its query.
   */
  private val __insertAdapterOfInternalSale: EntityInsertAdapter<InternalSale>

  /**
   * Deletes by id only. The other fields of the entity passed to delete are never read.
   */
  private val __deleteAdapterOfInternalSale: EntityDeleteOrUpdateAdapter<InternalSale>

  /**
   * Rewrites every column of the row whose id equals entity.id. The same id is bound to the SET
   * and the WHERE clauses, so this adapter can never change a row's id.
   */
  private val __updateAdapterOfInternalSale: EntityDeleteOrUpdateAdapter<InternalSale>

  init {
    this.__db = __db
    this.__insertAdapterOfInternalSale = object : EntityInsertAdapter<InternalSale>() {
      // With OR REPLACE, an incoming row whose id already exists makes SQLite delete the old row
      // and insert the new one. Insert therefore also works as an upsert instead of failing on a
      // duplicate id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `InternalSale` (`id`,`dirtyStatus`,`targetExploitationId`,`date`) VALUES (?,?,?,?)"

      // Positions 1 to 4 follow the column list of the query. dirtyStatus is widened to Long
      // because SQLiteStatement binds integers only as Long.
      protected override fun bind(statement: SQLiteStatement, entity: InternalSale) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.targetExploitationId)
        // The LocalDate is turned into text by TimeConverters. bindText needs a non-null String,
        // so a null result is stored as SQL NULL through bindNull.
        val _tmpDate: String? = net.zalvitro.data.room.converters.TimeConverters.toLocalDateString(entity.date)
        if (_tmpDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDate)
        }
      }
    }
    this.__deleteAdapterOfInternalSale = object : EntityDeleteOrUpdateAdapter<InternalSale>() {
      protected override fun createQuery(): String = "DELETE FROM `InternalSale` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InternalSale) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfInternalSale = object : EntityDeleteOrUpdateAdapter<InternalSale>() {
      // UPDATE OR REPLACE updates the row matched by the WHERE clause. If the new values clash
      // with a uniqueness constraint, SQLite deletes the conflicting rows instead of aborting the
      // update.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `InternalSale` SET `id` = ?,`dirtyStatus` = ?,`targetExploitationId` = ?,`date` = ? WHERE `id` = ?"

      // Positions 1 to 4 fill the SET list in column order and position 5 fills the WHERE id.
      // Adding a column means shifting the WHERE binding to the next index.
      protected override fun bind(statement: SQLiteStatement, entity: InternalSale) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        statement.bindText(3, entity.targetExploitationId)
        val _tmpDate: String? = net.zalvitro.data.room.converters.TimeConverters.toLocalDateString(entity.date)
        if (_tmpDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDate)
        }
        // The WHERE placeholder gets the same entity.id as position 1, so the row is found by its
        // current id and that id is written back unchanged.
        statement.bindText(5, entity.id)
      }
    }
  }

  /**
   * performSuspending runs with readOnly false and inTransaction true, so the insert gets a
   * writable connection inside a transaction.
   */
  public override suspend fun insert(sale: InternalSale): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInternalSale.insert(_connection, sale)
  }

  /**
   * The adapter inserts the list element by element within one transaction. If one element throws,
   * the transaction is not committed and none of the list is kept. An empty list runs no
   * statement.
   */
  public override suspend fun insertAll(sale: List<InternalSale>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInternalSale.insert(_connection, sale)
  }

  /**
   * The row is matched only by sale.id. If no row has that id, nothing changes and no error is
   * raised.
   */
  public override suspend fun delete(sale: InternalSale): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfInternalSale.handle(_connection, sale)
  }

  /**
   * Rewrites the row with internalSale.id. If no such row exists, nothing is inserted and the call
   * has no effect.
   */
  public override suspend fun update(internalSale: InternalSale): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInternalSale.handle(_connection, internalSale)
  }

  /**
   * handleMultiple runs the update statement once per list element, all inside the single
   * transaction opened by performSuspending.
   */
  public override suspend fun updateAll(sales: List<InternalSale>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInternalSale.handleMultiple(_connection, sales)
  }

  /**
   * Runs read-only without a transaction. LIMIT 1 stops after the first matching row, and the
   * result is null when no row has the given id.
   */
  public override suspend fun getById(id: String): InternalSale? {
    val _sql: String = "SELECT * FROM internalSale WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name because the order of SELECT * follows the table
        // definition. getColumnIndexOrThrow fails the call if a column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        // Set on both branches below, so it is null exactly when step() finds no row.
        val _result: InternalSale?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String
          _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          // The sale's date is non-nullable. A NULL date column, or text that parseLocalDate turns
          // into null, makes error() throw IllegalStateException, so the whole call fails instead
          // of skipping that row.
          val _tmpDate_: LocalDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmpDate) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          _result = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate_)
        } else {
          _result = null
        }
        // The value is returned from the performSuspending block, not from getById itself. The
        // finally block still closes the statement first.
        return@performSuspending _result
      } finally {
        // Runs on every path, including when a column lookup or the date check throws, so the
        // prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in the table. The query has no ORDER BY, so the list follows whatever order
   * SQLite yields.
   */
  public override suspend fun getAll(): List<InternalSale> {
    val _sql: String = "SELECT * FROM internalSale"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        // Stays empty when the table has no rows, so an empty table gives an empty list rather
        // than null.
        val _result: MutableList<InternalSale> = mutableListOf()
        while (_stmt.step()) {
          val _item: InternalSale
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String
          _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          // The date check matches getById: a single row with a NULL or unparsable date aborts the
          // whole read, and no partial list is returned.
          val _tmpDate_: LocalDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmpDate) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          _item = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate_)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact integer match on dirtyStatus. For example, status 1 returns only rows stored with 1, not
   * rows with any other nonzero value.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<InternalSale> {
    val _sql: String = "SELECT * FROM internalSale WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int is widened to Long for binding, and the comparison in SQL is done on that
        // integer value.
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<InternalSale> = mutableListOf()
        while (_stmt.step()) {
          val _item: InternalSale
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String
          _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpDate_: LocalDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmpDate) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          _item = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate_)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only the given ids whose row has dirtyStatus 0. Ids with no row in the table, or with a
   * nonzero status, are left out of the result.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM InternalSale WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one comma-separated ? per id. For ids ["a","b","c"] the SQL becomes "… WHERE id IN
    // (?,?,?) AND dirtyStatus=0". The text is built before performSuspending because it depends
    // only on the list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at index 1, so each placeholder gets the element at
        // the same position. The number of bindings always equals the number of placeholders built
        // above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        // Each matching table row is returned once. Listing the same id twice in the input does
        // not produce a duplicate in the result.
        while (_stmt.step()) {
          val _item_1: String
          // Only column 0 exists because the query selects id alone.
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
   * The complement of findCleanIds over the same input: ids whose row holds any nonzero
   * dirtyStatus. Together the two calls split the ids that exist in the table into two disjoint
   * lists.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM InternalSale WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The != test also matches values other than 1. A row stored with 2 counts here, unlike
    // getByDirtyStatus(1).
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
   * Returns ids of every row whose dirtyStatus is anything except 2, so rows with 0 are included,
   * unlike findDirtyIds. For rows with statuses 0, 1 and 2, the first two ids are returned.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM InternalSale WHERE dirtyStatus!=2"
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

  /**
   * A sale is returned when at least one of its event groups has an event whose vaca species is
   * listed in selectedspecie. Because EXISTS stops at the first match, each sale appears once
   * however many animals match. An empty selectedspecie table makes the result empty.
   */
  public override suspend fun findInternalSalesForSelectedSpecies(): List<SaleWithDate> {
    // The subquery is tied to the outer row through internalsale.id = eventgroup.internalsaleId.
    // Without that condition, every sale would match as soon as any event group matched.
    val _sql: String = "SELECT * FROM internalsale internalsale WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND internalsale.id = eventgroup.internalsaleId )"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<SaleWithDate> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleWithDate
          val _tmpSale: InternalSale
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String
          _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpDate_: LocalDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmpDate) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          _tmpSale = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate_)
          // SaleWithDate is built from the InternalSale alone. No second query runs for it in this
          // method.
          _item = SaleWithDate(_tmpSale)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getById, this has no LIMIT and returns a list: empty when no row matches, otherwise one
   * SaleWithDate per matching row.
   */
  public override suspend fun findInternalSaleById(id: String): List<SaleWithDate> {
    val _sql: String = "SELECT * FROM internalsale internalsale WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<SaleWithDate> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleWithDate
          val _tmpSale: InternalSale
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String
          _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpDate_: LocalDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmpDate) ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          _tmpSale = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate_)
          _item = SaleWithDate(_tmpSale)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one AnimalDetail per vaca that has an event in an event group of the given sale. The
   * outer IN removes duplicates, so a vaca with three events in the sale still appears once.
   * performSuspending is read-only but runs in a transaction, so the main query and every relation
   * query below read the same state.
   */
  public override suspend fun findVacasByInternalSaleId(id: String): List<AnimalDetail> {
    val _sql: String = "SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.internalsaleId = ?)"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Looked up by name because SELECT * returns the Vaca table in its declared order. These
        // indices are reused by both passes over the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
        val _columnIndexOfPregnant: Int = getColumnIndexOrThrow(_stmt, "pregnant")
        val _columnIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
        val _columnIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
        val _columnIndexOfNfcTagId: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
        val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
        // Each map is keyed by a foreign-key value, with null as a placeholder. The load helpers
        // later replace the placeholder with the fetched row. A key whose row does not exist keeps
        // null, and the matching AnimalDetail field ends up null.
        val _collectionFather: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionHerd: MutableMap<String, Herd?> = mutableMapOf<String, Herd?>()
        val _collectionRace: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
        val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
        val _collectionAnimals: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf<String, ConsolidatedAnimalDetail?>()
        // Keyed by the vaca's own id, because tags are linked through the VacaTag junction table
        // rather than a column on vaca.
        val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf<String, MutableList<Tag>>()
        // The first pass only gathers keys. Using maps collapses repeats: if three vacas have
        // fatherId "F1" and one has NULL, _collectionFather holds the single key "F1" and
        // loadVacas fetches it once.
        while (_stmt.step()) {
          if (!_stmt.isNull(_columnIndexOfFatherId)) {
            val _tmpKey: String
            _tmpKey = _stmt.getText(_columnIndexOfFatherId)
            _collectionFather.put(_tmpKey, null)
          }
          if (!_stmt.isNull(_columnIndexOfMotherId)) {
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_columnIndexOfMotherId)
            _collectionMother.put(_tmpKey_1, null)
          }
          if (!_stmt.isNull(_columnIndexOfHerdId)) {
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(_columnIndexOfHerdId)
            _collectionHerd.put(_tmpKey_2, null)
          }
          if (!_stmt.isNull(_columnIndexOfRaceId)) {
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(_columnIndexOfRaceId)
            _collectionRace.put(_tmpKey_3, null)
          }
          if (!_stmt.isNull(_columnIndexOfExploitationId)) {
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(_columnIndexOfExploitationId)
            _collectionExploitation.put(_tmpKey_4, null)
          }
          if (!_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
            _collectionAnimals.put(_tmpKey_5, null)
          }
          // The tag key is the vaca id, which is non-null, so it is read without the isNull check
          // used for the optional foreign keys above.
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfId)
          // Every vaca gets an empty list before loading. In the second pass, getValue then finds
          // a list even for a vaca with no tags, which yields an empty tag list rather than an
          // exception.
          if (!_collectionTags.containsKey(_tmpKey_6)) {
            _collectionTags.put(_tmpKey_6, mutableListOf<Tag>())
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound sale id. The
        // second loop can therefore reread the same rows without preparing the query again. This
        // must happen before that loop starts.
        _stmt.reset()
        // Fathers and mothers are loaded into separate maps even though both come from the Vaca
        // table. An id used as both father and mother is therefore fetched twice.
        loadVacas(_connection, _collectionFather)
        loadVacas(_connection, _collectionMother)
        loadHerds(_connection, _collectionHerd)
        loadRaces(_connection, _collectionRace)
        loadExploitations(_connection, _collectionExploitation)
        // loadAnimalDetails runs its own nested loads, so each ConsolidatedAnimalDetail already
        // carries its race, farm, scores and parents before the second pass reads it.
        loadAnimalDetails(_connection, _collectionAnimals)
        // Runs last among the loads. Each helper only writes into the map it receives, so the
        // order between them does not change the result.
        loadTags(_connection, _collectionTags)
        val _result: MutableList<AnimalDetail> = mutableListOf()
        // The second pass rebuilds each vaca from its columns and then attaches the related
        // objects filled in by the helpers above.
        while (_stmt.step()) {
          val _item: AnimalDetail
          val _tmpVaca: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          // The birth date is nullable on Vaca. A NULL column gives null text, which is passed to
          // parseLocalDate, and its result is kept without a non-null check, unlike the sale's
          // date.
          _tmpBirthDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // Stored as an integer code. A NULL column skips the converter and leaves gender null.
          _tmpGender = _tmp_1?.let { net.zalvitro.data.room.converters.ModelConverters.toGender(it) }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_2?.let { net.zalvitro.data.room.converters.ModelConverters.toVacaState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_3?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          // Integer flags become Booleans: 0 gives false, any other value such as 1 or 5 gives
          // true, and NULL gives null.
          _tmpPregnant = _tmp_4?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          _tmpStage = _tmp_8?.let { net.zalvitro.data.room.converters.ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          // Species is read without an isNull check because it is non-nullable on Vaca. The
          // integer is passed straight to ModelConverters.toSpecies.
          _tmpSpecies = net.zalvitro.data.room.converters.ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCoatColor: CoatColor?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_9?.let { net.zalvitro.data.room.converters.ModelConverters.toCoatColor(it) }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          // Arguments are positional and must follow the order of the Vaca constructor parameters.
          // A new column needs its temporary value inserted at the matching position.
          _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // Each relation lookup rereads its foreign-key column from the current row instead of
          // reusing the value read a few lines earlier, then looks it up in the map filled between
          // the passes.
          val _tmpFather_1: Vaca?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_7 != null) {
            // Returns the loaded Vaca, or null when loadVacas found no row for that id or returned
            // early because the id column was missing.
            _tmpFather_1 = _collectionFather[_tmpKey_7]
          } else {
            _tmpFather_1 = null
          }
          val _tmpMother_1: Vaca?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_8 != null) {
            _tmpMother_1 = _collectionMother[_tmpKey_8]
          } else {
            _tmpMother_1 = null
          }
          val _tmpHerd: Herd?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfHerdId)
          }
          if (_tmpKey_9 != null) {
            _tmpHerd = _collectionHerd[_tmpKey_9]
          } else {
            _tmpHerd = null
          }
          val _tmpRace: Race?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpKey_10 != null) {
            _tmpRace = _collectionRace[_tmpKey_10]
          } else {
            _tmpRace = null
          }
          val _tmpExploitation: Exploitation?
          val _tmpKey_11: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpKey_11 = null
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfExploitationId)
          }
          if (_tmpKey_11 != null) {
            _tmpExploitation = _collectionExploitation[_tmpKey_11]
          } else {
            _tmpExploitation = null
          }
          val _tmpAnimals: ConsolidatedAnimalDetail?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          if (_tmpKey_12 != null) {
            _tmpAnimals = _collectionAnimals[_tmpKey_12]
          } else {
            _tmpAnimals = null
          }
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_13: String
          _tmpKey_13 = _stmt.getText(_columnIndexOfId)
          // getValue never misses here, because the first pass put every vaca id of this same
          // result into _collectionTags.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_13)
          // The tag list is the same list instance that loadTags filled, not a copy made at this
          // point.
          _item = AnimalDetail(_tmpVaca,_tmpFather_1,_tmpMother_1,_tmpHerd,_tmpRace,_tmpExploitation,_tmpAnimals,_tmpTagsCollection)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every InternalSale whose id is in the list with one statement, inside a writable
   * transaction. Ids with no row are ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM InternalSale WHERE id IN (")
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
        // One step executes the DELETE. Its return value is ignored because a DELETE produces no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each map value with the Vaca whose id equals the key. An empty map returns before any
   * SQL is built. A map with more than 999 keys is handed to recursiveFetchMap, which calls this
   * method on chunks of at most 999 keys and copies the results back, keeping each IN list within
   * 999 bound parameters. The false flag marks values that are single objects rather than lists.
   */
  private fun loadVacas(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVacas(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is bound with every map key in the map's iteration order, one per placeholder.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the column is absent. In that case the method returns early
      // and every map value stays null, and the finally block still closes the statement.
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      // Fixed positions follow the explicit column list in the SELECT above. Reordering that list
      // requires renumbering these indices to match.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfPoultryNumber: Int = 2
      val _columnIndexOfCode: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfGender: Int = 5
      val _columnIndexOfRaceId: Int = 6
      val _columnIndexOfBornPlace: Int = 7
      val _columnIndexOfExploitationId: Int = 8
      val _columnIndexOfMotherId: Int = 9
      val _columnIndexOfFatherId: Int = 10
      val _columnIndexOfState: Int = 11
      val _columnIndexOfDescription: Int = 12
      val _columnIndexOfFucked: Int = 13
      val _columnIndexOfPregnant: Int = 14
      val _columnIndexOfSick: Int = 15
      val _columnIndexOfMissingEarTag: Int = 16
      val _columnIndexOfNfcTagId: Int = 17
      val _columnIndexOfHerdId: Int = 18
      val _columnIndexOfOfficialBirthDate: Int = 19
      val _columnIndexOfColorTag: Int = 20
      val _columnIndexOfStage: Int = 21
      val _columnIndexOfSpecies: Int = 22
      val _columnIndexOfCoatColor: Int = 23
      val _columnIndexOfTransponderCode: Int = 24
      val _columnIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        // Only rows whose id is a requested key are stored. Any other row the query returns is
        // skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item: Vaca?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = _tmp_1?.let { net.zalvitro.data.room.converters.ModelConverters.toGender(it) }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_2?.let { net.zalvitro.data.room.converters.ModelConverters.toVacaState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_3?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          _tmpStage = _tmp_8?.let { net.zalvitro.data.room.converters.ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          _tmpSpecies = net.zalvitro.data.room.converters.ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCoatColor: CoatColor?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_9?.let { net.zalvitro.data.room.converters.ModelConverters.toCoatColor(it) }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          _item = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // Replaces the null placeholder for that key. A key with no matching row keeps its null.
          _map[_tmpKey] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same batched pattern as loadVacas, for Herd rows keyed by id. location is read as non-null
   * text, and color and locationType may be NULL.
   */
  private fun loadHerds(_connection: SQLiteConnection, _map: MutableMap<String, Herd?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfLocation: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfLocationType: Int = 4
      val _columnIndexOfArchived: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item: Herd?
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
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfLocationType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfLocationType).toInt()
          }
          // A NULL locationType skips the converter and stays null. Otherwise the integer code
          // goes through ModelConverters.toLocationType.
          _tmpLocationType = _tmp?.let { net.zalvitro.data.room.converters.ModelConverters.toLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfArchived).toInt()
          // archived is a non-nullable Boolean, so 0 becomes false and any other integer becomes
          // true. There is no null branch here.
          _tmpArchived = _tmp_1 != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _map[_tmpKey] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern for Race rows. Here species is nullable, so a NULL column gives a null Species,
   * unlike the non-null species on Vaca and ConsolidatedAnimal.
   */
  private fun loadRaces(_connection: SQLiteConnection, _map: MutableMap<String, Race?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadRaces(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfDibCode: Int = 3
      val _columnIndexOfCodeFr: Int = 4
      val _columnIndexOfTextFr: Int = 5
      val _columnIndexOfSpecies: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        // Same filter as the other helpers: only requested ids replace their placeholders.
        if (_map.containsKey(_tmpKey)) {
          val _item: Race?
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
          _tmpSpecies = _tmp?.let { net.zalvitro.data.room.converters.ModelConverters.toSpecies(it) }
          _item = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _map[_tmpKey] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern for Exploitation. owned and external are non-nullable flags, while each
   * import-finished flag is nullable. The four import timestamps are parsed with parseInstant, and
   * a NULL column passes through as null.
   */
  private fun loadExploitations(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadExploitations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Fifteen columns are selected, and the fixed indices 0 to 14 below follow this exact order.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfCode: Int = 2
      val _columnIndexOfShortCode: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfOwned: Int = 5
      val _columnIndexOfExternal: Int = 6
      val _columnIndexOfLastImport: Int = 7
      val _columnIndexOfImportFinished: Int = 8
      val _columnIndexOfHorseLastImport: Int = 9
      val _columnIndexOfHorseImportFinished: Int = 10
      val _columnIndexOfSheepLastImport: Int = 11
      val _columnIndexOfSheepImportFinished: Int = 12
      val _columnIndexOfGoatLastImport: Int = 13
      val _columnIndexOfGoatImportFinished: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item: Exploitation?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpShortCode: String?
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfOwned).toInt()
          _tmpOwned = _tmp != 0
          val _tmpExternal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfExternal).toInt()
          _tmpExternal = _tmp_1 != 0
          val _tmpLastImport: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfLastImport)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfLastImport)
          }
          // parseInstant receives null for a NULL column, and its result is stored without a
          // non-null check because lastImport is nullable.
          _tmpLastImport = net.zalvitro.data.room.converters.TimeConverters.parseInstant(_tmp_2)
          val _tmpImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
          }
          _tmpImportFinished = _tmp_3?.let { it != 0 }
          val _tmpHorseLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = net.zalvitro.data.room.converters.TimeConverters.parseInstant(_tmp_4)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfHorseImportFinished)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfHorseImportFinished).toInt()
          }
          _tmpHorseImportFinished = _tmp_5?.let { it != 0 }
          val _tmpSheepLastImport: Instant?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfSheepLastImport)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfSheepLastImport)
          }
          _tmpSheepLastImport = net.zalvitro.data.room.converters.TimeConverters.parseInstant(_tmp_6)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfSheepImportFinished)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfSheepImportFinished).toInt()
          }
          _tmpSheepImportFinished = _tmp_7?.let { it != 0 }
          val _tmpGoatLastImport: Instant?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfGoatLastImport)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfGoatLastImport)
          }
          _tmpGoatLastImport = net.zalvitro.data.room.converters.TimeConverters.parseInstant(_tmp_8)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_9?.let { it != 0 }
          _item = Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          _map[_tmpKey] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern for ConsolidatedFarm, called only from loadAnimalDetails to fill each detail's
   * farm. farmerAssociationId is read as non-null text.
   */
  private fun loadConsolidatedFarms(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedFarm?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadConsolidatedFarms(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfFarmerAssociationId: Int = 2
      val _columnIndexOfCode: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfShortCode: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item: ConsolidatedFarm?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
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
          _item = ConsolidatedFarm(_tmpId,_tmpDirtyStatus,_tmpFarmerAssociationId,_tmpCode,_tmpName,_tmpShortCode)
          _map[_tmpKey] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads a one-to-many relation: each map value is a list that collects every score row whose
   * animalId equals the key. For example, an animal with three score rows gets a list of three.
   * recursiveFetchMap is called with true because the values are lists.
   */
  private fun loadConsolidatedAnimalScores(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadConsolidatedAnimalScores(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      // The key column is animalId, not id, because scores point to their animal through that
      // column.
      val _keyIndex: Int = getColumnIndex(_stmt, "animalId")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfAnimalId: Int = 2
      val _columnIndexOfDate: Int = 3
      val _columnIndexOfScore: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        // A null here means the row belongs to an animal that was not requested, so the row is
        // skipped. Several rows with the same key all append to the same list.
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = _map[_tmpKey]
        if (_tmpRelation != null) {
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
          // A score's date is non-nullable. A NULL or unparsable value makes error() throw, and
          // that aborts the whole findVacasByInternalSaleId call, not just this score.
          _tmpDate = net.zalvitro.data.room.converters.TimeConverters.parseInstant(_tmp) ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads plain ConsolidatedAnimal rows for the mother and father maps of loadAnimalDetails. It
   * attaches no relations of its own, so parents carry no race, farm, scores or grandparents.
   */
  private fun loadConsolidatedAnimals(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedAnimal?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadConsolidatedAnimals(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfCode: Int = 2
      val _columnIndexOfName: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfRaceId: Int = 5
      val _columnIndexOfFarmerAssociationId: Int = 6
      val _columnIndexOfConsolidatedAnimalValidator: Int = 7
      val _columnIndexOfFarmId: Int = 8
      val _columnIndexOfRacePoints: Int = 9
      val _columnIndexOfCalvingIntervalDays: Int = 10
      val _columnIndexOfCalvingEase: Int = 11
      val _columnIndexOfMotherId: Int = 12
      val _columnIndexOfFatherId: Int = 13
      val _columnIndexOfDnaTested: Int = 14
      val _columnIndexOfGender: Int = 15
      val _columnIndexOfSpecies: Int = 16
      val _columnIndexOfCurrentAnimalId: Int = 17
      val _columnIndexOfConsolidationOrigin: Int = 18
      val _columnIndexOfValidation: Int = 19
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_keyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item: ConsolidatedAnimal?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          // Validator, gender, species, origin and validation are non-nullable, so their integers
          // are read directly and passed to the converters without an isNull check.
          _tmpConsolidatedAnimalValidator = net.zalvitro.data.room.converters.ModelConverters.toAnimalValidator(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = net.zalvitro.data.room.converters.ModelConverters.toGender(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = net.zalvitro.data.room.converters.ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = net.zalvitro.data.room.converters.ModelConverters.toConsolidationOrigin(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: ValidationStatus
          _tmpValidation = net.zalvitro.data.room.converters.ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          _item = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          _map[_tmpKey] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each map value with a ConsolidatedAnimalDetail keyed by ConsolidatedAnimal id. It
   * selects the same columns as loadConsolidatedAnimals, but also loads race, farm, scores and
   * both parents through a first pass over keys, a reset, batched helper calls, and a second pass
   * that builds each detail.
   */
  private fun loadAnimalDetails(_connection: SQLiteConnection,
      _map: MutableMap<String, ConsolidatedAnimalDetail?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadAnimalDetails(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      val _keyIndex: Int = getColumnIndex(_stmt, "id")
      if (_keyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfCode: Int = 2
      val _columnIndexOfName: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfRaceId: Int = 5
      val _columnIndexOfFarmerAssociationId: Int = 6
      val _columnIndexOfConsolidatedAnimalValidator: Int = 7
      val _columnIndexOfFarmId: Int = 8
      val _columnIndexOfRacePoints: Int = 9
      val _columnIndexOfCalvingIntervalDays: Int = 10
      val _columnIndexOfCalvingEase: Int = 11
      val _columnIndexOfMotherId: Int = 12
      val _columnIndexOfFatherId: Int = 13
      val _columnIndexOfDnaTested: Int = 14
      val _columnIndexOfGender: Int = 15
      val _columnIndexOfSpecies: Int = 16
      val _columnIndexOfCurrentAnimalId: Int = 17
      val _columnIndexOfConsolidationOrigin: Int = 18
      val _columnIndexOfValidation: Int = 19
      // These maps are local to this call. A race already fetched by findVacasByInternalSaleId for
      // the vaca itself is fetched again here if a consolidated animal refers to it.
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
      val _collectionFarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf<String, ConsolidatedFarm?>()
      val _collectionScores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> = mutableMapOf<String, MutableList<ConsolidatedAnimalScore>>()
      val _collectionMother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf<String, ConsolidatedAnimal?>()
      val _collectionFather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf<String, ConsolidatedAnimal?>()
      // The first pass only records foreign keys and the animal ids needed for the score lists. It
      // builds no objects.
      while (_stmt.step()) {
        if (!_stmt.isNull(_columnIndexOfRaceId)) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfRaceId)
          _collectionRace.put(_tmpKey, null)
        }
        if (!_stmt.isNull(_columnIndexOfFarmId)) {
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfFarmId)
          _collectionFarm.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        // Every selected animal gets an empty score list, so getValue in the second pass always
        // finds one, even for animals without scores.
        if (!_collectionScores.containsKey(_tmpKey_2)) {
          _collectionScores.put(_tmpKey_2, mutableListOf<ConsolidatedAnimalScore>())
        }
        if (!_stmt.isNull(_columnIndexOfMotherId)) {
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfMotherId)
          _collectionMother.put(_tmpKey_3, null)
        }
        if (!_stmt.isNull(_columnIndexOfFatherId)) {
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfFatherId)
          _collectionFather.put(_tmpKey_4, null)
        }
      }
      // The statement is rewound with its bindings kept, so the second loop sees the same rows
      // after the nested loads have run on other statements of the same connection.
      _stmt.reset()
      loadRaces(_connection, _collectionRace)
      loadConsolidatedFarms(_connection, _collectionFarm)
      loadConsolidatedAnimalScores(_connection, _collectionScores)
      // Parents are loaded as plain ConsolidatedAnimal objects through loadConsolidatedAnimals, so
      // the recursion stops after one level.
      loadConsolidatedAnimals(_connection, _collectionMother)
      loadConsolidatedAnimals(_connection, _collectionFather)
      while (_stmt.step()) {
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_keyIndex)
        // Uses _keyIndex, which found the id column by name, to skip rows not requested by the
        // caller's map.
        if (_map.containsKey(_tmpKey_5)) {
          val _item: ConsolidatedAnimalDetail?
          val _tmpAnimal: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = net.zalvitro.data.room.converters.TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          _tmpConsolidatedAnimalValidator = net.zalvitro.data.room.converters.ModelConverters.toAnimalValidator(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = net.zalvitro.data.room.converters.ModelConverters.toGender(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = net.zalvitro.data.room.converters.ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = net.zalvitro.data.room.converters.ModelConverters.toConsolidationOrigin(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: ValidationStatus
          _tmpValidation = net.zalvitro.data.room.converters.ModelConverters.toValidationStatus(_stmt.getLong(_columnIndexOfValidation).toInt())
          // Positional arguments must follow the ConsolidatedAnimal constructor order. The same
          // order is used in loadConsolidatedAnimals.
          _tmpAnimal = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          val _tmpRace_1: Race?
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpKey_6 != null) {
            _tmpRace_1 = _collectionRace[_tmpKey_6]
          } else {
            _tmpRace_1 = null
          }
          val _tmpFarm: ConsolidatedFarm?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfFarmId)
          }
          if (_tmpKey_7 != null) {
            _tmpFarm = _collectionFarm[_tmpKey_7]
          } else {
            _tmpFarm = null
          }
          val _tmpScoresCollection: MutableList<ConsolidatedAnimalScore>
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(_columnIndexOfId)
          // The key is always present because the first pass added every id from this result to
          // _collectionScores.
          _tmpScoresCollection = _collectionScores.getValue(_tmpKey_8)
          val _tmpMother_1: ConsolidatedAnimal?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_9 != null) {
            _tmpMother_1 = _collectionMother[_tmpKey_9]
          } else {
            _tmpMother_1 = null
          }
          val _tmpFather_1: ConsolidatedAnimal?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_10 != null) {
            _tmpFather_1 = _collectionFather[_tmpKey_10]
          } else {
            _tmpFather_1 = null
          }
          // A missing race, farm or parent row leaves that field null, while the score list is
          // never null.
          _item = ConsolidatedAnimalDetail(_tmpAnimal,_tmpRace_1,_tmpFarm,_tmpScoresCollection,_tmpMother_1,_tmpFather_1)
          _map[_tmpKey_5] = _item
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads a many-to-many relation through the VacaTag junction table, appending each linked Tag to
   * the list of its vacaId. A vaca linked to T1 and T2 gets two tags. The inner join drops
   * junction rows whose tagId has no Tag row. recursiveFetchMap gets true because the values are
   * lists.
   */
  private fun loadTags(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Tag>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadTags(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_mapKey: String in _map.keys) {
      _stmt.bindText(_argIndex, _mapKey)
      _argIndex++
    }
    try {
      // vacaId is the fifth selected column, so its index is fixed at 4 with no name lookup, and
      // the Tag columns take positions 0 to 3.
      val _itemKeyIndex: Int = 4
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfColor: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows for vacas not in the map are skipped. A tag linked to two requested vacas becomes a
        // separate Tag object in each of their lists.
        val _tmpRelation: MutableList<Tag>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Both functions report an empty list of required type converters. getRequiredConverters simply
   * returns the result of getRequiredTypeConverters. The TimeConverters and ModelConverters used
   * above are called directly by their qualified names.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = getRequiredTypeConverters()
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
