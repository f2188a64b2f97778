/*
 * Reads and writes Insemination rows in a Room database and runs two joined queries that return
 * female Vaca rows together with their insemination data. The writes go through three statement
 * adapters that init builds once. Each adapter binds an Insemination's fields to positional
 * parameters, and each write runs inside a read-write transaction through performSuspending. Each
 * read prepares its own statement, binds its arguments by position, looks up column indexes by
 * name, and steps through the rows, converting each column with TimeConverters and
 * ModelConverters. The read then closes the statement in a finally block. The two father-id
 * queries return Flows from createFlow, which re-run the query whenever any of the five tables
 * they list changes.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Insemination
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * The only state is the database reference and the three adapters, all fixed in init. Every query
 * prepares, uses and closes its own statement, so no cursor or statement is shared between calls
 * or between coroutines.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class InseminationDaoImpl(
  __db: RoomDatabase,
) : InseminationDao {
  /**
   * This field is the single database behind every method. The constructor parameter has the same
   * name and shadows it, which is why init assigns it through this.
   */
  private val __db: RoomDatabase

  /**
   * The adapter is built once and reused for insert and insertAll. Its SQL column list and its
   * bind order must stay in step.
   */
  private val __insertAdapterOfInsemination: EntityInsertAdapter<Insemination>

  /**
   * The delete adapter is keyed only by id, so every other field of the Insemination passed to
   * delete is ignored.
   */
  private val __deleteAdapterOfInsemination: EntityDeleteOrUpdateAdapter<Insemination>

  /**
   * The update adapter rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfInsemination: EntityDeleteOrUpdateAdapter<Insemination>
  init {
    this.__db = __db
    // Placeholders 1 to 5 follow the column list id, dirtyStatus, dateTime, inseminationType,
    // fatherId. Adding a column means editing both createQuery and bind, or values land in the
    // wrong columns.
    this.__insertAdapterOfInsemination = object : EntityInsertAdapter<Insemination>() {
      // OR ABORT makes any constraint failure throw and undo this statement. Because insert and
      // insertAll run inside a transaction, the exception reaches the caller and a failing
      // insertAll leaves none of its batch behind.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Insemination` (`id`,`dirtyStatus`,`dateTime`,`inseminationType`,`fatherId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Insemination) {
        statement.bindText(1, entity.id)
        // The Int dirtyStatus is widened to Long because SQLite binds integers as 64-bit values.
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // The date is stored as text in the dateTime column, using TimeConverters.formatLocalDate.
        // A null result binds SQL NULL, which every read method later rejects with error().
        val _tmp: String? = TimeConverters.formatLocalDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        // The type is stored as an integer code. The read side maps it back with
        // ModelConverters.toInseminationType, so the two mappings must stay inverse: if a type
        // encodes to 3, then decoding 3 must give that type back.
        statement.bindLong(4, ModelConverters.inseminationTypeToCode(entity.inseminationType).toLong())
        // fatherId is optional. A null binds SQL NULL rather than text, so the father-id queries,
        // which compare with "=", never match such a row.
        val _tmpFatherId: String? = entity.fatherId
        if (_tmpFatherId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFatherId)
        }
      }
    }
    // A passed object whose id has no row deletes nothing and throws nothing. The affected-row
    // count from handle is dropped, because delete returns Unit.
    this.__deleteAdapterOfInsemination = object : EntityDeleteOrUpdateAdapter<Insemination>() {
      protected override fun createQuery(): String = "DELETE FROM `Insemination` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Insemination) {
        statement.bindText(1, entity.id)
      }
    }
    // The update has six placeholders. The first five set the columns, and the sixth is the WHERE
    // id that picks the row.
    this.__updateAdapterOfInsemination = object : EntityDeleteOrUpdateAdapter<Insemination>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Insemination` SET `id` = ?,`dirtyStatus` = ?,`dateTime` = ?,`inseminationType` = ?,`fatherId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Insemination) {
        // Parameter 1 sets the id column to the same value that parameter 6 matches on, so an
        // update never changes a row's id.
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // The date conversion mirrors the insert adapter, so both writers store the same text form
        // that the readers parse.
        val _tmp: String? = TimeConverters.formatLocalDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, ModelConverters.inseminationTypeToCode(entity.inseminationType).toLong())
        val _tmpFatherId: String? = entity.fatherId
        if (_tmpFatherId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFatherId)
        }
        // The row is found by the entity's current id. An object whose id has no row updates
        // nothing, and no error is raised.
        statement.bindText(6, entity.id)
      }
    }
  }

  /**
   * The arguments false and true mean not read-only and inside a transaction. The call suspends
   * until the write finishes or throws.
   */
  public override suspend fun insert(insemination: Insemination): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInsemination.insert(_connection, insemination)
  }

  /**
   * All elements are inserted in one transaction. With OR ABORT, one conflicting element rolls
   * back the whole list, and an empty list inserts nothing.
   */
  public override suspend fun insertAll(inseminations: List<Insemination>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInsemination.insert(_connection, inseminations)
  }

  /**
   * Deletes by id inside a write transaction. Deleting an already-missing row is a silent no-op.
   */
  public override suspend fun delete(insemination: Insemination): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfInsemination.handle(_connection, insemination)
  }

  /**
   * If the object's row has been deleted in the meantime, this silently changes nothing instead of
   * re-creating the row.
   */
  public override suspend fun update(insemination: Insemination): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInsemination.handle(_connection, insemination)
  }

  /**
   * handleMultiple runs the update statement once per element, all within the single transaction
   * that performSuspending opens here.
   */
  public override suspend fun updateAll(inseminations: List<Insemination>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInsemination.handleMultiple(_connection, inseminations)
  }

  /**
   * Returns the row with this id, or null. The arguments true and false mean a read-only
   * connection with no transaction, and LIMIT 1 stops after the first match.
   */
  public override suspend fun getById(id: String): Insemination? {
    val _sql: String = "SELECT * FROM insemination WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so the single id argument goes to index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name instead of assuming the order of SELECT *, so the
        // table's column order does not matter. A column that is absent makes
        // getColumnIndexOrThrow throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfInseminationType: Int = getColumnIndexOrThrow(_stmt, "inseminationType")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _result: Insemination?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmpDate_: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate_ = null
          } else {
            _tmpDate_ = _stmt.getText(_columnIndexOfDate)
          }
          // Insemination needs a non-null date. A NULL dateTime, or any text that parseLocalDate
          // turns into null, makes error() throw IllegalStateException, and the whole call fails
          // rather than skipping the row.
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate_)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp
          }
          val _tmpInseminationType: InseminationType
          _tmpInseminationType = ModelConverters.toInseminationType(_stmt.getLong(_columnIndexOfInseminationType).toInt())
          // Only fatherId is nullable among the five columns, so only it, together with the date
          // text, is checked with isNull before being read.
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          // The arguments are positional and follow Insemination's order: id, dirtyStatus, date,
          // inseminationType, fatherId.
          _result = Insemination(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpInseminationType,_tmpFatherId)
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
   * Maps every row the same way getById does. There is no ORDER BY, so rows come back in whatever
   * order SQLite yields, and an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<Insemination> {
    val _sql: String = "SELECT * FROM insemination"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfInseminationType: Int = getColumnIndexOrThrow(_stmt, "inseminationType")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _result: MutableList<Insemination> = mutableListOf()
        // Each step() advances one row. One row with a NULL date throws, and the rows already
        // collected are discarded with it.
        while (_stmt.step()) {
          val _item: Insemination
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmpDate_: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate_ = null
          } else {
            _tmpDate_ = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate_)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp
          }
          val _tmpInseminationType: InseminationType
          _tmpInseminationType = ModelConverters.toInseminationType(_stmt.getLong(_columnIndexOfInseminationType).toInt())
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          _item = Insemination(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpInseminationType,_tmpFatherId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is an exact match on dirtyStatus: calling with 0 returns only rows whose stored status is
   * 0, and a status no row has gives an empty list.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<Insemination> {
    val _sql: String = "SELECT * FROM insemination WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int status is widened to Long to bind as a SQLite integer at parameter 1.
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfInseminationType: Int = getColumnIndexOrThrow(_stmt, "inseminationType")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _result: MutableList<Insemination> = mutableListOf()
        while (_stmt.step()) {
          val _item: Insemination
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmpDate_: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate_ = null
          } else {
            _tmpDate_ = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate_)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp
          }
          val _tmpInseminationType: InseminationType
          _tmpInseminationType = ModelConverters.toInseminationType(_stmt.getLong(_columnIndexOfInseminationType).toInt())
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          _item = Insemination(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpInseminationType,_tmpFatherId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns those given ids whose row exists and has dirtyStatus 0. Ids with no row simply do not
   * appear, and the result follows SQLite's row order, not the input order.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is built at call time because the number of placeholders depends on the list size.
    // For example, three ids produce "SELECT id FROM Insemination WHERE id IN (?,?,?) AND
    // dirtyStatus=0".
    _stringBuilder.append("SELECT id FROM Insemination WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one "?" per id, comma-separated. The bind loop below must bind
    // exactly that many values, in the same order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding starts at 1 and moves up by one per id. An id repeated in the input is bound
        // twice, but its row still comes back once, because IN matches a row only once.
        for (_item in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // The query selects only the id, so it sits at column 0 and no name lookup is needed.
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
   * This is the complement of findCleanIds: any non-zero dirtyStatus counts. For the same input,
   * each id with an existing row appears in exactly one of the two results.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM Insemination WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // Only the comparison differs from findCleanIds, so both queries share the placeholder and
    // binding scheme.
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in ids) {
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
   * Returns every row whose dirtyStatus is not 2, including status 0, so its result differs from
   * findDirtyIds. With stored statuses 0, 1 and 2, the rows with 0 and 1 are returned. It takes no
   * arguments, so no binding is needed.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM Insemination WHERE dirtyStatus!=2"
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
   * Emits, and re-emits on change, the females whose latest event of the given type belongs to an
   * insemination by this father. Each item pairs the female with that insemination's date, its
   * type and the race name.
   */
  public override fun findByFatherId(fatherId: String, eventType: EventType): Flow<List<InseminatedFemaleData>> {
    // The LEFT JOIN keeps females with no matching Race, and their raceName is null. raceName is
    // also null when the race id equals the fixed id in the CASE. The inner joins need a complete
    // chain from event through eventgroup to insemination. The WHERE clause keeps state 0 with
    // fucked or pregnant equal to 1. The subquery takes the female's latest date over all her
    // events of this type, whatever the father, so if her most recent such event comes from
    // another father's insemination, she drops out.
    val _sql: String =
        "SELECT vaca.*, insemination.dateTime AS inseminationDate, insemination.inseminationType AS inseminationType , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName  FROM vaca vaca  LEFT JOIN Race race on vaca.raceId = race.id  JOIN event event ON event.vacaId = vaca.id AND event.eventType = ?  JOIN eventgroup eventGroup ON event.eventGroupId = eventGroup.id  JOIN insemination insemination ON eventGroup.inseminationId = insemination.id  WHERE insemination.fatherId = ? AND  vaca.state = 0  AND (vaca.fucked = 1 OR vaca.pregnant = 1)  AND event.date = (SELECT MAX(lastEvent.date) FROM event lastEvent WHERE lastEvent.vacaId = vaca.id AND lastEvent.eventType = ?)  ORDER BY insemination.dateTime DESC"
    // The second argument is false, so the query runs without a transaction. The query re-runs and
    // emits a new list whenever any of the five listed tables changes, and this list must name
    // every table the SQL reads, or changes to a missing table will not refresh the Flow.
    return createFlow(__db, false, arrayOf("vaca","Race","event","eventgroup","insemination")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The placeholders are positional. The first ? is event.eventType in the JOIN, the second
        // is insemination.fatherId, and the third is the eventType inside the subquery. The same
        // code is bound twice so that the outer row and the subquery compare the same event type.
        _stmt.bindLong(_argIndex, ModelConverters.eventTypeToCode(eventType).toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, fatherId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, ModelConverters.eventTypeToCode(eventType).toLong())
        // vaca.* supplies id, fatherId and the other Vaca columns, while insemination values
        // appear only under the aliases inseminationDate and inseminationType. So "id" and
        // "fatherId" resolve to the female's own columns, not to insemination.id or
        // insemination.fatherId.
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
        // These aliases come from the AS clauses in the SELECT. Renaming an alias there without
        // changing the name here makes getColumnIndexOrThrow throw.
        val _columnIndexOfInseminationDate: Int = getColumnIndexOrThrow(_stmt, "inseminationDate")
        val _columnIndexOfInseminationType: Int = getColumnIndexOrThrow(_stmt, "inseminationType")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
        val _result: MutableList<InseminatedFemaleData> = mutableListOf()
        // Each result row becomes one item. A female with several events of this type on the same
        // latest date yields one item per such event, not one per female.
        while (_stmt.step()) {
          val _item: InseminatedFemaleData
          val _tmpInseminationDate: LocalDate
          val _tmpInseminationDate_: String?
          if (_stmt.isNull(_columnIndexOfInseminationDate)) {
            _tmpInseminationDate_ = null
          } else {
            _tmpInseminationDate_ = _stmt.getText(_columnIndexOfInseminationDate)
          }
          // The insemination date is required. A NULL or unparseable value throws, and the error
          // reaches the collector of the Flow instead of producing a partial list.
          val _tmp_4: LocalDate? = TimeConverters.parseLocalDate(_tmpInseminationDate_)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpInseminationDate = _tmp_4
          }
          val _tmpInseminationType: InseminationType
          _tmpInseminationType = ModelConverters.toInseminationType(_stmt.getLong(_columnIndexOfInseminationType).toInt())
          val _tmpRaceName: String?
          if (_stmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
          }
          // The Vaca is rebuilt from the vaca.* columns. Every column except id, dirtyStatus and
          // species is checked with isNull and may be null.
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
          val _tmpBirthDate_: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate_ = null
          } else {
            _tmpBirthDate_ = _stmt.getText(_columnIndexOfBirthDate)
          }
          // birthDate is nullable, so the parse result is used as it is, and a NULL column gives a
          // null date with no error.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmpBirthDate_)
          val _tmpGender: Gender?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            _tmpGender = ModelConverters.toGender(_stmt.getLong(_columnIndexOfGender).toInt())
          }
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
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.toVacaState(_stmt.getLong(_columnIndexOfState).toInt())
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // The flags are stored as integers: NULL stays null, 0 becomes false, and any other
          // value becomes true, so a stored 2 reads as true.
          val _tmpFucked: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_1?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_2?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_3?.let { it != 0 }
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
          val _tmpOfficialBirthDate_: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmpOfficialBirthDate_ = null
          } else {
            _tmpOfficialBirthDate_ = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmpOfficialBirthDate_)
          // colorTag stays a raw Int, with no converter applied, unlike the enum columns around
          // it.
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.toStage(_stmt.getLong(_columnIndexOfStage).toInt())
          }
          // This local is a non-null Species, so the column is read without an isNull check and
          // its integer goes straight to toSpecies.
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCoatColor: CoatColor?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.toCoatColor(_stmt.getLong(_columnIndexOfCoatColor).toInt())
          }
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
          // The arguments are positional and must match Vaca's constructor order exactly. Swapping
          // two nullable String columns, such as motherId and fatherId, would compile and silently
          // store the wrong values.
          _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // raceName comes from the CASE expression, not from the Vaca row, so it is null both for
          // females without a race and for the one race id that the query masks.
          _item = InseminatedFemaleData(_tmpVaca,_tmpInseminationDate,_tmpInseminationType,_tmpRaceName)
          _result.add(_item)
        }
        // The block's last expression is the list that the Flow emits for this run of the query.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like findByFatherId, but with no filter on state, fucked or pregnant, and with the latest date
   * taken only among events tied to this father. Suppose a female has events of this type dated
   * day 1 from father A and day 5 from father B. findByFatherId for A excludes her, while this
   * method includes her with A's day-1 insemination.
   */
  public override fun findLatestByFatherId(fatherId: String, eventType: EventType): Flow<List<InseminatedFemaleData>> {
    // The subquery repeats the event to eventgroup to insemination joins under the aliases
    // lastEvent, lastEventGroup and lastInsemination, so its MAX only considers events whose
    // insemination has the same fatherId as the outer query.
    val _sql: String =
        "SELECT vaca.*, insemination.dateTime AS inseminationDate, insemination.inseminationType AS inseminationType , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName  FROM vaca vaca  LEFT JOIN Race race on vaca.raceId = race.id  JOIN event event ON event.vacaId = vaca.id AND event.eventType = ?  JOIN eventgroup eventGroup ON event.eventGroupId = eventGroup.id  JOIN insemination insemination ON eventGroup.inseminationId = insemination.id  WHERE insemination.fatherId = ?  AND event.date = (SELECT MAX(lastEvent.date) FROM event lastEvent  JOIN eventgroup lastEventGroup ON lastEvent.eventGroupId = lastEventGroup.id  JOIN insemination lastInsemination ON lastEventGroup.inseminationId = lastInsemination.id  WHERE lastEvent.vacaId = vaca.id AND lastEvent.eventType = ? AND lastInsemination.fatherId = ?)  ORDER BY insemination.dateTime DESC"
    return createFlow(__db, false, arrayOf("vaca","Race","event","eventgroup","insemination")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // There are four positional parameters, in the order eventType, fatherId, eventType,
        // fatherId. The last two belong to the subquery, so dropping either one shifts every later
        // binding.
        _stmt.bindLong(_argIndex, ModelConverters.eventTypeToCode(eventType).toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, fatherId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, ModelConverters.eventTypeToCode(eventType).toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, fatherId)
        // The column names are the same as in findByFatherId, because both queries select vaca.*
        // plus the same three aliased columns.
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
        val _columnIndexOfInseminationDate: Int = getColumnIndexOrThrow(_stmt, "inseminationDate")
        val _columnIndexOfInseminationType: Int = getColumnIndexOrThrow(_stmt, "inseminationType")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
        val _result: MutableList<InseminatedFemaleData> = mutableListOf()
        while (_stmt.step()) {
          val _item: InseminatedFemaleData
          val _tmpInseminationDate: LocalDate
          val _tmpInseminationDate_: String?
          if (_stmt.isNull(_columnIndexOfInseminationDate)) {
            _tmpInseminationDate_ = null
          } else {
            _tmpInseminationDate_ = _stmt.getText(_columnIndexOfInseminationDate)
          }
          // The same rule applies as in findByFatherId: a missing insemination date throws to the
          // Flow's collector.
          val _tmp_4: LocalDate? = TimeConverters.parseLocalDate(_tmpInseminationDate_)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpInseminationDate = _tmp_4
          }
          val _tmpInseminationType: InseminationType
          _tmpInseminationType = ModelConverters.toInseminationType(_stmt.getLong(_columnIndexOfInseminationType).toInt())
          val _tmpRaceName: String?
          if (_stmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
          }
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
          val _tmpBirthDate_: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate_ = null
          } else {
            _tmpBirthDate_ = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmpBirthDate_)
          val _tmpGender: Gender?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            _tmpGender = ModelConverters.toGender(_stmt.getLong(_columnIndexOfGender).toInt())
          }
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
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.toVacaState(_stmt.getLong(_columnIndexOfState).toInt())
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // The integer flags decode the same way here: NULL stays null and any non-zero value is
          // true.
          val _tmpFucked: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_1?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_2?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_3?.let { it != 0 }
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
          val _tmpOfficialBirthDate_: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmpOfficialBirthDate_ = null
          } else {
            _tmpOfficialBirthDate_ = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmpOfficialBirthDate_)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.toStage(_stmt.getLong(_columnIndexOfStage).toInt())
          }
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCoatColor: CoatColor?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.toCoatColor(_stmt.getLong(_columnIndexOfCoatColor).toInt())
          }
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
          // This Vaca construction must stay identical to the one in findByFatherId, since both
          // methods return the same item type.
          _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _item = InseminatedFemaleData(_tmpVaca,_tmpInseminationDate,_tmpInseminationType,_tmpRaceName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all given ids in one statement inside a write transaction. Ids with no row are
   * ignored, and an empty list produces "IN ()", which SQLite allows and which matches no row.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Insemination WHERE id IN (")
    val _inputSize: Int = ids.size
    // One placeholder is appended per id, matching the bind loop, for example "DELETE FROM
    // Insemination WHERE id IN (?,?)" for two ids.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step() executes the DELETE. It returns no rows, so the boolean result is
        // ignored.
        _stmt.step()
      } finally {
        // The statement is closed even when step() throws, and the exception then rolls back the
        // transaction.
        _stmt.close()
      }
    }
  }

  /**
   * The companion exposes the list of converter classes that the database must be given instances
   * of.
   */
  public companion object {
    /**
     * The list is empty, so no converter instances need to be supplied. ModelConverters and
     * TimeConverters are called directly by name throughout this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
