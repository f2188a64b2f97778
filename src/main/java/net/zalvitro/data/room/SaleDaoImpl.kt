/*
 * Stores and reads Sale rows through Room's SQLite driver API, and assembles sales and the animals
 * tied to them together with their related rows. Each public method builds or holds one SQL
 * string, passes a block to performSuspending, and inside it prepares a statement, binds
 * parameters, steps through rows and closes the statement in a finally block. Writes are handed to
 * the three adapter fields. Relation queries run two passes over one statement: the first gathers
 * foreign keys into maps of null or empty-list placeholders, the private fetch methods fill those
 * maps with IN queries, and the second pass, after reset, pairs each row with its filled entries.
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
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Sale
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.Species as AnimalSpeciesType
import net.zalvitro.models.enums.VacaState as AnimalStateType
import net.zalvitro.models.enums.CoatColor as CoatColorType
import net.zalvitro.models.enums.AnimalValidator as ConsolidationLevelType
import net.zalvitro.models.enums.ConsolidationOrigin as ConsolidationMethodType
import net.zalvitro.models.enums.EventType as EventGroupType
import net.zalvitro.models.enums.Gender as GenderType
import net.zalvitro.models.enums.ValidationStatus as HealthStatusType
import net.zalvitro.models.enums.LocationType as NameStrategyType
import net.zalvitro.models.enums.Stage as S4DType

/**
 * Silences naming and cast warnings for the underscore-prefixed locals, functions and fields used
 * throughout the class.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "FunctionName", "LocalVariableName",
    "RemoveRedundantQualifierName"
)
/**
 * The opt-in is needed because kotlin.time.Instant, used for EventGroup and
 * ConsolidatedAnimalScore dates and for Exploitation import times, is marked experimental.
 */
@OptIn(ExperimentalTime::class)
public class SaleDaoImpl(
    __db: RoomDatabase,
) : SaleDao {
  /**
   * Database handle used by every method; no connection is held between calls, because each query
   * or write borrows one from it through performSuspending for the length of its block.
   */
  private val __db: RoomDatabase

  /**
   * The constructor parameter has the same name as the property, so the property is assigned
   * explicitly through this.
   */
  init {
    this.__db = __db
  }

  /**
   * The three adapters are created once per DAO instance and reused by every insert, delete and
   * update call; the statements they run are defined in those adapter classes.
   */
  private val __insertAdapterOfSale: EntityInsertAdapter<Sale> = SalePurchaseInsertAdapter()

  private val __deleteAdapterOfSale: EntityDeleteOrUpdateAdapter<Sale> = SaleDeleteAdapter()

  private val __updateAdapterOfSale: EntityDeleteOrUpdateAdapter<Sale> = SaleUpdateAdapter()

  /**
   * Every write passes read-only false and transaction true, so the adapter runs on a writable
   * connection inside a transaction, and an exception thrown in the block ends that transaction
   * without committing it.
   */
  public override suspend fun insert(sale: Sale): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSale.insert(_connection, sale)
  }

  /**
   * The whole list goes through the insert adapter inside the single transaction opened here, so
   * if one element fails, the elements inserted before it are not committed either.
   */
  public override suspend fun insertAll(sales: List<Sale>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSale.insert(_connection, sales)
  }

  /**
   * The delete adapter decides which row matches the given Sale; like the other writes, it runs on
   * a writable connection inside a transaction.
   */
  public override suspend fun delete(sale: Sale): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSale.handle(_connection, sale)
  }

  public override suspend fun update(purchase: Sale): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSale.handle(_connection, purchase)
  }

  /**
   * handleMultiple applies the update adapter to each element within the one transaction opened
   * here, so a failure on a later element also leaves the earlier updates uncommitted.
   */
  public override suspend fun updateAll(sales: List<Sale>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSale.handleMultiple(_connection, sales)
  }

  /**
   * Returns the Sale whose id matches, or null when no row does; LIMIT 1 makes SQLite stop after
   * the first match.
   */
  public override suspend fun getById(id: String): Sale? {
    val _sql: String = "SELECT * FROM sale WHERE id == ? LIMIT 1"
    // Read-only and without a transaction, because only one statement runs and no second query has
    // to agree with it.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite binding positions start at 1, while the column positions later passed to getText
        // and getLong start at 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Positions are resolved by column name from the SELECT * result, so a different column
        // order in the table still maps correctly; a missing column throws here, before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: Sale?
        if (_stmt.step()) {
          // dirtyStatus is read as a Long and narrowed to Int, targetExploitationId stays null
          // when the column is NULL, and the date text goes through TimeConverters.parseLocalDate;
          // if that yields null, error throws IllegalStateException, so a stored row without a
          // usable date fails the call instead of being returned as null.
          _result = Sale(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfTargetExploitationId)) null else _stmt.getText(_columnIndexOfTargetExploitationId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate))
              ?:error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL."))
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or the date
        // check throws.
        _stmt.close()
      }
    }
  }

  /**
   * Loads every Sale; the query has no ORDER BY, so the list follows whatever order SQLite
   * returns, and an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<Sale> {
    val _sql: String = "SELECT * FROM sale"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<Sale> = mutableListOf()
        // step returns true once per row and false after the last; a single row with an unusable
        // date throws and aborts the whole list, not just that row.
        while (_stmt.step()) {
          val _item: Sale = Sale(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfTargetExploitationId)) null else _stmt.getText(_columnIndexOfTargetExploitationId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate))
              ?:error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL."))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches dirtyStatus by exact equality, so passing 1 returns only rows stored with 1, and a
   * value no row has gives an empty list.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Sale> {
    val _sql: String = "SELECT * FROM sale WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int is widened to Long because bindLong is the integer binding the statement offers.
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<Sale> = mutableListOf()
        while (_stmt.step()) {
          val _item: Sale = Sale(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfTargetExploitationId)) null else _stmt.getText(_columnIndexOfTargetExploitationId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate))
              ?:error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL."))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids from allIds whose row exists and has dirtyStatus 0; ids without a row are
   * simply absent from the result, and the result order follows SQLite rather than the order of
   * allIds.
   */
  public override suspend fun findCleanIds(allIds: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Sale WHERE id IN (")
    val _inputSize: Int = allIds.size
    // appendPlaceholders writes one ? per element, separated by commas; for three ids the SQL
    // becomes SELECT id FROM Sale WHERE id IN (?,?,?) AND dirtyStatus=0. The string is built
    // before performSuspending because its shape depends only on the list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bindings follow list order, so the first id fills placeholder 1, the second placeholder
        // 2, and so on up to allIds.size.
        for (_item: String in allIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        // Only id is selected, so it is always column 0 and no name lookup is needed.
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
   * Counterpart of findCleanIds with the opposite test: for the same input, its result and the one
   * from findCleanIds share no id, and together they cover every input id that has a row.
   */
  public override suspend fun findDirtyIds(allIds: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Sale WHERE id IN (")
    val _inputSize: Int = allIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in allIds) {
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
   * Takes no input list and returns the id of every row whose dirtyStatus is anything other than
   * 2.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM Sale WHERE dirtyStatus!=2"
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
   * Returns one sale paired with every event group whose saleId equals its id, or null when the
   * sale does not exist.
   */
  public override suspend fun findSaleWithEventGroups(saleId: String): SaleWithEventGroups? {
    val _sql: String = "SELECT * FROM sale sale WHERE id = ? LIMIT 1"
    // Read-only inside a transaction, so the sale query, the event group query and the second pass
    // over the sale all see the same data.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, saleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroup>> = mutableMapOf()
        // First pass: registers the sale id with an empty list; with LIMIT 1 there is at most one
        // key, and the containsKey check keeps an existing list from being replaced.
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          if (!_collectionEventGroups.containsKey(_key)) {
            _collectionEventGroups.put(_key, mutableListOf())
          }
        }
        // reset rewinds the statement while keeping its binding, so the second pass reads the same
        // row again once the event groups are loaded.
        _stmt.reset()
        // Fills the list stored in the map in place; a sale with no event groups keeps its empty
        // list.
        fetchEventGroups(_connection, _collectionEventGroups)
        val _result: SaleWithEventGroups?
        if (_stmt.step()) {
          val _item_1: Sale
          _item_1 = Sale(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfTargetExploitationId)) null else _stmt.getText(_columnIndexOfTargetExploitationId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate))
              ?:error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL."))
          // getValue cannot throw here, because the first pass added an entry for every id that
          // this pass can read.
          val _tmpCollectionEventGroups: MutableList<EventGroup> =
              _collectionEventGroups.getValue(_stmt.getText(_columnIndexOfId))
          _result = SaleWithEventGroups(_item_1,_tmpCollectionEventGroups)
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
   * Returns each sale that has at least one event group with an event for a vaca whose species
   * appears in the selectedspecie table; EXISTS makes a sale appear once however many such events
   * it has.
   */
  public override suspend fun getActiveSales(): List<SaleItem> {
    val _sql: String = "SELECT * FROM sale sale WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND sale.id = eventgroup.saleId )"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<SaleItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleItem
          val _tmpSale: Sale
          _tmpSale = Sale(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfTargetExploitationId)) null else _stmt.getText(_columnIndexOfTargetExploitationId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate))
              ?:error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL."))
          // SaleItem wraps only the Sale; no relation maps are filled for it in this method.
          _item = SaleItem(_tmpSale)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter as getById, but without LIMIT, returning every matching row as a SaleItem, so an
   * id with no row gives an empty list.
   */
  public override suspend fun getSalesById(id: String): List<SaleItem> {
    val _sql: String = "SELECT * FROM sale sale WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTargetExploitationId: Int = getColumnIndexOrThrow(_stmt, "targetExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<SaleItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleItem
          val _tmpSale: Sale
          _tmpSale = Sale(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfTargetExploitationId)) null else _stmt.getText(_columnIndexOfTargetExploitationId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate))
              ?:error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL."))
          _item = SaleItem(_tmpSale)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an AnimalDetail for each vaca that has an event in an event group of the given sale.
   * The inner query can list a vaca once per matching event, but the outer IN selects each vaca
   * row at most once, so a vaca with three events in the sale still yields one result.
   */
  public override suspend fun getVacasForSale(saleId: String): List<AnimalDetail> {
    val _sql: String = "SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.saleId = ?)"
    // Read-only inside a transaction, so the main query and the seven relation lookups all read
    // one consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, saleId)
        // All 26 Vaca columns are resolved by name, so their positions in SELECT * need not follow
        // the constructor order used below.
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
        // Single-object relations start as id-to-null placeholders; the fetch methods overwrite
        // the entries whose rows they find, so an id with no matching row keeps null. Father and
        // mother use separate maps, so an id present in both is loaded twice.
        val _collectionFatherAnimal: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionMotherAnimal: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionHerd: MutableMap<String, Herd?> = mutableMapOf<String, Herd?>()
        val _collectionRace: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
        val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
        val _collectionConsolidatedAnimal: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf()
        // Tags are a one-to-many relation keyed by the vaca's own id, so the map holds one list
        // per vaca.
        val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf()
        // First pass: collects distinct keys. Two calves with the same father put the same key
        // twice, the map keeps one entry, and that father is loaded once and handed to both
        // results. NULL foreign keys add nothing.
        while (_stmt.step()) {
          val _key: String?
          _key = if (_stmt.isNull(_columnIndexOfFatherId)) null else _stmt.getText(_columnIndexOfFatherId)
          if (_key != null) {
            _collectionFatherAnimal.put(_key, null)
          }
          val _key_1: String?
          _key_1 = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
          if (_key_1 != null) {
            _collectionMotherAnimal.put(_key_1, null)
          }
          val _key_2: String?
          _key_2 = if (_stmt.isNull(_columnIndexOfHerdId)) null else _stmt.getText(_columnIndexOfHerdId)
          if (_key_2 != null) {
            _collectionHerd.put(_key_2, null)
          }
          val _key_3: String?
          _key_3 = if (_stmt.isNull(_columnIndexOfRaceId)) null else _stmt.getText(_columnIndexOfRaceId)
          if (_key_3 != null) {
            _collectionRace.put(_key_3, null)
          }
          val _key_4: String?
          _key_4 = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          if (_key_4 != null) {
            _collectionExploitation.put(_key_4, null)
          }
          val _key_5: String?
          _key_5 = if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) null else _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          if (_key_5 != null) {
            _collectionConsolidatedAnimal.put(_key_5, null)
          }
          val _key_6: String
          _key_6 = _stmt.getText(_columnIndexOfId)
          if (!_collectionTags.containsKey(_key_6)) {
            _collectionTags.put(_key_6, mutableListOf())
          }
        }
        // Every fetch must finish before the second pass, because that pass only reads the filled
        // maps and issues no queries of its own.
        _stmt.reset()
        fetchVacas(_connection, _collectionFatherAnimal)
        fetchVacas(_connection, _collectionMotherAnimal)
        fetchHerds(_connection, _collectionHerd)
        fetchRaces(_connection, _collectionRace)
        fetchExploitations(_connection, _collectionExploitation)
        fetchConsolidatedAnimalRelations(_connection, _collectionConsolidatedAnimal)
        fetchTags(_connection, _collectionTags)
        val _result: MutableList<AnimalDetail> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnimalDetail
          val _tmpVaca: Vaca
          // Builds the Vaca from the current row: nullable columns become null, flag columns
          // become Boolean by comparing the narrowed integer with 0, enum columns go through
          // ModelConverters, and species is converted without a NULL check, matching its non-null
          // parameter.
          _tmpVaca = Vaca(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
              if (_stmt.isNull(_columnIndexOfPoultryNumber)) null else _stmt.getText(_columnIndexOfPoultryNumber),
              if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)),
              if (_stmt.isNull(_columnIndexOfGender)) null else ModelConverters.toGenderType(_stmt.getLong(_columnIndexOfGender).toInt()),
              if (_stmt.isNull(_columnIndexOfRaceId)) null else _stmt.getText(_columnIndexOfRaceId),
              if (_stmt.isNull(_columnIndexOfBornPlace)) null else _stmt.getText(_columnIndexOfBornPlace),
              if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId),
              if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId),
              if (_stmt.isNull(_columnIndexOfFatherId)) null else _stmt.getText(_columnIndexOfFatherId),
              if (_stmt.isNull(_columnIndexOfState)) null else ModelConverters.toAnimalStateType(_stmt.getLong(_columnIndexOfState).toInt()),
              if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription),
              if (_stmt.isNull(_columnIndexOfFucked)) null else _stmt.getLong(_columnIndexOfFucked).toInt() != 0,
              if (_stmt.isNull(_columnIndexOfPregnant)) null else _stmt.getLong(_columnIndexOfPregnant).toInt() != 0,
              if (_stmt.isNull(_columnIndexOfSick)) null else _stmt.getLong(_columnIndexOfSick).toInt() != 0,
              if (_stmt.isNull(_columnIndexOfMissingEarTag)) null else _stmt.getLong(_columnIndexOfMissingEarTag).toInt() != 0,
              if (_stmt.isNull(_columnIndexOfNfcTagId)) null else _stmt.getText(_columnIndexOfNfcTagId),
              if (_stmt.isNull(_columnIndexOfHerdId)) null else _stmt.getText(_columnIndexOfHerdId),
              TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) null else _stmt.getText(_columnIndexOfOfficialBirthDate)),
              if (_stmt.isNull(_columnIndexOfColorTag)) null else _stmt.getLong(_columnIndexOfColorTag).toInt(),
              if (_stmt.isNull(_columnIndexOfStage)) null else ModelConverters.toS4DType(_stmt.getLong(_columnIndexOfStage).toInt()),
              ModelConverters.toAnimalSpeciesType(_stmt.getLong(_columnIndexOfSpecies).toInt()),
              if (_stmt.isNull(_columnIndexOfCoatColor)) null else ModelConverters.toCoatColorType(_stmt.getLong(_columnIndexOfCoatColor).toInt()),
              if (_stmt.isNull(_columnIndexOfTransponderCode)) null else _stmt.getText(_columnIndexOfTransponderCode),
              if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) null else _stmt.getText(_columnIndexOfConsolidatedAnimalId))
          // Each relation is found again from the row's own foreign key; a NULL key gives null
          // without touching the map, and a key whose row was not found also gives null through
          // its placeholder.
          val _tmpFatherAnimal: Vaca?
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfFatherId)) null else _stmt.getText(_columnIndexOfFatherId)
          _tmpFatherAnimal = if (_tmpKey != null) {
            _collectionFatherAnimal[_tmpKey]
          } else {
            null
          }
          val _tmpMotherAnimal: Vaca?
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
          _tmpMotherAnimal = if (_tmpKey_1 != null) {
            _collectionMotherAnimal[_tmpKey_1]
          } else {
            null
          }
          val _tmpHerd: Herd?
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfHerdId)) null else _stmt.getText(_columnIndexOfHerdId)
          _tmpHerd = if (_tmpKey_2 != null) {
            _collectionHerd[_tmpKey_2]
          } else {
            null
          }
          val _tmpRace: Race?
          val _tmpKey_3: String?
          _tmpKey_3 = if (_stmt.isNull(_columnIndexOfRaceId)) null else _stmt.getText(_columnIndexOfRaceId)
          _tmpRace = if (_tmpKey_3 != null) {
            _collectionRace[_tmpKey_3]
          } else {
            null
          }
          val _tmpExploitation: Exploitation?
          val _tmpKey_4: String?
          _tmpKey_4 = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          _tmpExploitation = if (_tmpKey_4 != null) {
            _collectionExploitation[_tmpKey_4]
          } else {
            null
          }
          val _tmpConsolidatedAnimal: ConsolidatedAnimalDetail?
          val _tmpKey_5: String?
          _tmpKey_5 = if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) null else _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          _tmpConsolidatedAnimal = if (_tmpKey_5 != null) {
            _collectionConsolidatedAnimal[_tmpKey_5]
          } else {
            null
          }
          val _tmpTags: MutableList<Tag>
          // getValue cannot throw, because the first pass seeded every id with a list; an animal
          // without tags gets an empty list rather than null.
          _tmpTags = _collectionTags.getValue(_stmt.getText(_columnIndexOfId))
          // Argument order must follow the AnimalDetail constructor: vaca, father, mother, herd,
          // race, exploitation, consolidated animal, tags.
          _item = AnimalDetail(_tmpVaca,_tmpFatherAnimal,_tmpMotherAnimal,_tmpHerd,_tmpRace,_tmpExploitation,_tmpConsolidatedAnimal,_tmpTags)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every Sale whose id is in the list with one statement; ids without a row are passed
   * over by the IN test.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Sale WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Writable and inside a transaction, like the adapter-based writes.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; its Boolean result is not used, because a DELETE returns
        // no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the list of each sale id with the EventGroup rows whose saleId matches. The caller must
   * seed one empty list per sale, because only keys already in the map receive rows.
   */
  private fun fetchEventGroups(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<EventGroup>>) {
    val _mapKeySet: Set<String> = _map.keys
    // An empty map means the main query found nothing, so no statement is prepared at all.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // With more than 999 keys, recursiveFetchMap splits the map into chunks of at most 999 and
    // calls this method for each, keeping every IN list within 999 bound parameters; 2500 keys
    // become calls with 999, 999 and 502. The true flag tells it the values are lists.
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchEventGroups(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly, so the fixed positions 0 to 14 read below follow this
    // list and the EventGroup constructor order.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,`purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,`inseminationId`,`deathId`,`movementId`,`herdChangeId` FROM `EventGroup` WHERE `saleId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // saleId is looked up by name in the explicit column list; -1 would mean it is not there,
      // and the method then returns with every list still empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "saleId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String?
        _tmpKey = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getText(_itemKeyIndex)
        if (_tmpKey != null) {
          val _tmpRelation: MutableList<EventGroup>? = _map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: EventGroup
            val _tmpId: String
            _tmpId = _stmt.getText(0)
            val _tmpDirtyStatus: Int
            _tmpDirtyStatus = _stmt.getLong(1).toInt()
            val _tmpEventType: EventGroupType
            _tmpEventType = ModelConverters.toEventGroupType(_stmt.getLong(2).toInt())
            val _tmpDate: Instant
            val _tmp: String?
            _tmp = if (_stmt.isNull(3)) null else _stmt.getText(3)
            // An EventGroup date is required: if parseInstant returns null, error throws, which
            // aborts this load and the query that called it.
            _tmpDate = TimeConverters.parseInstant(_tmp)
            ?:error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
            val _tmpComments: String?
            _tmpComments = if (_stmt.isNull(4)) null else _stmt.getText(4)
            val _tmpExploitationId: String?
            _tmpExploitationId = if (_stmt.isNull(5)) null else _stmt.getText(5)
            val _tmpPurchaseId: String?
            _tmpPurchaseId = if (_stmt.isNull(6)) null else _stmt.getText(6)
            val _tmpSaleId: String?
            _tmpSaleId = if (_stmt.isNull(7)) null else _stmt.getText(7)
            val _tmpVetTreatment: String?
            _tmpVetTreatment = if (_stmt.isNull(8)) null else _stmt.getText(8)
            val _tmpInternalSaleId: String?
            _tmpInternalSaleId = if (_stmt.isNull(9)) null else _stmt.getText(9)
            val _tmpBirthId: String?
            _tmpBirthId = if (_stmt.isNull(10)) null else _stmt.getText(10)
            val _tmpInseminationId: String?
            _tmpInseminationId = if (_stmt.isNull(11)) null else _stmt.getText(11)
            val _tmpDeathId: String?
            _tmpDeathId = if (_stmt.isNull(12)) null else _stmt.getText(12)
            val _tmpMovementId: String?
            _tmpMovementId = if (_stmt.isNull(13)) null else _stmt.getText(13)
            val _tmpHerdChangeId: String?
            _tmpHerdChangeId = if (_stmt.isNull(14)) null else _stmt.getText(14)
            _item_1 = EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatment,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
            // Rows are appended in the order SQLite returns them; there is no ORDER BY, so a list
            // is not sorted by date or id.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the null placeholder of each requested id with its Vaca; ids without a row stay null.
   * getVacasForSale uses it for both the father and the mother maps.
   */
  private fun fetchVacas(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // false tells recursiveFetchMap that the values are single objects, so each chunk starts with
    // null placeholders and its filled entries are copied back into this map.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchVacas(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // The key is read by name even though id is also column 0, and a map entry is overwritten
      // only when its key was requested.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpPoultryNumber: String?
          _tmpPoultryNumber = if (_stmt.isNull(2)) null else _stmt.getText(2)
          val _tmpCode: String?
          _tmpCode = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          _tmp = if (_stmt.isNull(4)) null else _stmt.getText(4)
          // Unlike the Sale date, birth dates are optional, so a null from parseLocalDate is kept
          // as it is.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: GenderType?
          _tmpGender = if (_stmt.isNull(5)) null else ModelConverters.toGenderType(_stmt.getLong(5).toInt())
          val _tmpRaceId: String?
          _tmpRaceId = if (_stmt.isNull(6)) null else _stmt.getText(6)
          val _tmpBornPlace: String?
          _tmpBornPlace = if (_stmt.isNull(7)) null else _stmt.getText(7)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(8)) null else _stmt.getText(8)
          val _tmpMotherId: String?
          _tmpMotherId = if (_stmt.isNull(9)) null else _stmt.getText(9)
          val _tmpFatherId: String?
          _tmpFatherId = if (_stmt.isNull(10)) null else _stmt.getText(10)
          val _tmpState: AnimalStateType?
          _tmpState = if (_stmt.isNull(11)) null else ModelConverters.toAnimalStateType(_stmt.getLong(11).toInt())
          val _tmpDescription: String?
          _tmpDescription = if (_stmt.isNull(12)) null else _stmt.getText(12)
          val _tmpFucked: Boolean?
          val _tmp_1: Int?
          _tmp_1 = if (_stmt.isNull(13)) null else _stmt.getLong(13).toInt()
          // The flag columns keep three states: NULL stays null, 0 becomes false, and any other
          // value becomes true, so 1 and 2 both give true.
          _tmpFucked = _tmp_1?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_2: Int?
          _tmp_2 = if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt()
          _tmpPregnant = _tmp_2?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_3: Int?
          _tmp_3 = if (_stmt.isNull(15)) null else _stmt.getLong(15).toInt()
          _tmpSick = _tmp_3?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_4: Int?
          _tmp_4 = if (_stmt.isNull(16)) null else _stmt.getLong(16).toInt()
          _tmpMissingEarTag = _tmp_4?.let { it != 0 }
          val _tmpNfcTagId: String?
          _tmpNfcTagId = if (_stmt.isNull(17)) null else _stmt.getText(17)
          val _tmpHerdId: String?
          _tmpHerdId = if (_stmt.isNull(18)) null else _stmt.getText(18)
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_5: String?
          _tmp_5 = if (_stmt.isNull(19)) null else _stmt.getText(19)
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_5)
          val _tmpColorTag: Int?
          _tmpColorTag = if (_stmt.isNull(20)) null else _stmt.getLong(20).toInt()
          val _tmpStage: S4DType?
          _tmpStage = if (_stmt.isNull(21)) null else ModelConverters.toS4DType(_stmt.getLong(21).toInt())
          val _tmpSpecies: AnimalSpeciesType
          // Species is the one enum here read without an isNull check, matching the non-null
          // AnimalSpeciesType parameter.
          _tmpSpecies = ModelConverters.toAnimalSpeciesType(_stmt.getLong(22).toInt())
          val _tmpCoatColor: CoatColorType?
          _tmpCoatColor = if (_stmt.isNull(23)) null else ModelConverters.toCoatColorType(_stmt.getLong(23).toInt())
          val _tmpTransponderCode: String?
          _tmpTransponderCode = if (_stmt.isNull(24)) null else _stmt.getText(24)
          val _tmpConsolidatedAnimalId: String?
          _tmpConsolidatedAnimalId = if (_stmt.isNull(25)) null else _stmt.getText(25)
          _item_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // Assigning to a key that is already present changes only its value, so the key set
          // bound earlier keeps the same keys.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces null placeholders with Herd rows; location and archived are read without NULL checks,
   * while color and locationType may be null.
   */
  private fun fetchHerds(_connection: SQLiteConnection, _map: MutableMap<String, Herd?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Herd
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(2)
          val _tmpColor: Int?
          _tmpColor = if (_stmt.isNull(3)) null else _stmt.getLong(3).toInt()
          val _tmpLocationType: NameStrategyType?
          _tmpLocationType = if (_stmt.isNull(4)) null else ModelConverters.toNameStrategyType(_stmt.getLong(4).toInt())
          val _tmpArchived: Boolean
          // archived is stored as an integer: 0 gives false, any other value gives true.
          _tmpArchived = _stmt.getLong(5).toInt() != 0
          _item_1 = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads Race rows for the requested ids; both getVacasForSale and
   * fetchConsolidatedAnimalRelations use it. name is required, while the codes and the text are
   * optional.
   */
  private fun fetchRaces(_connection: SQLiteConnection, _map: MutableMap<String, Race?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchRaces(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Race
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpDibCode: String?
          _tmpDibCode = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpCodeFr: String?
          _tmpCodeFr = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpTextFr: String?
          _tmpTextFr = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpSpecies: AnimalSpeciesType?
          val _tmp: Int?
          _tmp = if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt()
          // Race species is nullable, so the converter runs only when the column holds a value.
          _tmpSpecies = _tmp?.let { ModelConverters.toAnimalSpeciesType(it) }
          _item_1 = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads Exploitation rows; code, owned and external are required, while each species-specific
   * import time and finished flag is optional.
   */
  private fun fetchExploitations(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchExploitations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Exploitation
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpShortCode: String?
          _tmpShortCode = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpName: String?
          _tmpName = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpOwned: Boolean
          _tmpOwned = _stmt.getLong(5).toInt() != 0
          val _tmpExternal: Boolean
          _tmpExternal = _stmt.getLong(6).toInt() != 0
          val _tmpLastImport: Instant?
          val _tmp: String?
          _tmp = if (_stmt.isNull(7)) null else _stmt.getText(7)
          // Import times may be absent, so the parsed Instant is passed on even when it is null,
          // unlike the EventGroup and score dates, which throw.
          _tmpLastImport = TimeConverters.parseInstant(_tmp)
          val _tmpImportFinished: Boolean?
          val _tmp_1: Int?
          _tmp_1 = if (_stmt.isNull(8)) null else _stmt.getLong(8).toInt()
          _tmpImportFinished = _tmp_1?.let { it != 0 }
          val _tmpHorseLastImport: Instant?
          val _tmp_2: String?
          _tmp_2 = if (_stmt.isNull(9)) null else _stmt.getText(9)
          _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_2)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_3: Int?
          _tmp_3 = if (_stmt.isNull(10)) null else _stmt.getLong(10).toInt()
          _tmpHorseImportFinished = _tmp_3?.let { it != 0 }
          val _tmpSheepLastImport: Instant?
          val _tmp_4: String?
          _tmp_4 = if (_stmt.isNull(11)) null else _stmt.getText(11)
          _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_4)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_5: Int?
          _tmp_5 = if (_stmt.isNull(12)) null else _stmt.getLong(12).toInt()
          _tmpSheepImportFinished = _tmp_5?.let { it != 0 }
          val _tmpGoatLastImport: Instant?
          val _tmp_6: String?
          _tmp_6 = if (_stmt.isNull(13)) null else _stmt.getText(13)
          _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_6)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_7: Int?
          _tmp_7 = if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt()
          _tmpGoatImportFinished = _tmp_7?.let { it != 0 }
          _item_1 = Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads ConsolidatedFarm rows for the farmId keys gathered by fetchConsolidatedAnimalRelations;
   * farmerAssociationId is read as required text, and code, name and shortCode may be null.
   */
  private fun fetchConsolidatedFarms(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedFarm?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchConsolidatedFarms(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ConsolidatedFarm
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(2)
          val _tmpCode: String?
          _tmpCode = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpName: String?
          _tmpName = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpShortCode: String?
          _tmpShortCode = if (_stmt.isNull(5)) null else _stmt.getText(5)
          _item_1 = ConsolidatedFarm(_tmpId,_tmpDirtyStatus,_tmpFarmerAssociationId,_tmpCode,_tmpName,_tmpShortCode)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-to-many load of scores keyed by animalId; every consolidated animal id was seeded with an
   * empty list, so an animal without scores keeps an empty list.
   */
  private fun fetchConsolidatedAnimalScores(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchConsolidatedAnimalScores(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "animalId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        // animalId needs no NULL check, because a row is returned only when its animalId equals
        // one of the bound keys.
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(2)
          val _tmpDate: Instant
          val _tmp: String?
          _tmp = if (_stmt.isNull(3)) null else _stmt.getText(3)
          // A score without a usable date throws, aborting the score load and the query that
          // called it.
          _tmpDate = TimeConverters.parseInstant(_tmp)
          ?:error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(4).toInt()
          _item_1 = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads plain ConsolidatedAnimal rows for mother and father ids; unlike
   * fetchConsolidatedAnimalRelations it fills no further relations, so parent nesting stops at one
   * level.
   */
  private fun fetchConsolidatedAnimals(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedAnimal?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchConsolidatedAnimals(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpName: String?
          _tmpName = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          _tmp = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          _tmpRaceId = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(6)
          val _tmpConsolidatedAnimalValidator: ConsolidationLevelType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(7).toInt()
          // Validator, gender, species, consolidationOrigin and validation are enum columns read
          // as integers and converted by ModelConverters without NULL checks.
          _tmpConsolidatedAnimalValidator = ModelConverters.toConsolidationLevelType(_tmp_1)
          val _tmpFarmId: String?
          _tmpFarmId = if (_stmt.isNull(8)) null else _stmt.getText(8)
          val _tmpRacePoints: Int?
          _tmpRacePoints = if (_stmt.isNull(9)) null else _stmt.getLong(9).toInt()
          val _tmpCalvingIntervalDays: Int?
          _tmpCalvingIntervalDays = if (_stmt.isNull(10)) null else _stmt.getLong(10).toInt()
          val _tmpCalvingEase: Int?
          _tmpCalvingEase = if (_stmt.isNull(11)) null else _stmt.getLong(11).toInt()
          val _tmpMotherId: String?
          _tmpMotherId = if (_stmt.isNull(12)) null else _stmt.getText(12)
          val _tmpFatherId: String?
          _tmpFatherId = if (_stmt.isNull(13)) null else _stmt.getText(13)
          val _tmpDnaTested: Boolean?
          val _tmp_2: Int?
          _tmp_2 = if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt()
          _tmpDnaTested = _tmp_2?.let { it != 0 }
          val _tmpGender: GenderType
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(15).toInt()
          _tmpGender = ModelConverters.toGenderType(_tmp_3)
          val _tmpSpecies: AnimalSpeciesType
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(16).toInt()
          _tmpSpecies = ModelConverters.toAnimalSpeciesType(_tmp_4)
          val _tmpCurrentAnimalId: String?
          _tmpCurrentAnimalId = if (_stmt.isNull(17)) null else _stmt.getText(17)
          val _tmpConsolidationOrigin: ConsolidationMethodType?
          _tmpConsolidationOrigin = ModelConverters.toConsolidationMethodType(_stmt.getLong(18).toInt())
          val _tmpValidation: HealthStatusType
          _tmpValidation = ModelConverters.toHealthStatusType(_stmt.getLong(19).toInt())
          _item_1 = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds a ConsolidatedAnimalDetail for each requested id, with its race, farm, scores, mother
   * and father, using the same two-pass pattern over its own statement as the public relation
   * queries.
   */
  private fun fetchConsolidatedAnimalRelations(_connection: SQLiteConnection,
      _map: MutableMap<String, ConsolidatedAnimalDetail?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchConsolidatedAnimalRelations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These key maps exist only for this call; when recursiveFetchMap splits the input, each
      // chunk runs its own nested fetches for its own keys.
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
      val _collectionFarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf<String, ConsolidatedFarm?>()
      val _collectionAnimalScores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> = mutableMapOf()
      val _collectionMother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf<String, ConsolidatedAnimal?>()
      val _collectionFather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf<String, ConsolidatedAnimal?>()
      // First pass collects the keys of the related rows, which are then loaded before the second pass builds the results.
      while (_stmt.step()) {
        val _key: String?
        _key = if (_stmt.isNull(5)) null else _stmt.getText(5)
        if (_key != null) {
          _collectionRace.put(_key, null)
        }
        val _key_1: String?
        _key_1 = if (_stmt.isNull(8)) null else _stmt.getText(8)
        if (_key_1 != null) {
          _collectionFarm.put(_key_1, null)
        }
        val _key_2: String
        _key_2 = _stmt.getText(0)
        if (!_collectionAnimalScores.containsKey(_key_2)) {
          _collectionAnimalScores.put(_key_2, mutableListOf())
        }
        val _key_3: String?
        _key_3 = if (_stmt.isNull(12)) null else _stmt.getText(12)
        if (_key_3 != null) {
          _collectionMother.put(_key_3, null)
        }
        val _key_4: String?
        _key_4 = if (_stmt.isNull(13)) null else _stmt.getText(13)
        if (_key_4 != null) {
          _collectionFather.put(_key_4, null)
        }
      }
      // The nested fetches use the same connection, so they run inside the caller's transaction;
      // fetchRaces here is the same loader used for vaca races.
      _stmt.reset()
      fetchRaces(_connection, _collectionRace)
      fetchConsolidatedFarms(_connection, _collectionFarm)
      fetchConsolidatedAnimalScores(_connection, _collectionAnimalScores)
      fetchConsolidatedAnimals(_connection, _collectionMother)
      fetchConsolidatedAnimals(_connection, _collectionFather)
      // Second pass: the containsKey check skips any row whose id was not requested, and each
      // requested id found here replaces its null placeholder.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ConsolidatedAnimalDetail
          val _tmpCA: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpName: String?
          _tmpName = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          _tmp = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          _tmpRaceId = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(6)
          val _tmpConsolidatedAnimalValidator: ConsolidationLevelType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(7).toInt()
          _tmpConsolidatedAnimalValidator = ModelConverters.toConsolidationLevelType(_tmp_1)
          val _tmpFarmId: String?
          _tmpFarmId = if (_stmt.isNull(8)) null else _stmt.getText(8)
          val _tmpRacePoints: Int?
          _tmpRacePoints = if (_stmt.isNull(9)) null else _stmt.getLong(9).toInt()
          val _tmpCalvingIntervalDays: Int?
          _tmpCalvingIntervalDays = if (_stmt.isNull(10)) null else _stmt.getLong(10).toInt()
          val _tmpCalvingEase: Int?
          _tmpCalvingEase = if (_stmt.isNull(11)) null else _stmt.getLong(11).toInt()
          val _tmpMotherId: String?
          _tmpMotherId = if (_stmt.isNull(12)) null else _stmt.getText(12)
          val _tmpFatherId: String?
          _tmpFatherId = if (_stmt.isNull(13)) null else _stmt.getText(13)
          val _tmpDnaTested: Boolean?
          val _tmp_2: Int?
          _tmp_2 = if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt()
          _tmpDnaTested = _tmp_2?.let { it != 0 }
          val _tmpGender: GenderType
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(15).toInt()
          _tmpGender = ModelConverters.toGenderType(_tmp_3)
          val _tmpSpecies: AnimalSpeciesType
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(16).toInt()
          _tmpSpecies = ModelConverters.toAnimalSpeciesType(_tmp_4)
          val _tmpCurrentAnimalId: String?
          _tmpCurrentAnimalId = if (_stmt.isNull(17)) null else _stmt.getText(17)
          val _tmpConsolidationOrigin: ConsolidationMethodType?
          _tmpConsolidationOrigin = ModelConverters.toConsolidationMethodType(_stmt.getLong(18).toInt())
          val _tmpValidation: HealthStatusType
          _tmpValidation = ModelConverters.toHealthStatusType(_stmt.getLong(19).toInt())
          _tmpCA = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          val _tmpRace: Race?
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(5)) null else _stmt.getText(5)
          _tmpRace = if (_tmpKey_1 != null) {
            _collectionRace[_tmpKey_1]
          } else {
            null
          }
          val _tmpFarm: ConsolidatedFarm?
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(8)) null else _stmt.getText(8)
          _tmpFarm = if (_tmpKey_2 != null) {
            _collectionFarm[_tmpKey_2]
          } else {
            null
          }
          val _tmpAnimalScores: List<ConsolidatedAnimalScore>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(0)
          // getValue cannot throw, because the first pass seeded every id this statement returns
          // with a list.
          _tmpAnimalScores = _collectionAnimalScores.getValue(_tmpKey_3)
          val _tmpMother: ConsolidatedAnimal?
          val _tmpKey_4: String?
          _tmpKey_4 = if (_stmt.isNull(12)) null else _stmt.getText(12)
          _tmpMother = if (_tmpKey_4 != null) {
            _collectionMother[_tmpKey_4]
          } else {
            null
          }
          val _tmpFather: ConsolidatedAnimal?
          val _tmpKey_5: String?
          _tmpKey_5 = if (_stmt.isNull(13)) null else _stmt.getText(13)
          _tmpFather = if (_tmpKey_5 != null) {
            _collectionFather[_tmpKey_5]
          } else {
            null
          }
          // Order follows the ConsolidatedAnimalDetail constructor: consolidated animal, race,
          // farm, scores, mother, father.
          _item_1 = ConsolidatedAnimalDetail(_tmpCA,_tmpRace,_tmpFarm,_tmpAnimalScores,_tmpMother,_tmpFather)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each vaca id's list with its Tag rows through the VacaTag junction table. A tag linked
   * to several requested vacas is read once per link, as a separate Tag object in each list.
   */
  private fun fetchTags(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Tag>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchTags(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction")
    // INNER JOIN drops junction rows whose tagId has no Tag row, so such links add nothing to any
    // list.
    _stringBuilder.append(" INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`)")
    _stringBuilder.append(" WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // The junction's vacaId is the fifth selected column.
      val _itemKeyIndex: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        // vacaId needs no NULL check, because a row is returned only when it equals one of the
        // bound keys.
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<Tag>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpColor: Int
          // color is read as a required integer, with no NULL check, unlike the optional colors of
          // Herd and Vaca.
          _tmpColor = _stmt.getLong(3).toInt()
          _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Both functions return an empty list, since getRequiredConverters returns whatever
   * getAutoMigrationSpecs returns.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = getAutoMigrationSpecs()
    public fun getAutoMigrationSpecs(): List<KClass<*>> = emptyList()
  }
}
