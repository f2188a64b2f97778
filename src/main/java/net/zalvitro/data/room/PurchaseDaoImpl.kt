/*
 * Implements PurchaseVacaDao on top of a RoomDatabase. It writes purchase rows through three
 * adapter objects and reads purchases, ids filtered by dirtyStatus, and the animals linked to a
 * purchase. Each public method runs its SQL inside performSuspending on a connection from __db,
 * and every write runs in a transaction. Animal reads make two passes over one statement: the
 * first gathers foreign keys into maps, private helpers fill those maps with batched IN queries,
 * and the second pass builds each AnimalDetail from its row and the filled maps. The
 * consolidated-animal helper repeats this two-pass pattern one level deeper.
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
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.data.room.relations.PurchaseDated
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Purchase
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
 * The DAO holds no mutable state of its own besides the three adapters, so one instance can serve
 * concurrent callers; per-call data lives in local statements and maps that each method creates
 * and discards.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
public class PurchaseDaoImpl(
  private val __db: RoomDatabase,
) : PurchaseVacaDao {
  /**
   * Inserts a Purchase row, mapping the four entity properties to the four placeholders in column
   * order: id, dirtyStatus, originExploitationId, date.
   */
  private val __insertAdapterOfPurchase: EntityInsertAdapter<Purchase> = object :
      EntityInsertAdapter<Purchase>() {
    // OR IGNORE means a row that breaks a uniqueness constraint, such as a repeated key, is
    // skipped silently instead of failing, so insert and insertAll never report that nothing was
    // written.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `purchase` (`id`,`dirtyStatus`,`originExploitationId`,`date`) VALUES (?,?,?,?)"

    // Placeholder positions are 1-based and must stay in the same order as the column list in
    // createQuery; reordering one without the other writes values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: Purchase) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      // originExploitationId is the only nullable column here, so it needs an explicit bindNull
      // instead of bindText, which accepts only a non-null String.
      val _tmpOriginExploitationId: String? = entity.originExploitationId
      if (_tmpOriginExploitationId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpOriginExploitationId)
      }
      // The date is stored as text produced by TimeConverters.formatLocalDate, and every reader
      // below turns it back with parseLocalDate, so both converters must agree on one format.
      val _tmp: String = TimeConverters.formatLocalDate(value = entity.date)
      statement.bindText(4, _tmp)
    }
  }

  /**
   * Deletes by primary key only; the other properties of the passed Purchase are ignored, so a
   * stale copy with the right id still removes the row.
   */
  private val __deleteAdapterOfPurchase: EntityDeleteOrUpdateAdapter<Purchase> = object :
      EntityDeleteOrUpdateAdapter<Purchase>() {
    protected override fun createQuery(): String = "DELETE FROM `purchase` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Purchase) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Rewrites all four columns of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfPurchase: EntityDeleteOrUpdateAdapter<Purchase> = object :
      EntityDeleteOrUpdateAdapter<Purchase>() {
    // OR ABORT makes a constraint violation fail the statement and throw, which unwinds the
    // transaction opened by update or updateAll.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `purchase` SET `id` = ?,`dirtyStatus` = ?,`originExploitationId` = ?,`date` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Purchase) {
      // Placeholders 1 to 4 fill the SET list in the same order as the insert adapter uses.
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      val _tmpOriginExploitationId: String? = entity.originExploitationId
      if (_tmpOriginExploitationId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpOriginExploitationId)
      }
      val _tmp: String = TimeConverters.formatLocalDate(value = entity.date)
      statement.bindText(4, _tmp)
      // Placeholder 5 feeds the WHERE clause; because it is also entity.id, the SET of id to
      // itself never changes a row's key, and an entity whose id is absent updates nothing.
      statement.bindText(5, entity.id)
    }
  }

  /**
   * Runs the insert inside a write transaction; with OR IGNORE a conflicting purchase leaves the
   * existing row unchanged.
   */
  public override suspend fun insert(purchase: Purchase): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    __insertAdapterOfPurchase.insert(_connection, purchase)
  }

  /**
   * All rows are inserted in one transaction, so an exception part way through leaves none of this
   * call's rows written; conflicting rows are skipped one by one.
   */
  public override suspend fun insertAll(list: List<Purchase>): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    __insertAdapterOfPurchase.insert(_connection, list)
  }

  /**
   * handle binds the entity's id into the DELETE; a purchase not in the table deletes nothing and
   * raises no error.
   */
  public override suspend fun delete(purchase: Purchase): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    __deleteAdapterOfPurchase.handle(_connection, purchase)
  }

  /**
   * Single-row update in its own transaction; the row is found by the entity's id.
   */
  public override suspend fun update(purchase: Purchase): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    __updateAdapterOfPurchase.handle(_connection, purchase)
  }

  /**
   * handleMultiple runs the same UPDATE once per element inside one transaction, so an aborting
   * constraint on any element undoes the earlier ones too.
   */
  public override suspend fun updateAll(list: List<Purchase>): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    __updateAdapterOfPurchase.handleMultiple(_connection, list)
  }

  /**
   * Returns the purchase with the given id, or null when no row matches; LIMIT 1 stops after the
   * first row.
   */
  public override suspend fun getById(id: String): Purchase? {
    val _sql: String = "SELECT * FROM purchase WHERE id == ? LIMIT 1"
    // Reads use isReadOnly = true and no transaction, since a single SELECT is already consistent
    // on its own.
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id string is bound as a parameter rather than spliced into the SQL, so quotes in an
        // id cannot alter the query.
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name because SELECT * gives no fixed order; a missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: Purchase?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is stored as a SQLite integer (64-bit) and narrowed to Int here, the
          // reverse of the toLong used when binding.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
          }
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // The date is required on Purchase, so a null from parseLocalDate, whether from a NULL
          // column or from the converter, ends the read with an IllegalStateException instead of
          // returning a partial object.
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(value = _tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          // Only here are all four values known, so the Purchase is constructed after every column
          // has been read.
          _result = Purchase(id = _tmpId, dirtyStatus = _tmpDirtyStatus, originExploitationId =
              _tmpOriginExploitationId, date = _tmpDate)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even when a column lookup or the
        // date check throws.
        _stmt.close()
      }
    }
  }

  /**
   * Loads every purchase row; with no ORDER BY the list comes back in whatever order SQLite
   * returns, and an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<Purchase> {
    val _sql: String = "SELECT * FROM purchase"
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<Purchase> = mutableListOf()
        // Each step advances to the next row; the loop ends when step returns false, so the same
        // mapping code runs once per row.
        while (_stmt.step()) {
          val _item: Purchase
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
          }
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(value = _tmp)
          if (_tmp_1 == null) {
            // One row with an unreadable date aborts the whole call, so none of the already
            // collected purchases are returned.
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          _item = Purchase(id = _tmpId, dirtyStatus = _tmpDirtyStatus, originExploitationId =
              _tmpOriginExploitationId, date = _tmpDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every purchase whose dirtyStatus equals the given status; the value is compared as an
   * integer.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<Purchase> {
    val _sql: String = "SELECT * FROM purchase WHERE dirtyStatus == ?"
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int status is widened to Long because SQLite binds integers as 64-bit values.
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<Purchase> = mutableListOf()
        while (_stmt.step()) {
          val _item: Purchase
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
          }
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(value = _tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          _item = Purchase(id = _tmpId, dirtyStatus = _tmpDirtyStatus, originExploitationId =
              _tmpOriginExploitationId, date = _tmpDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns those of the given ids that exist in Purchase with dirtyStatus exactly 0; ids not
   * found in the table are simply absent from the result.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list is built at call time because its length depends on the number of ids.
    _stringBuilder.append("SELECT id FROM Purchase WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per id separated by commas, so for three ids the statement
    // becomes SELECT id FROM Purchase WHERE id IN (?,?,?) AND dirtyStatus=0.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at position 1, matching the placeholders written
        // above one for one; a repeated id takes its own slot but its row is returned once.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // The query selects only id, so column 0 is read directly without a name lookup.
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
   * Mirror of findCleanIds: the same IN list, but keeps ids whose dirtyStatus is anything other
   * than 0, so for any id in the table exactly one of the two methods returns it.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Purchase WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The != test excludes rows with a NULL dirtyStatus as well, because comparisons with NULL are
    // never true in SQL.
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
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
   * Returns the ids of all purchases whose dirtyStatus is not 2, with no input filter; rows equal
   * to 2 are the only ones left out.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM Purchase WHERE dirtyStatus!=2"
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Only the id column is selected, so index 0 is always the id.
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
   * Returns, each wrapped in PurchaseDated, the purchases that have at least one event group whose
   * events refer to an animal of a species listed in the selectedspecie table.
   */
  public override suspend fun getPurchasesWithSelectedSpecies(): List<PurchaseDated> {
    // EXISTS tests each purchase once, so a purchase linked to many matching animals still appears
    // only once; an empty selectedspecie table makes the IN fail for every animal and yields no
    // purchases.
    val _sql: String =
        "SELECT * FROM purchase purchase WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND purchase.id = eventgroup.purchaseId )"
    // This read opens a transaction, so the subquery over eventgroup, Event, vaca and
    // selectedspecie sees one consistent state of those tables.
    return performSuspending(db = __db, isReadOnly = true, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<PurchaseDated> = mutableListOf()
        while (_stmt.step()) {
          val _item: PurchaseDated
          val _item_1: Purchase
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
          }
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(value = _tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          _item_1 = Purchase(id = _tmpId, dirtyStatus = _tmpDirtyStatus, originExploitationId =
              _tmpOriginExploitationId, date = _tmpDate)
          // PurchaseDated is built from the purchase alone; no related rows are loaded into it
          // here.
          _item = PurchaseDated(purchase = _item_1)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a purchase by id but returns a list, empty when nothing matches, instead of a
   * nullable single value.
   */
  public override suspend fun getPurchaseById(id: String): List<PurchaseDated> {
    // Without LIMIT every matching row is returned, so the list length equals the number of rows
    // carrying that id.
    val _sql: String = "SELECT * FROM purchase purchase WHERE id = ?"
    return performSuspending(db = __db, isReadOnly = true, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<PurchaseDated> = mutableListOf()
        while (_stmt.step()) {
          val _item: PurchaseDated
          val _item_1: Purchase
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
          }
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(value = _tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          _item_1 = Purchase(id = _tmpId, dirtyStatus = _tmpDirtyStatus, originExploitationId =
              _tmpOriginExploitationId, date = _tmpDate)
          // Each row is wrapped the same way as in getPurchasesWithSelectedSpecies, with no
          // related data attached.
          _item = PurchaseDated(purchase = _item_1)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads every animal reached through an event in an event group of the given purchase, with its
   * parents, herd, race, exploitation, consolidated record and tags attached.
   */
  public override suspend fun getVacasByPurchaseId(id: String): List<AnimalDetail> {
    // The outer IN over a subquery returns each matching vaca row once even when the animal has
    // several events under the purchase, which a plain join would repeat.
    val _sql: String =
        "SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.purchaseId = ?)"
    // The transaction keeps the main query and the seven relation queries that follow on one
    // consistent snapshot.
    return performSuspending(db = __db, isReadOnly = true, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Looked up by name because SELECT * gives no fixed column order; a missing column throws
        // before any row is processed.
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
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt,
            "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalId")
        // Each map collects distinct foreign keys with null values during the first pass; the
        // fetch helpers later replace the nulls with loaded objects.
        val _collectionfather: MutableMap<String, Vaca?> = mutableMapOf()
        // Father and mother are kept in separate maps even though both hold Vaca rows, so each
        // parent role is fetched and looked up by its own key set.
        val _collectionmother: MutableMap<String, Vaca?> = mutableMapOf()
        val _collectionherd: MutableMap<String, Herd?> = mutableMapOf()
        val _collectionrace: MutableMap<String, Race?> = mutableMapOf()
        val _collectionexploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        val _collectionconsolidatedAnimal: MutableMap<String, ConsolidatedAnimalDetail?> =
            mutableMapOf()
        // Tags are a to-many relation keyed by the animal's own id, so the map holds lists instead
        // of single values.
        val _collectiontags: MutableMap<String, MutableList<Tag>> = mutableMapOf()
        // First pass: only keys are read here, so that each related table is queried once per
        // batch of keys instead of once per animal.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfFatherId)
          }
          // A NULL foreign key adds nothing, so the matching relation stays null for that animal
          // in the second pass.
          if (_tmpKey != null) {
            // put on an existing key just rewrites null, so ten animals with the same father add
            // one entry and one looked-up row.
            _collectionfather.put(_tmpKey, null)
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_1 != null) {
            _collectionmother.put(_tmpKey_1, null)
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfHerdId)
          }
          if (_tmpKey_2 != null) {
            _collectionherd.put(_tmpKey_2, null)
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpKey_3 != null) {
            _collectionrace.put(_tmpKey_3, null)
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfExploitationId)
          }
          if (_tmpKey_4 != null) {
            _collectionexploitation.put(_tmpKey_4, null)
          }
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          if (_tmpKey_5 != null) {
            _collectionconsolidatedAnimal.put(_tmpKey_5, null)
          }
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfId)
          // Every animal gets an empty list up front, which lets the second pass call getValue
          // safely even for animals with no tags.
          if (!_collectiontags.containsKey(_tmpKey_6)) {
            _collectiontags.put(_tmpKey_6, mutableListOf<Tag>())
          }
        }
        // reset rewinds the statement so the second loop walks the same result rows again; the
        // bound purchase id stays in place.
        _stmt.reset()
        // Fathers and mothers are fetched with the same Vaca helper into separate maps; a key
        // whose row does not exist keeps its null value.
        __fetchRelationshipvacaAscomNetZalvitroDataModelsVacaAsvacaVacaDataModels(_connection,
            _collectionfather)
        __fetchRelationshipvacaAscomNetZalvitroDataModelsVacaAsvacaVacaDataModels(_connection,
            _collectionmother)
        __fetchRelationshipherdAscomNetZalvitroDataModelsHerdAsvacaHerdDataModels(_connection,
            _collectionherd)
        __fetchRelationshipraceAscomNetZalvitroDataModelsRaceAsvacaRaceDataModels(_connection,
            _collectionrace)
        __fetchRelationshipexploitationAscomNetZalvitroDataModelsExploitationAsvacaExploitationDataModels(_connection,
            _collectionexploitation)
        // The consolidated records are filled by a helper that runs its own two-pass load for
        // race, farm, scores and parents.
        __fetchRelationshipconsolidatedAnimalDetailAscomNetZalvitroDataModelRelationsVacaRelationscomNetZalvitroDataModelsRelationsConsolidatedAnimalDetail(_connection,
            _collectionconsolidatedAnimal)
        // Tags are fetched last through the VacaTag junction; animals with no tag rows keep the
        // empty lists created in the first pass.
        __fetchRelationshiptagAscomNetZalvitroDataModelsTagAsvacaTagDataModels(_connection,
            _collectiontags)
        val _result: MutableList<AnimalDetail> = mutableListOf()
        // Second pass: the same rows are read again, now turned into full Vaca objects joined with
        // the objects the helpers loaded.
        while (_stmt.step()) {
          val _item: AnimalDetail
          val _item_1: Vaca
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
          // birthDate is nullable on Vaca, so here a null from parseLocalDate is kept instead of
          // raising an error as the purchase date does.
          _tmpBirthDate = TimeConverters.parseLocalDate(value = _tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // Enum columns are stored as integer codes; NULL skips the converter and leaves the
          // field null, otherwise ModelConverters maps the code.
          _tmpGender = _tmp_1?.let { ModelConverters.toGender(code = it) }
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
          _tmpState = _tmp_2?.let { ModelConverters.toVacaState(code = it) }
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
          // Boolean columns hold integers: any non-zero value becomes true, 0 becomes false, and
          // NULL stays null, so a stored 2 reads as true.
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
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(value = _tmp_7)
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
          _tmpStage = _tmp_8?.let { ModelConverters.toStage(code = it) }
          // Species is non-nullable, so unlike the other enum columns it has no null check and its
          // code always goes through toSpecies.
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(code = _tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(code = it) }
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
          _item_1 = Vaca(id = _tmpId, dirtyStatus = _tmpDirtyStatus, poultryNumber = _tmpPoultryNumber,
              code = _tmpCode, birthDate = _tmpBirthDate, gender = _tmpGender, raceId = _tmpRaceId,
              bornPlace = _tmpBornPlace, exploitationId = _tmpExploitationId, motherId = _tmpMotherId,
              fatherId = _tmpFatherId, state = _tmpState, description = _tmpDescription, fucked =
              _tmpFucked, pregnant = _tmpPregnant, sick = _tmpSick, missingEarTag =
              _tmpMissingEarTag, nfcTagId = _tmpNfcTagId, herdId = _tmpHerdId, officialBirthDate =
              _tmpOfficialBirthDate, colorTag = _tmpColorTag, stage = _tmpStage, species =
              _tmpSpecies, coatColor = _tmpCoatColor, transponderCode = _tmpTransponderCode,
              consolidatedAnimalId = _tmpConsolidatedAnimalId)
          // Relations are resolved by reading the foreign key again from the current row and
          // looking it up in the map filled by the helper.
          val _tmpFather: Vaca?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_7 != null) {
            // get returns null when the referenced animal was not found, so a father id pointing
            // at no row gives a null father instead of an error.
            _tmpFather = _collectionfather.get(_tmpKey_7)
          } else {
            _tmpFather = null
          }
          val _tmpMother: Vaca?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_8 != null) {
            _tmpMother = _collectionmother.get(_tmpKey_8)
          } else {
            _tmpMother = null
          }
          val _tmpHerd: Herd?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfHerdId)
          }
          if (_tmpKey_9 != null) {
            _tmpHerd = _collectionherd.get(_tmpKey_9)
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
            _tmpRace = _collectionrace.get(_tmpKey_10)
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
            _tmpExploitation = _collectionexploitation.get(_tmpKey_11)
          } else {
            _tmpExploitation = null
          }
          val _tmpConsolidatedAnimal: ConsolidatedAnimalDetail?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          if (_tmpKey_12 != null) {
            _tmpConsolidatedAnimal = _collectionconsolidatedAnimal.get(_tmpKey_12)
          } else {
            _tmpConsolidatedAnimal = null
          }
          // The list placed in the map in the first pass is the one the tag helper filled, so it
          // is attached here without copying.
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_13: String
          _tmpKey_13 = _stmt.getText(_columnIndexOfId)
          // getValue would throw on a missing key, but the first pass added every animal id, so
          // the lookup always finds a list.
          _tmpTagsCollection = _collectiontags.getValue(_tmpKey_13)
          // Each AnimalDetail pairs the Vaca with its resolved relations; animals sharing a parent
          // or herd get the same object from the map.
          _item = AnimalDetail(vaca = _item_1, father = _tmpFather, mother = _tmpMother, herd =
              _tmpHerd, race = _tmpRace, exploitation = _tmpExploitation, consolidatedAnimal =
              _tmpConsolidatedAnimal, tags = _tmpTagsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every purchase whose id is in the list in one transaction; ids that match no row are
   * ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Purchase WHERE id IN (")
    val _inputSize: Int = ids.size
    // For ids a and b this produces DELETE FROM Purchase WHERE id IN (?,?), and the loop below
    // binds a to 1 and b to 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A DELETE produces no rows, so a single step runs it to completion; its Boolean result is
        // discarded and the function returns Unit.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map, keyed by Vaca id, with the matching Vaca rows; used for both fathers and mothers
   * of the loaded animals.
   */
  private fun __fetchRelationshipvacaAscomNetZalvitroDataModelsVacaAsvacaVacaDataModels(_connection:
      SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    val _mapKeySet: Set<String> = _map.keys
    // Nothing to look up, so no query is prepared and all values stay as they are.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Above 999 keys the IN list would need more bound parameters than this code sends in one
    // statement, so recursiveFetchMap splits the keys into batches of at most 999 and runs this
    // helper on each batch, writing the results back into _map.
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipvacaAscomNetZalvitroDataModelsVacaAsvacaVacaDataModels(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is written out instead of using *, which fixes the positions used by the
    // constant indexes below.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the iteration order of the key set, and the IN test does not depend on
    // that order.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent; in that case the
      // helper leaves every value null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The constants match the explicit SELECT list, so the order of that list and of these
      // indexes must change together.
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: Vaca?
        if (_map.containsKey(_tmpKey)) {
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
          _tmpBirthDate = TimeConverters.parseLocalDate(value = _tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = _tmp_1?.let { ModelConverters.toGender(code = it) }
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
          _tmpState = _tmp_2?.let { ModelConverters.toVacaState(code = it) }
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
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(value = _tmp_7)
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
          _tmpStage = _tmp_8?.let { ModelConverters.toStage(code = it) }
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(code = _tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(code = it) }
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
          _item_1 = Vaca(id = _tmpId, dirtyStatus = _tmpDirtyStatus, poultryNumber = _tmpPoultryNumber,
              code = _tmpCode, birthDate = _tmpBirthDate, gender = _tmpGender, raceId = _tmpRaceId,
              bornPlace = _tmpBornPlace, exploitationId = _tmpExploitationId, motherId = _tmpMotherId,
              fatherId = _tmpFatherId, state = _tmpState, description = _tmpDescription, fucked =
              _tmpFucked, pregnant = _tmpPregnant, sick = _tmpSick, missingEarTag =
              _tmpMissingEarTag, nfcTagId = _tmpNfcTagId, herdId = _tmpHerdId, officialBirthDate =
              _tmpOfficialBirthDate, colorTag = _tmpColorTag, stage = _tmpStage, species =
              _tmpSpecies, coatColor = _tmpCoatColor, transponderCode = _tmpTransponderCode,
              consolidatedAnimalId = _tmpConsolidatedAnimalId)
          // Overwrites the null placeholder for this key, so the caller's second pass sees the
          // loaded animal.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by Herd id, with herd rows using the same empty check, 999-key batching and
   * IN query as the Vaca helper.
   */
  private fun __fetchRelationshipherdAscomNetZalvitroDataModelsHerdAsvacaHerdDataModels(_connection:
      SQLiteConnection, _map: MutableMap<String, Herd?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipherdAscomNetZalvitroDataModelsHerdAsvacaHerdDataModels(_connection, _tmpMap)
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
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: Herd?
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          // location is read without a null check because Herd.location is non-nullable.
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
          // A NULL locationType leaves the field null; otherwise the integer code is mapped by
          // ModelConverters.
          _tmpLocationType = _tmp?.let { ModelConverters.toLocationType(code = it) }
          val _tmpArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfArchived).toInt()
          // archived is a required boolean: 0 gives false and any other stored integer gives true.
          _tmpArchived = _tmp_1 != 0
          _item_1 = Herd(id = _tmpId, dirtyStatus = _tmpDirtyStatus, location = _tmpLocation, color
              = _tmpColor, locationType = _tmpLocationType, archived = _tmpArchived)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by Race id, with race rows; also reused by the consolidated-animal helper
   * for its own race keys.
   */
  private fun __fetchRelationshipraceAscomNetZalvitroDataModelsRaceAsvacaRaceDataModels(_connection:
      SQLiteConnection, _map: MutableMap<String, Race?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipraceAscomNetZalvitroDataModelsRaceAsvacaRaceDataModels(_connection, _tmpMap)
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
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: Race?
        if (_map.containsKey(_tmpKey)) {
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
          // Race.species is nullable, unlike Vaca.species, so a NULL column here gives a null
          // species instead of a converted code.
          _tmpSpecies = _tmp?.let { ModelConverters.toSpecies(code = it) }
          _item_1 = Race(id = _tmpId, dirtyStatus = _tmpDirtyStatus, name = _tmpName, dibCode =
              _tmpDibCode, codeFr = _tmpCodeFr, textFr = _tmpTextFr, species = _tmpSpecies)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by Exploitation id, with exploitation rows using the same batching and
   * two-step key check as the other single-value helpers.
   */
  private fun __fetchRelationshipexploitationAscomNetZalvitroDataModelsExploitationAsvacaExploitationDataModels(_connection:
      SQLiteConnection, _map: MutableMap<String, Exploitation?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipexploitationAscomNetZalvitroDataModelsExploitationAsvacaExploitationDataModels(_connection,
            _tmpMap)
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
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: Exploitation?
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          // code is required on Exploitation, so it is read without a null check, while shortCode
          // and name may be null.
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
          // owned and external are required flags, so each stored integer is compared with 0
          // without a null branch.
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
          // Import timestamps are stored as text and parsed to Instant by TimeConverters; a NULL
          // column gives a null timestamp.
          _tmpLastImport = TimeConverters.parseInstant(value = _tmp_2)
          val _tmpImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
          }
          // The import-finished flags are three-state: NULL stays null, 0 is false and any other
          // value is true.
          _tmpImportFinished = _tmp_3?.let { it != 0 }
          val _tmpHorseLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = TimeConverters.parseInstant(value = _tmp_4)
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
          _tmpSheepLastImport = TimeConverters.parseInstant(value = _tmp_6)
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
          _tmpGoatLastImport = TimeConverters.parseInstant(value = _tmp_8)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_9?.let { it != 0 }
          _item_1 = Exploitation(id = _tmpId, dirtyStatus = _tmpDirtyStatus, code = _tmpCode,
              shortCode = _tmpShortCode, name = _tmpName, owned = _tmpOwned, external =
              _tmpExternal, lastImport = _tmpLastImport, importFinished = _tmpImportFinished,
              horseLastImport = _tmpHorseLastImport, horseImportFinished = _tmpHorseImportFinished,
              sheepLastImport = _tmpSheepLastImport, sheepImportFinished = _tmpSheepImportFinished,
              goatLastImport = _tmpGoatLastImport, goatImportFinished = _tmpGoatImportFinished)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by ConsolidatedFarm id, with farm rows; called only from the
   * consolidated-animal detail helper.
   */
  private fun __fetchRelationshipConsolidatedFarm(_connection: SQLiteConnection,
      _map: MutableMap<String, ConsolidatedFarm?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipConsolidatedFarm(_connection, _tmpMap)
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
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: ConsolidatedFarm?
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpFarmerAssociationId: String
          // farmerAssociationId is required on ConsolidatedFarm, so it is read without a null
          // check; code, name and shortCode may be null.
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
          _item_1 = ConsolidatedFarm(id = _tmpId, dirtyStatus = _tmpDirtyStatus,
              farmerAssociationId = _tmpFarmerAssociationId, code = _tmpCode, name = _tmpName,
              shortCode = _tmpShortCode)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads all scores for each consolidated animal id in _map, appending them to the list already
   * stored under that id.
   */
  private fun __fetchRelationshipConsolidatedAnimalScore(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // isRelationCollection = true tells recursiveFetchMap that the values are lists, so the
      // batches share the caller's lists and rows added in each batch end up in _map.
      recursiveFetchMap(map = _map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshipConsolidatedAnimalScore(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows are matched on animalId, not on the score's own id, because one animal can have many
    // scores.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is animalId, so each score row is routed to the list of the animal it
      // belongs to.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "animalId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfAnimalId: Int = 2
      val _columnIndexOfDate: Int = 3
      val _columnIndexOfScore: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A null relation means the row's animalId was not requested, and that row is skipped.
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: ConsolidatedAnimalScore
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
          val _tmp_1: Instant? = TimeConverters.parseInstant(value = _tmp)
          // A score's date is required, so a null from parseInstant stops the whole load with an
          // exception.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item_1 = ConsolidatedAnimalScore(id = _tmpId, dirtyStatus = _tmpDirtyStatus, animalId =
              _tmpAnimalId, date = _tmpDate, score = _tmpScore)
          // Scores are appended in the order SQLite returns them, since the query has no ORDER BY.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map with plain ConsolidatedAnimal rows, without race, farm, scores or parents; used for
   * the parents of a consolidated detail, so loading stops one level up.
   */
  private fun __fetchRelationshipConsolidatedAnimal(_connection: SQLiteConnection,
      _map: MutableMap<String, ConsolidatedAnimal?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipConsolidatedAnimal(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Same column list as the detail helper below, so both read the same columns at the same
    // positions.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: ConsolidatedAnimal?
        if (_map.containsKey(_tmpKey)) {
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
          _tmpBirthDate = TimeConverters.parseLocalDate(value = _tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt()
          // The validator, gender, species, consolidation origin and validation columns are
          // non-nullable codes, each mapped directly by ModelConverters without a null branch.
          _tmpConsolidatedAnimalValidator = ModelConverters.toAnimalValidator(code = _tmp_1)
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_2?.let { it != 0 }
          val _tmpGender: Gender
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          _tmpGender = ModelConverters.toGender(code = _tmp_3)
          val _tmpSpecies: Species
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(code = _tmp_4)
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfConsolidationOrigin).toInt()
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(code = _tmp_5)
          val _tmpValidation: ValidationStatus
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfValidation).toInt()
          _tmpValidation = ModelConverters.toValidationStatus(code = _tmp_6)
          _item_1 = ConsolidatedAnimal(id = _tmpId, dirtyStatus = _tmpDirtyStatus,
              code = _tmpCode, name = _tmpName, birthDate = _tmpBirthDate, raceId = _tmpRaceId,
              farmerAssociationId = _tmpFarmerAssociationId, consolidatedAnimalValidator =
              _tmpConsolidatedAnimalValidator, farmId = _tmpFarmId, racePoints = _tmpRacePoints,
              calvingIntervalDays = _tmpCalvingIntervalDays, calvingEase = _tmpCalvingEase,
              motherId = _tmpMotherId, fatherId = _tmpFatherId, dnaTested = _tmpDnaTested, gender =
              _tmpGender, species = _tmpSpecies, currentAnimalId = _tmpCurrentAnimalId,
              consolidationOrigin = _tmpConsolidationOrigin, validation = _tmpValidation)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by consolidated animal id, with ConsolidatedAnimalDetail objects: the animal
   * plus its race, farm, scores, mother and father.
   */
  private fun __fetchRelationshipconsolidatedAnimalDetailAscomNetZalvitroDataModelRelationsVacaRelationscomNetZalvitroDataModelsRelationsConsolidatedAnimalDetail(_connection:
      SQLiteConnection, _map: MutableMap<String, ConsolidatedAnimalDetail?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(map = _map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipconsolidatedAnimalDetailAscomNetZalvitroDataModelRelationsVacaRelationscomNetZalvitroDataModelsRelationsConsolidatedAnimalDetail(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only the row source matches the plain ConsolidatedAnimal helper; the difference is the
    // related objects assembled below.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        // Returning here still runs the finally block, so the statement is closed and every detail
        // in _map stays null.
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
      // These maps play the same role as in getVacasByPurchaseId, collecting related keys from
      // every consolidated row before any related query runs.
      val _collectionrace: MutableMap<String, Race?> = mutableMapOf()
      val _collectionfarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf()
      val _collectionscores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> =
          mutableMapOf()
      val _collectionmother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      val _collectionfather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      // First pass collects the keys of the related rows, which are then loaded in bulk.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfRaceId)
        }
        if (_tmpKey != null) {
          // Duplicate race ids across animals collapse into one entry, so each race is loaded once
          // however many animals share it.
          _collectionrace.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfFarmId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfFarmId)
        }
        if (_tmpKey_1 != null) {
          _collectionfarm.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        // Seeding an empty list per animal lets the second pass call getValue without a
        // missing-key failure for animals with no scores.
        if (!_collectionscores.containsKey(_tmpKey_2)) {
          _collectionscores.put(_tmpKey_2, mutableListOf<ConsolidatedAnimalScore>())
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey_3 != null) {
          _collectionmother.put(_tmpKey_3, null)
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(_columnIndexOfFatherId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(_columnIndexOfFatherId)
        }
        if (_tmpKey_4 != null) {
          _collectionfather.put(_tmpKey_4, null)
        }
      }
      // Rewinds to the first result row, keeping the bound ids, so the second loop can rebuild
      // each detail from the same rows.
      _stmt.reset()
      // The Race helper shared with the vaca query is reused here, so both paths build Race
      // objects the same way.
      __fetchRelationshipraceAscomNetZalvitroDataModelsRaceAsvacaRaceDataModels(_connection,
          _collectionrace)
      __fetchRelationshipConsolidatedFarm(_connection, _collectionfarm)
      __fetchRelationshipConsolidatedAnimalScore(_connection, _collectionscores)
      // Parents are loaded with the flat helper, so a parent's own race, farm, scores and parents
      // are not loaded.
      __fetchRelationshipConsolidatedAnimal(_connection, _collectionmother)
      __fetchRelationshipConsolidatedAnimal(_connection, _collectionfather)
      // Second pass: builds the ConsolidatedAnimal from the row and joins it with the objects
      // loaded into the five maps.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: ConsolidatedAnimalDetail?
        if (_map.containsKey(_tmpKey)) {
          val _tmpConsolidatedAnimal: ConsolidatedAnimal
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
          _tmpBirthDate = TimeConverters.parseLocalDate(value = _tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt()
          _tmpConsolidatedAnimalValidator = ModelConverters.toAnimalValidator(code = _tmp_1)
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_2?.let { it != 0 }
          val _tmpGender: Gender
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          _tmpGender = ModelConverters.toGender(code = _tmp_3)
          val _tmpSpecies: Species
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(code = _tmp_4)
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfConsolidationOrigin).toInt()
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(code = _tmp_5)
          val _tmpValidation: ValidationStatus
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfValidation).toInt()
          _tmpValidation = ModelConverters.toValidationStatus(code = _tmp_6)
          _tmpConsolidatedAnimal = ConsolidatedAnimal(id = _tmpId, dirtyStatus = _tmpDirtyStatus,
              code = _tmpCode, name = _tmpName, birthDate = _tmpBirthDate, raceId = _tmpRaceId,
              farmerAssociationId = _tmpFarmerAssociationId, consolidatedAnimalValidator =
              _tmpConsolidatedAnimalValidator, farmId = _tmpFarmId, racePoints = _tmpRacePoints,
              calvingIntervalDays = _tmpCalvingIntervalDays, calvingEase = _tmpCalvingEase,
              motherId = _tmpMotherId, fatherId = _tmpFatherId, dnaTested = _tmpDnaTested, gender =
              _tmpGender, species = _tmpSpecies, currentAnimalId = _tmpCurrentAnimalId,
              consolidationOrigin = _tmpConsolidationOrigin, validation = _tmpValidation)
          val _tmpRace: Race?
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpKey_1 != null) {
            _tmpRace = _collectionrace.get(_tmpKey_1)
          } else {
            _tmpRace = null
          }
          val _tmpFarm: ConsolidatedFarm?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfFarmId)
          }
          if (_tmpKey_2 != null) {
            // A farm id with no matching row stays mapped to null, so the detail gets a null farm.
            _tmpFarm = _collectionfarm.get(_tmpKey_2)
          } else {
            _tmpFarm = null
          }
          val _tmpScoresCollection: MutableList<ConsolidatedAnimalScore>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // Always found, because the first pass added every animal id read from these same rows.
          _tmpScoresCollection = _collectionscores.getValue(_tmpKey_3)
          val _tmpMother: ConsolidatedAnimal?
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_4 != null) {
            _tmpMother = _collectionmother.get(_tmpKey_4)
          } else {
            _tmpMother = null
          }
          val _tmpFather: ConsolidatedAnimal?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_5 != null) {
            _tmpFather = _collectionfather.get(_tmpKey_5)
          } else {
            _tmpFather = null
          }
          // The scores list stored here is the one the score helper appended to, so the animal's
          // scores are attached without a copy.
          _item_1 = ConsolidatedAnimalDetail(animal = _tmpConsolidatedAnimal, race = _tmpRace,
              farm = _tmpFarm, scores = _tmpScoresCollection, mother = _tmpMother, father =
              _tmpFather)
          // Replaces the null placeholder the caller inserted, which getVacasByPurchaseId then
          // reads by consolidatedAnimalId.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the per-animal tag lists in _map by reading the VacaTag junction table joined with Tag.
   */
  private fun __fetchRelationshiptagAscomNetZalvitroDataModelsTagAsvacaTagDataModels(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<Tag>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // As with scores, the lists are shared with the batches, so tags found in any batch land in
      // the lists the caller holds.
      recursiveFetchMap(map = _map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshiptagAscomNetZalvitroDataModelsTagAsvacaTagDataModels(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The junction's vacaId is selected as the fifth column so each tag row can be routed back to
    // its animal; an animal linked to several tags gets one row per link.
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Index 4 is the unaliased _junction vacaId column, the last item in the SELECT list, so no
      // name lookup is needed.
      val _itemKeyIndex: Int = 4
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfColor: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows for a vacaId that is not a key in _map are skipped.
        val _tmpRelation: MutableList<Tag>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          // Tag.color is read as a required integer, with no null check.
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item_1 = Tag(id = _tmpId, dirtyStatus = _tmpDirtyStatus, name = _tmpName, color =
              _tmpColor)
          // A tag linked twice to the same animal in VacaTag is added twice, since nothing removes
          // repeats.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The companion exposes the list of type converter classes that must be supplied to this DAO.
   */
  public companion object {
    /**
     * Empty, because TimeConverters and ModelConverters are reached through their type names
     * rather than through instances passed in.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
