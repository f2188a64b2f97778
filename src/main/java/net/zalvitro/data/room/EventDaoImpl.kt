package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventDetails
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.data.room.relations.EventsDateWithExploitation
import net.zalvitro.data.room.relations.HerdChangeWithHerds
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.data.room.relations.InternalSaleWithData
import net.zalvitro.data.room.relations.MovementWithData
import net.zalvitro.data.room.relations.PurchaseWithData
import net.zalvitro.data.room.relations.VetTreatmentWithRelations
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.Birth
import net.zalvitro.models.Death
import net.zalvitro.models.Drug
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.HerdChange
import net.zalvitro.models.Insemination
import net.zalvitro.models.InternalSale
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Movement
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Purchase
import net.zalvitro.models.Sale
import net.zalvitro.models.Vaca
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.TransportType as TransportMeans


/** The one-argument form the query builders call inside buildString. */
private fun StringBuilder.appendPlaceholders(count: Int): Unit = appendPlaceholders(this, count)

/**
 * EventDao over the given RoomDatabase. Every call borrows a connection through performSuspending
 * or createFlow. Reads pass true as the read-only flag, writes pass false. Every read decodes the
 * Event columns the same way, so a change to a column's storage must be made in all of them.
 */
class EventDaoImpl(
  __db: RoomDatabase
) : EventDao {

  private val __db: RoomDatabase

  private val __insertAdapterOfEvent: EntityInsertAdapter<Event>

  private val __updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  /**
   * The three adapters are built once per DAO and reused by every write call. Each call hands them
   * the connection taken from performSuspending.
   */
  init {
    this.__db = __db
  }

  /**
   * Writes run with the read-only flag false and the transaction flag true.
   */
  public override suspend fun insert(event: Event): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfEvent.insert(_connection, event)
  }

  public override suspend fun delete(event: Event): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfEvent.handle(_connection, event)
  }

  public override suspend fun update(event: Event): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfEvent.handle(_connection, event)
  }

  /**
   * The whole list is written in one transaction. If one row fails, the exception leaves the call
   * and the rows inserted earlier in the same call are rolled back.
   */
  public override suspend fun insertAll(events: List<Event>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEvent.insert(_connection, events)
  }

  /**
   * One transaction for the whole list, as in insertAll, so a failure part way leaves none of the
   * list's updates applied.
   */
  public override suspend fun updateAll(events: List<Event>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEvent.handleMultiple(_connection, events)
  }

  /**
   * Runs in a write transaction like the adapter-based writes. Ids with no matching row are
   * ignored.
   */
  public override suspend fun deleteByIds(ids: List<String>): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = buildString {
      // appendPlaceholders writes one ? per id, separated by commas, so three ids give "IN
      // (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which matches no row, so
      // nothing is deleted. The number of ids is bounded by SQLite's limit on bound parameters per
      // statement.
      append("DELETE FROM Event WHERE id IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // A single step runs the DELETE. It returns no rows, so the result is not read.
      _stmt.step()
    }
  }

  public override suspend fun getById(id: String): Event? {
    // id equality with LIMIT 1 returns at most one event, and null when none matches. In SQLite,
    // == and = are the same operator.
    val _sql: String = "SELECT * FROM event WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before stepping, so the column order of
        // SELECT * does not matter. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: Event?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          // The value is read as a Long and narrowed with toInt, which keeps only the low 32 bits.
          // For example, 4294967297 becomes 1. Stored values must fit in an Int to read back
          // unchanged.
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          // Event's constructor takes its arguments by position, so this order must follow Event's
          // parameter list. Swapping two String ids would compile and silently mix them up.
          _result = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun getAll(): List<Event> {
    val _sql: String = "SELECT * FROM event"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        // There is no ORDER BY, so the order of the returned list is not fixed between calls.
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _item =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * dirtyStatus is compared as the raw stored integer, the same number the reads put in
   * Event.dirtyStatus.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Event> {
    val _sql: String = "SELECT * FROM event WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _item =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns those given ids whose row exists and has dirtyStatus 0. An id with no row appears
   * neither here nor in getDirtyIds. Duplicate ids in the input give one entry, because IN matches
   * each row once. The result order does not follow the input order.
   */
  public override suspend fun getCleanIds(ids: List<String>): List<String> {
    val _sql: String = buildString {
      append("SELECT id FROM Event WHERE id IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_inputSize)
      append(") AND dirtyStatus=0")
    }
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Only id is selected, so it is always column 0.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * The complement of getCleanIds among existing rows: any dirtyStatus other than 0 counts, and
   * ids with no row are left out.
   */
  public override suspend fun getDirtyIds(ids: List<String>): List<String> {
    val _sql: String = buildString {
      append("SELECT id FROM Event WHERE id IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_inputSize)
      append(") AND dirtyStatus!=0")
    }
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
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
      }
    }
  }

  /**
   * Only rows with dirtyStatus 2 are excluded. Every other value, including 0, is returned.
   */
  public override suspend fun getIdsNotDeleted(): List<String> {
    val _sql: String = "SELECT id FROM Event WHERE dirtyStatus!=2"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getByVacaId(vacaId: String): List<Event> {
    val _sql: String =
        "SELECT * FROM event where vacaId = ? ORDER BY event.date DESC, event.id DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _item =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getByEventGroupId(eventGroupId: String): List<Event> {
    val _sql: String =
        "SELECT * FROM event where eventGroupId = ? ORDER BY event.date DESC, event.id DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eventGroupId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _item =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getByVacaIdAndType(vacaId: String, type: EventType): List<Event> {
    val _sql: String =
        "SELECT * FROM event where vacaId = ? AND eventType = ? ORDER BY event.date DESC, event.id DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        // The type is bound as the integer code the eventType column stores, the same code the rows
        // are decoded from.
        val _tmp: Long = ModelConverters.toCode(type).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_2
          _item =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * vacaId takes parameter 1, and the types take 2 onward, one per placeholder. For example, types
   * of size 3 bind at 2, 3 and 4. An empty types list gives IN () and an empty result.
   */
  public override suspend fun getByVacaIdAndTypes(vacaId: String, types: List<EventType>):
      List<Event> {
    val _sql: String = buildString {
      append("SELECT * FROM event where vacaId = ")
      append("?")
      append(" AND eventType IN (")
      val _inputSize: Int = types.size
      appendPlaceholders(_inputSize)
      append(") ORDER BY event.date DESC, event.id DESC")
    }
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        for (_item: EventType in types) {
          val _tmp: Long = ModelConverters.toCode(_item).toLong()
          _stmt.bindLong(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_2
          _item_1 =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * The same ordering as getByVacaIdAndType with LIMIT 1, so this returns the newest event of that
   * type. Between equal dates, the one with the larger id wins. Null when none exists.
   */
  public override suspend fun getLatestByVacaIdAndType(vacaId: String, type: EventType): Event? {
    val _sql: String =
        "SELECT * FROM event where vacaId = ? AND eventType = ? ORDER BY event.date DESC, event.id DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        val _tmp: Long = ModelConverters.toCode(type).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: Event?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_2
          _result =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Newest matching event with its group and vaca relations. An empty types list yields IN() and
   * null.
   */
  public override suspend fun getLatestByVacaIdAndTypes(vacaId: String, types: List<EventType>):
      EventWithGroupAndVacas? {
    val _sql: String = buildString {
      append("SELECT * FROM event where vacaId = ")
      append("?")
      append(" AND eventType IN(")
      val _inputSize: Int = types.size
      appendPlaceholders(_inputSize)
      append(") ORDER BY event.date DESC, event.id DESC LIMIT 1")
    }
    // The transaction flag is true here, unlike the plain reads above. One call runs the event
    // query and two relation lookups, and the transaction lets all three see the same state of the
    // database.
    return performSuspending(__db, true, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        for (_item: EventType in types) {
          val _tmp: Long = ModelConverters.toCode(_item).toLong()
          _stmt.bindLong(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          // The containsKey guard keeps one entry per distinct key. Five events of the same vaca
          // give one entry in _collectionVacas and one lookup key, not five.
          if (_tmpKey != null && !_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinding puts the statement back before its first row so the loop below reads the same
        // rows again. SQLite's reset keeps the bound parameters, so vacaId and the types need not
        // be bound a second time. Without this call the next step() would return false at once,
        // and the result would be null even when a row matched.
        _stmt.reset()
        // The relation lookups run between the two passes, on the same connection and in the same
        // transaction as the main query. The keys they receive are therefore exactly the ones the
        // rows below will ask for.
        __fetchRelationshipEventGroupWithDetails(_connection, _collectionEventGroups)
        fillVacas(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_2
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithDetails>
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          // checkNotNull holds for every row here because the first pass put an entry in the map
          // for each eventGroupId it read, and both passes read the same rows inside one
          // transaction.
          _tmpEventGroupsCollection = if (_tmpKey_2 == null) mutableListOf() else checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection.firstOrNull(),_tmpVacasCollection)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Oldest matching event with its relations, ordered by date only.
   */
  public override suspend fun getFirstByVacaIdAndTypes(vacaId: String, types: List<EventType>):
      EventWithGroupAndVacas? {
    val _sql: String = buildString {
      append("SELECT * FROM event where vacaId = ")
      append("?")
      append(" AND eventType IN(")
      val _inputSize: Int = types.size
      appendPlaceholders(_inputSize)
      // There is no id tie-breaker. When two events share the earliest date, which one is returned
      // is left to SQLite and can differ between calls.
      append(") ORDER BY date ASC LIMIT 1")
    }
    return performSuspending(__db, true, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        for (_item: EventType in types) {
          val _tmp: Long = ModelConverters.toCode(_item).toLong()
          _stmt.bindLong(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          if (_tmpKey != null && !_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithDetails(_connection, _collectionEventGroups)
        fillVacas(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_2
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithDetails>
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = if (_tmpKey_2 == null) mutableListOf() else checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection.firstOrNull(),_tmpVacasCollection)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun observeByVacaId(
    vacaId: String,
    filterByType: Boolean,
    types: List<EventType>
  ): Flow<List<EventWithGroupAndVacas>> {
    val _sql: String = buildString {
      append("SELECT * FROM event where vacaId = ")
      append("?")
      // The second parameter is a flag bound as 0 or 1. With 0, NOT 0 is true and every event of
      // the vaca passes, whatever types holds. With 1, only events whose eventType is in the list
      // pass. For example, filterByType = false with types = [] returns all events of the vaca,
      // while filterByType = true with types = [] yields IN() and an empty list.
      append(" AND (NOT ")
      append("?")
      append(" OR eventType IN(")
      val _inputSize: Int = types.size
      appendPlaceholders(_inputSize)
      append("))  ORDER BY event.date DESC, event.id DESC")
    }
    // The flow re-runs the query and emits a new list whenever a table named in this array is
    // written to. A write to a table not listed does not refresh it. The true flag runs each
    // re-query in a transaction, which the two-pass relation read needs.
    return createFlow(__db, true, arrayOf(
        "OfficialDocument",
        "Exploitation",
        "Vaca",
        "Event",
        "Insemination",
        "Birth",
        "Drug",
        "Vet",
        "MedicineProvider",
        "VetTreatment",
        "Death",
        "Purchase",
        "Sale",
        "InternalSale",
        "Movement",
        "TasksTask",
        "Herd",
        "HerdChange",
        "EventGroup",
        "event"
    )) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        // SQLite has no boolean type, so the flag is bound as 1L or 0L to match the NOT ? test in
        // the SQL.
        val _tmp: Long = if (filterByType) 1L else 0L
        _stmt.bindLong(_argIndex, _tmp)
        // Type values start at parameter 3, after vacaId (1) and the flag (2). With three types
        // they take 3, 4 and 5. The SQL holds exactly types.size placeholders, so the loop binds
        // every one and no more.
        _argIndex = 3
        for (_item: EventType in types) {
          val _tmp_1: Long = ModelConverters.toCode(_item).toLong()
          _stmt.bindLong(_argIndex, _tmp_1)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          if (_tmpKey != null && !_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithDetails(_connection, _collectionEventGroups)
        fillVacas(_connection, _collectionVacas)
        val _result: MutableList<EventWithGroupAndVacas> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventWithGroupAndVacas
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_2))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_3
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithDetails>
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = if (_tmpKey_2 == null) mutableListOf() else checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _item_1 =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection.firstOrNull(),_tmpVacasCollection)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * The same filter as observeByVacaId. LIMIT 6 caps the list at the six newest matching events.
   */
  public override fun observeLatestByVacaId(
    vacaId: String,
    filterByType: Boolean,
    types: List<EventType>
  ): Flow<List<EventWithGroupAndVacas>> {
    val _sql: String = buildString {
      append("SELECT * FROM event where vacaId = ")
      append("?")
      append(" AND (NOT ")
      append("?")
      append(" OR eventType IN(")
      val _inputSize: Int = types.size
      appendPlaceholders(_inputSize)
      append("))  ORDER BY event.date DESC, event.id DESC LIMIT 6")
    }
    return createFlow(__db, true, arrayOf(
        "OfficialDocument",
        "Exploitation",
        "Vaca",
        "Event",
        "Insemination",
        "Birth",
        "Drug",
        "Vet",
        "MedicineProvider",
        "VetTreatment",
        "Death",
        "Purchase",
        "Sale",
        "InternalSale",
        "Movement",
        "TasksTask",
        "Herd",
        "HerdChange",
        "EventGroup",
        "event"
    )) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        val _tmp: Long = if (filterByType) 1L else 0L
        _stmt.bindLong(_argIndex, _tmp)
        _argIndex = 3
        for (_item: EventType in types) {
          val _tmp_1: Long = ModelConverters.toCode(_item).toLong()
          _stmt.bindLong(_argIndex, _tmp_1)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        // Because of LIMIT 6, relation keys are collected only from those six rows, so the lookups
        // fetch no more than the list needs.
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          if (_tmpKey != null && !_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithDetails(_connection, _collectionEventGroups)
        fillVacas(_connection, _collectionVacas)
        val _result: MutableList<EventWithGroupAndVacas> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventWithGroupAndVacas
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_2))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_3
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithDetails>
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = if (_tmpKey_2 == null) mutableListOf() else checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _item_1 =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection.firstOrNull(),_tmpVacasCollection)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * One-shot form of observeById. A missing id returns null here instead of throwing.
   */
  public override suspend fun getFullById(id: String): EventWithGroupAndVacas? {
    val _sql: String = "SELECT * FROM event WHERE id == ? LIMIT 1"
    // The transaction flag is true for the same reason as in getLatestByVacaIdAndTypes: the main
    // query and both relation lookups must read one consistent state.
    return performSuspending(__db, true, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          if (_tmpKey != null && !_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithDetails(_connection, _collectionEventGroups)
        fillVacas(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithDetails>
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = if (_tmpKey_2 == null) mutableListOf() else checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection.firstOrNull(),_tmpVacasCollection)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Emits the event with its group and vaca relations, and emits again on each write to a listed
   * table. The element type is non-null, which is why a missing row ends in an exception rather
   * than an empty emission.
   */
  public override fun observeById(id: String): Flow<EventWithGroupAndVacas> {
    val _sql: String = "SELECT * FROM event WHERE id == ? LIMIT 1"
    return createFlow(__db, true, arrayOf(
        "OfficialDocument",
        "Exploitation",
        "Vaca",
        "Event",
        "Insemination",
        "Birth",
        "Drug",
        "Vet",
        "MedicineProvider",
        "VetTreatment",
        "Death",
        "Purchase",
        "Sale",
        "InternalSale",
        "Movement",
        "TasksTask",
        "Herd",
        "HerdChange",
        "EventGroup",
        "event"
    )) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          if (_tmpKey != null && !_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithDetails(_connection, _collectionEventGroups)
        fillVacas(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithDetails>
          val _tmpKey_2: String?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = if (_tmpKey_2 == null) mutableListOf() else checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection.firstOrNull(),_tmpVacasCollection)
        } else {
          // error throws IllegalStateException. When no event has this id, including when it is
          // deleted while the flow is being collected, the flow fails instead of emitting null.
          // Collectors must handle that or observe only ids that exist.
          error("Expected at least one row, but found none")
        }
        _result
      }
    }
  }

  public override fun observeWithDetailsByVacaId(vacaId: String): Flow<List<EventDetails>> {
    // Only Event.* plus two aliased columns is selected from the join. Names such as id and date
    // therefore resolve to the event's own columns, and each getColumnIndexOrThrow lookup below
    // finds a single match. Every join is LEFT, so an event with no group, insemination or
    // treatment still appears, with fatherCode or drugName null.
    val _sql: String =
        "SELECT  Event.*, father.code AS fatherCode, drug.name AS drugName  FROM event event LEFT JOIN eventgroup ON event.eventGroupId = eventGroup.id  LEFT JOIN sale ON eventgroup.saleId = sale.id  LEFT JOIN purchase ON eventgroup.purchaseId = purchase.id  LEFT JOIN internalsale ON eventgroup.internalsaleId = internalsale.id  LEFT JOIN vetTreatment ON eventgroup.vetTreatmentId = vetTreatment.id  LEFT JOIN drug ON vettreatment.drugId = drug.id  LEFT JOIN birth ON eventgroup.birthId = birth.id  LEFT JOIN insemination ON eventgroup.inseminationId = insemination.id  LEFT JOIN vaca father ON insemination.fatherId = father.id  where vacaId = ?  ORDER BY event.date DESC, event.id DESC"
    // The flag is false because this is a single statement with no relation lookups. The flow
    // re-runs on writes to any joined table, so a changed drug name or father code refreshes the
    // list as well as a changed event.
    return createFlow(__db, false, arrayOf(
        "event",
        "eventgroup",
        "sale",
        "purchase",
        "internalsale",
        "vetTreatment",
        "drug",
        "birth",
        "insemination",
        "vaca"
    )) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // getColumnIndex returns -1 when a column is absent instead of throwing. The checks below
        // turn -1 into null, so fatherCode and drugName are optional while the Event columns stay
        // mandatory.
        val _columnIndexFatherCode: Int = getColumnIndex(_stmt, "fatherCode")
        val _columnIndexDrugName: Int = getColumnIndex(_stmt, "drugName")
        val _result: MutableList<EventDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventDetails
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_1
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpFatherCode: String?
          if (_columnIndexFatherCode == -1) {
            _tmpFatherCode = null
          } else {
            _tmpFatherCode = if (_stmt.isNull(_columnIndexFatherCode)) {
              null
            } else {
              _stmt.getText(_columnIndexFatherCode)
            }
          }
          val _tmpDrugName: String?
          if (_columnIndexDrugName == -1) {
            _tmpDrugName = null
          } else {
            _tmpDrugName = if (_stmt.isNull(_columnIndexDrugName)) {
              null
            } else {
              _stmt.getText(_columnIndexDrugName)
            }
          }
          _item = EventDetails(_tmpEvent,_tmpFatherCode,_tmpDrugName)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Same query as observeWithDetailsByVacaId, with the type filter added. An empty types list
   * gives IN() and emits empty lists.
   */
  public override
      fun observeWithDetailsByVacaIdAndTypes(vacaId: String, types: List<EventType>):
      Flow<List<EventDetails>> {
    val _sql: String = buildString {
      append("SELECT  Event.*, father.code AS fatherCode, drug.name AS drugName  FROM event event LEFT JOIN eventgroup ON event.eventGroupId = eventGroup.id  LEFT JOIN sale ON eventgroup.saleId = sale.id  LEFT JOIN purchase ON eventgroup.purchaseId = purchase.id  LEFT JOIN internalsale ON eventgroup.internalsaleId = internalsale.id  LEFT JOIN vetTreatment ON eventgroup.vetTreatmentId = vetTreatment.id  LEFT JOIN drug ON vettreatment.drugId = drug.id  LEFT JOIN birth ON eventgroup.birthId = birth.id  LEFT JOIN insemination ON eventgroup.inseminationId = insemination.id  LEFT JOIN vaca father ON insemination.fatherId = father.id  where vacaId = ")
      append("?")
      append("  AND event.eventType IN(")
      val _inputSize: Int = types.size
      appendPlaceholders(_inputSize)
      append(")  ORDER BY event.date DESC, event.id DESC")
    }
    return createFlow(__db, false, arrayOf(
        "event",
        "eventgroup",
        "sale",
        "purchase",
        "internalsale",
        "vetTreatment",
        "drug",
        "birth",
        "insemination",
        "vaca"
    )) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        // vacaId is parameter 1, so the types fill 2 onward in list order.
        _argIndex = 2
        for (_item: EventType in types) {
          val _tmp: Long = ModelConverters.toCode(_item).toLong()
          _stmt.bindLong(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexFatherCode: Int = getColumnIndex(_stmt, "fatherCode")
        val _columnIndexDrugName: Int = getColumnIndex(_stmt, "drugName")
        val _result: MutableList<EventDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventDetails
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpComments: String?
          _tmpComments = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getText(_columnIndexOfComments)
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          _tmpEventGroupId = if (_stmt.isNull(_columnIndexOfEventGroupId)) null else _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          val _tmpDirtyStatus: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              _tmp_2
          _tmpEvent =
              Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpFatherCode: String?
          if (_columnIndexFatherCode == -1) {
            _tmpFatherCode = null
          } else {
            _tmpFatherCode = if (_stmt.isNull(_columnIndexFatherCode)) {
              null
            } else {
              _stmt.getText(_columnIndexFatherCode)
            }
          }
          val _tmpDrugName: String?
          if (_columnIndexDrugName == -1) {
            _tmpDrugName = null
          } else {
            _tmpDrugName = if (_stmt.isNull(_columnIndexDrugName)) {
              null
            } else {
              _stmt.getText(_columnIndexDrugName)
            }
          }
          _item_1 = EventDetails(_tmpEvent,_tmpFatherCode,_tmpDrugName)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  public override fun observeByType(type: EventType): Flow<List<EventsDateWithExploitation>> {
    val _sql: String =
        "SELECT event.date, eventGroup.exploitationId FROM Event event JOIN EventGroup eventGroup ON event.eventGroupId = eventGroup.id JOIN Vaca vaca ON vaca.id = event.vacaId WHERE event.eventType = ? AND vaca.species IN (SELECT selectedspecie.species FROM selectedspecie)"
    return createFlow(__db, false, arrayOf("Event", "EventGroup", "Vaca", "selectedspecie")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, ModelConverters.toCode(type).toLong())
        val _result: MutableList<EventsDateWithExploitation> = mutableListOf()
        while (_stmt.step()) {
          _result.add(EventsDateWithExploitation(checkNotNull(TimeConverters.parseInstant(_stmt.getText(0))),
            if (_stmt.isNull(1)) null else _stmt.getText(1)))
        }
        _result
      }
    }
  }

  /**
   * Emits each event's date together with the exploitationId of its EventGroup, not the event's
   * own exploitationId column. The join is inner, so an event whose eventGroupId has no EventGroup
   * row is left out. There is no ORDER BY, so the list order is whatever SQLite returns.
   */
  public override fun observeDatesAndExploitations(type: EventType):
      Flow<List<EventsDateWithExploitation>> {
    val _sql: String =
        "SELECT event.date, eventGroup.exploitationId FROM Event event JOIN EventGroup eventGroup ON event.eventGroupId = eventGroup.id WHERE event.eventType = ?"
    return createFlow(__db, false, arrayOf("Event", "EventGroup")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Long = ModelConverters.toCode(type).toLong()
        _stmt.bindLong(_argIndex, _tmp)
        // These indexes are fixed by position in the SELECT: date first, exploitationId second.
        // Reordering the selected columns requires changing both numbers, or the date would be
        // read from the text column.
        val _columnIndexOfDate: Int = 0
        val _columnIndexOfExploitationId: Int = 1
        // Each row becomes one entry. An event date can appear several times, once per matching
        // event.
        val _result: MutableList<EventsDateWithExploitation> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventsDateWithExploitation
          val _tmpDate: Instant
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
          _tmpDate = checkNotNull(TimeConverters.parseInstant(_tmp_1))
          val _tmpExploitationId: String?
          _tmpExploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
          _item = EventsDateWithExploitation(_tmpDate,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * No Room type converters are registered for this DAO. Enums, Instant and dirtyStatus are all
   * converted inline, in the reads and binds above.
   */


// Event DAO implementation. The private helpers below read official documents, exploitations
// and vacas from a database connection and fill them into the maps passed in, splitting large
// key sets into recursive fetches.
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
@kotlin.OptIn(
  kotlin.time.ExperimentalTime::class,
)


  /**
   * Appends to each list in map the OfficialDocument rows whose eventGroupId equals that list's
   * key. An empty map returns at once without querying.
   */
  private fun fillOfficialDocuments(_connection: SQLiteConnection, map: MutableMap<String,
      MutableList<OfficialDocument>>) {
    val _tmpKeySet: Set<String> = map.keys
    if (_tmpKeySet.isEmpty()) return
    // SQLite allows at most 999 bound parameters per statement by default. Larger key sets are
    // handed to recursiveFetchMap, which calls back into this function with smaller maps, so every
    // query binds no more than MAX_BIND_PARAMETERS keys.
    if (map.size > MAX_BIND_PARAMETERS) {
      recursiveFetchMap(map, true) {
        _map ->
        fillOfficialDocuments(_connection, _map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventGroupId`,`exploitationId`,`code`,`movementStatus` FROM `OfficialDocument` WHERE `eventGroupId` IN (")
    val _inputSize: Int = _tmpKeySet.size
    // One placeholder is written per key. For 3 keys the clause ends in "IN (?,?,?)", and the
    // binding loop below must fill exactly that many.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex: Int = 1
    // Keys are bound in the key set's iteration order. Any order works, because rows are matched
    // back to the map by key, not by position.
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfEventGroupId: Int = getColumnIndex(_stmt, "eventGroupId")
      // If the key column is not in the result, the function returns without touching the map, so
      // every list stays as the caller passed it. The finally block still closes the statement.
      if (_columnIndexOfEventGroupId == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT above: id is 0 and
      // movementStatus is 5. Reordering or adding columns in the SQL means renumbering them here.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfEventGroupId_1: Int = 2
      val _columnIndexOfExploitationId: Int = 3
      val _columnIndexOfCode: Int = 4
      val _columnIndexOfMovementStatus: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfEventGroupId)
        // Rows are matched by eventGroupId, so several documents with the same group are all
        // appended to that group's list. Rows whose key is not in the map are skipped.
        val _tmpRelation: MutableList<OfficialDocument>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: OfficialDocument
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The stored Long is truncated to Int, so a value outside Int range wraps around. For
          // example, 4294967297 becomes 1.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId_1)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpMovementStatus: ApprobationStatus?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMovementStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
          }
          _tmpMovementStatus = _tmp?.let { ModelConverters.toApprobationStatus(it) }
          _item_1 =
              OfficialDocument(_tmpId,_tmpDirtyStatus,_tmpEventGroupId,_tmpExploitationId,_tmpCode,_tmpMovementStatus)
          // _tmpRelation is the caller's list, so documents are added in place and no new map
          // entry is created.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each value in map with the Exploitation whose id equals the key. A key with no
   * matching row keeps the value it already had.
   */
  private fun fillExploitations(_connection: SQLiteConnection, map: MutableMap<String, Exploitation?>) {
    val _tmpKeySet: Set<String> = map.keys
    if (_tmpKeySet.isEmpty()) return
    if (map.size > MAX_BIND_PARAMETERS) {
      // false is passed here because each key maps to a single nullable Exploitation. The
      // list-valued helpers pass true.
      recursiveFetchMap(map, false) {
        _map ->
        fillExploitations(_connection, _map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = _tmpKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfId_1: Int = 0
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
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Only keys already present in the map are assigned, so the map never gains new keys while
        // it is being filled.
        if (map.containsKey(_tmpKey)) {
          val _item_1: Exploitation
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId_1)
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
          // Booleans are stored as integers, and any nonzero value reads as true. owned and
          // external are read without a NULL check, so a NULL would read as false.
          _tmpOwned = _stmt.getLong(_columnIndexOfOwned).toInt() != 0
          val _tmpExternal: Boolean
          _tmpExternal = _stmt.getLong(_columnIndexOfExternal).toInt() != 0
          val _tmpLastImport: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastImport)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastImport)
          }
          // parseInstant receives the nullable text directly, unlike the enum converters, which
          // are only called for non-null values.
          _tmpLastImport = TimeConverters.parseInstant(_tmp)
          val _tmpImportFinished: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfImportFinished)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
          }
          _tmpImportFinished = _tmp_1?.let { it != 0 }
          val _tmpHorseLastImport: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_2)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfHorseImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfHorseImportFinished).toInt()
          }
          _tmpHorseImportFinished = _tmp_3?.let { it != 0 }
          val _tmpSheepLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSheepLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSheepLastImport)
          }
          _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_4)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSheepImportFinished)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSheepImportFinished).toInt()
          }
          _tmpSheepImportFinished = _tmp_5?.let { it != 0 }
          val _tmpGoatLastImport: Instant?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfGoatLastImport)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfGoatLastImport)
          }
          _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_6)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_7?.let { it != 0 }
          _item_1 =
              Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          // Assigning to an existing key does not change the key set, so the key set read at the
          // start still describes the map.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each list in map the Vaca rows whose id equals that list's key.
   */
  private fun fillVacas(_connection: SQLiteConnection, map: MutableMap<String, MutableList<Vaca>>) {
    val _tmpKeySet: Set<String> = map.keys
    if (_tmpKeySet.isEmpty()) return
    if (map.size > MAX_BIND_PARAMETERS) {
      recursiveFetchMap(map, true) {
        _map ->
        fillVacas(_connection, _map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _tmpKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfId_1: Int = 0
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
        // Rows are matched by their own id, so each key's list receives the rows with exactly that
        // id.
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        val _tmpRelation: MutableList<Vaca>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId_1)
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
          // Dates are stored as text and parsed by parseLocalDate. A NULL column passes null to
          // the parser.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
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
          _tmpState = _tmp_2?.let { ModelConverters.toVacaState(it) }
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
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
          // colorTag is kept as a plain nullable Int with no converter, so NULL and 0 remain
          // distinct.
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
          _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          val _tmp_9: Int
          // species is read without a NULL check, so the column is expected to hold a value. The
          // integer goes straight to toSpecies, and the resulting Species field is non-null.
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(it) }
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
          _item_1 =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }



/**
 * DAO for events that reads related rows straight from a SQLiteConnection. Each private fetch
 * helper fills a map the caller supplies, keyed by id. List-valued maps get rows appended, and
 * single-valued maps get their null placeholder replaced. Keys with no matching row keep the value
 * they came in with.
 */


  private val database: RoomDatabase get() = __db

  private val insertAdapterOfEvent: EntityInsertAdapter<Event> get() = __insertAdapterOfEvent


  // Loads the events of each requested group together with their related vacas
  private fun fetchEventsWithVacasByGroup(
    connection: SQLiteConnection,
    map: MutableMap<String, MutableList<EventWithVacas>>,
  ) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      // The boolean is true in the helpers whose map values are lists and false in those holding
      // one nullable entity; keep that pairing when adding a helper.
      recursiveFetchMap(map, true) { chunk ->
        fetchEventsWithVacasByGroup(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId` FROM `Event` WHERE `eventGroupId` IN (")
    // One placeholder per key, so three keys produce "IN (?,?,?)".
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    // SQLite parameter indices start at 1, so the three keys above bind to 1, 2 and 3.
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "eventGroupId")
      // Without the key column nothing can be matched, so every requested group keeps its empty
      // list.
      if (keyColumnIndex == -1) {
        return
      }
      // These fixed indices follow the column order of the SELECT above; reordering or adding a
      // column there means shifting them to match.
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfDate = 2
      val columnIndexOfEventType = 3
      val columnIndexOfComments = 4
      val columnIndexOfVacaId = 5
      val columnIndexOfEventGroupId = 6
      val columnIndexOfExploitationId = 7
      val vacasById: MutableMap<String, MutableList<Vaca>> = LinkedHashMap()
      // First pass: collect the related vaca ids so they can be loaded in one go
      while (statement.step()) {
        val vacaKey: String = statement.getText(columnIndexOfVacaId)
        if (!vacasById.containsKey(vacaKey)) {
          vacasById.put(vacaKey, ArrayList())
        }
      }
      // reset rewinds the statement to before its first row so it can be stepped a second time;
      // the bound keys stay in place.
      statement.reset()
      // The vaca lists must be loaded before the second pass, because each event is paired with
      // its list as its row is read.
      fillVacas(connection, vacasById)
      while (statement.step()) {
        val groupKey: String?
        if (statement.isNull(keyColumnIndex)) {
          groupKey = null
        } else {
          groupKey = statement.getText(keyColumnIndex)
        }
        // Rows with a null eventGroupId cannot match any requested key and are skipped.
        if (groupKey != null) {
          val relations: MutableList<EventWithVacas>? = map[groupKey]
          if (relations != null) {
            val id: String = statement.getText(columnIndexOfId)
            val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
            val dateText: String?
            if (statement.isNull(columnIndexOfDate)) {
              dateText = null
            } else {
              dateText = statement.getText(columnIndexOfDate)
            }
            val convertedDate: Instant? = TimeConverters.toInstant(dateText)
            // A null from the converter aborts the whole load with an IllegalStateException
            // instead of skipping the row.
            if (convertedDate == null) {
              error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
            }
            val date: Instant = convertedDate
            val eventTypeValue: Int = statement.getLong(columnIndexOfEventType).toInt()
            val eventType: EventType = ModelConverters.toEventType(eventTypeValue)
            val comments: String?
            if (statement.isNull(columnIndexOfComments)) {
              comments = null
            } else {
              comments = statement.getText(columnIndexOfComments)
            }
            val vacaId: String = statement.getText(columnIndexOfVacaId)
            val eventGroupId: String?
            if (statement.isNull(columnIndexOfEventGroupId)) {
              eventGroupId = null
            } else {
              eventGroupId = statement.getText(columnIndexOfEventGroupId)
            }
            val exploitationId: String?
            if (statement.isNull(columnIndexOfExploitationId)) {
              exploitationId = null
            } else {
              exploitationId = statement.getText(columnIndexOfExploitationId)
            }
            val event = Event(id, dirtyStatus, date, eventType, comments, vacaId, eventGroupId, exploitationId)
            // getValue cannot miss here: the first pass put an entry for every vacaId returned by
            // this same statement.
            val vacas: MutableList<Vaca> = vacasById.getValue(statement.getText(columnIndexOfVacaId))
            relations.add(EventWithVacas(event, vacas))
          }
        }
      }
    } finally {
      // Closing in finally releases the statement even when a conversion error is thrown mid-read.
      statement.close()
    }
  }

  /**
   * Replaces the null placeholder of each requested id with its Vaca. The caller must insert the
   * ids as keys first; ids with no row keep null.
   */
  private fun fetchVacaById(connection: SQLiteConnection, map: MutableMap<String, Vaca?>) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, false) { chunk ->
        fetchVacaById(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      // Without the id column no placeholder can be filled, so every value stays null.
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfPoultryNumber = 2
      val columnIndexOfCode = 3
      val columnIndexOfBirthDate = 4
      val columnIndexOfGender = 5
      val columnIndexOfRaceId = 6
      val columnIndexOfBornPlace = 7
      val columnIndexOfExploitationId = 8
      val columnIndexOfMotherId = 9
      val columnIndexOfFatherId = 10
      val columnIndexOfState = 11
      val columnIndexOfDescription = 12
      val columnIndexOfFucked = 13
      val columnIndexOfPregnant = 14
      val columnIndexOfSick = 15
      val columnIndexOfMissingEarTag = 16
      val columnIndexOfNfcTagId = 17
      val columnIndexOfHerdId = 18
      val columnIndexOfOfficialBirthDate = 19
      val columnIndexOfColorTag = 20
      val columnIndexOfStage = 21
      val columnIndexOfSpecies = 22
      val columnIndexOfCoatColor = 23
      val columnIndexOfTransponderCode = 24
      val columnIndexOfConsolidatedAnimalId = 25
      while (statement.step()) {
        val key: String = statement.getText(keyColumnIndex)
        // Only keys already present are written, so the map never grows with unrequested ids.
        if (map.containsKey(key)) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val poultryNumber: String?
          if (statement.isNull(columnIndexOfPoultryNumber)) {
            poultryNumber = null
          } else {
            poultryNumber = statement.getText(columnIndexOfPoultryNumber)
          }
          val code: String?
          if (statement.isNull(columnIndexOfCode)) {
            code = null
          } else {
            code = statement.getText(columnIndexOfCode)
          }
          val birthDateText: String?
          if (statement.isNull(columnIndexOfBirthDate)) {
            birthDateText = null
          } else {
            birthDateText = statement.getText(columnIndexOfBirthDate)
          }
          val birthDate: LocalDate? = TimeConverters.toLocalDate(birthDateText)
          val genderValue: Int?
          if (statement.isNull(columnIndexOfGender)) {
            genderValue = null
          } else {
            genderValue = statement.getLong(columnIndexOfGender).toInt()
          }
          val gender: Gender?
          if (genderValue == null) {
            gender = null
          } else {
            gender = ModelConverters.toGender(genderValue)
          }
          val raceId: String?
          if (statement.isNull(columnIndexOfRaceId)) {
            raceId = null
          } else {
            raceId = statement.getText(columnIndexOfRaceId)
          }
          val bornPlace: String?
          if (statement.isNull(columnIndexOfBornPlace)) {
            bornPlace = null
          } else {
            bornPlace = statement.getText(columnIndexOfBornPlace)
          }
          val exploitationId: String?
          if (statement.isNull(columnIndexOfExploitationId)) {
            exploitationId = null
          } else {
            exploitationId = statement.getText(columnIndexOfExploitationId)
          }
          val motherId: String?
          if (statement.isNull(columnIndexOfMotherId)) {
            motherId = null
          } else {
            motherId = statement.getText(columnIndexOfMotherId)
          }
          val fatherId: String?
          if (statement.isNull(columnIndexOfFatherId)) {
            fatherId = null
          } else {
            fatherId = statement.getText(columnIndexOfFatherId)
          }
          val stateValue: Int?
          if (statement.isNull(columnIndexOfState)) {
            stateValue = null
          } else {
            stateValue = statement.getLong(columnIndexOfState).toInt()
          }
          val state: VacaState?
          if (stateValue == null) {
            state = null
          } else {
            state = ModelConverters.toVacaState(stateValue)
          }
          val description: String?
          if (statement.isNull(columnIndexOfDescription)) {
            description = null
          } else {
            description = statement.getText(columnIndexOfDescription)
          }
          val fuckedValue: Int?
          if (statement.isNull(columnIndexOfFucked)) {
            fuckedValue = null
          } else {
            fuckedValue = statement.getLong(columnIndexOfFucked).toInt()
          }
          // Flags are stored as integers: 0 reads as false, any other value (1, 2, -1) as true,
          // and NULL stays null.
          val fucked: Boolean? = fuckedValue?.let { it != 0 }
          val pregnantValue: Int?
          if (statement.isNull(columnIndexOfPregnant)) {
            pregnantValue = null
          } else {
            pregnantValue = statement.getLong(columnIndexOfPregnant).toInt()
          }
          val pregnant: Boolean? = pregnantValue?.let { it != 0 }
          val sickValue: Int?
          if (statement.isNull(columnIndexOfSick)) {
            sickValue = null
          } else {
            sickValue = statement.getLong(columnIndexOfSick).toInt()
          }
          val sick: Boolean? = sickValue?.let { it != 0 }
          val missingEarTagValue: Int?
          if (statement.isNull(columnIndexOfMissingEarTag)) {
            missingEarTagValue = null
          } else {
            missingEarTagValue = statement.getLong(columnIndexOfMissingEarTag).toInt()
          }
          val missingEarTag: Boolean? = missingEarTagValue?.let { it != 0 }
          val nfcTagId: String?
          if (statement.isNull(columnIndexOfNfcTagId)) {
            nfcTagId = null
          } else {
            nfcTagId = statement.getText(columnIndexOfNfcTagId)
          }
          val herdId: String?
          if (statement.isNull(columnIndexOfHerdId)) {
            herdId = null
          } else {
            herdId = statement.getText(columnIndexOfHerdId)
          }
          val officialBirthDateText: String?
          if (statement.isNull(columnIndexOfOfficialBirthDate)) {
            officialBirthDateText = null
          } else {
            officialBirthDateText = statement.getText(columnIndexOfOfficialBirthDate)
          }
          val officialBirthDate: LocalDate? = TimeConverters.toLocalDate(officialBirthDateText)
          val colorTag: Int?
          if (statement.isNull(columnIndexOfColorTag)) {
            colorTag = null
          } else {
            colorTag = statement.getLong(columnIndexOfColorTag).toInt()
          }
          val stageValue: Int?
          if (statement.isNull(columnIndexOfStage)) {
            stageValue = null
          } else {
            stageValue = statement.getLong(columnIndexOfStage).toInt()
          }
          val stage: Stage?
          if (stageValue == null) {
            stage = null
          } else {
            stage = ModelConverters.toStage(stageValue)
          }
          // Species is read without a null check, unlike the other enum columns, so it is treated
          // as always present.
          val speciesValue: Int = statement.getLong(columnIndexOfSpecies).toInt()
          val species: Species = ModelConverters.toSpecies(speciesValue)
          val coatColorValue: Int?
          if (statement.isNull(columnIndexOfCoatColor)) {
            coatColorValue = null
          } else {
            coatColorValue = statement.getLong(columnIndexOfCoatColor).toInt()
          }
          val coatColor: CoatColor?
          if (coatColorValue == null) {
            coatColor = null
          } else {
            coatColor = ModelConverters.toCoatColor(coatColorValue)
          }
          val transponderCode: String?
          if (statement.isNull(columnIndexOfTransponderCode)) {
            transponderCode = null
          } else {
            transponderCode = statement.getText(columnIndexOfTransponderCode)
          }
          val consolidatedAnimalId: String?
          if (statement.isNull(columnIndexOfConsolidatedAnimalId)) {
            consolidatedAnimalId = null
          } else {
            consolidatedAnimalId = statement.getText(columnIndexOfConsolidatedAnimalId)
          }
          // Overwrites the null placeholder under the same key instead of adding an entry.
          map.put(
            key,
            Vaca(
              id, dirtyStatus, poultryNumber, code, birthDate, gender, raceId, bornPlace, exploitationId,
              motherId, fatherId, state, description, fucked, pregnant, sick, missingEarTag, nfcTagId,
              herdId, officialBirthDate, colorTag, stage, species, coatColor, transponderCode,
              consolidatedAnimalId,
            ),
          )
        }
      }
    } finally {
      statement.close()
    }
  }

  // Loads inseminations together with the vaca referenced as father
  private fun fetchInseminationsWithFather(
    connection: SQLiteConnection,
    map: MutableMap<String, MutableList<InseminationWithFather>>,
  ) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, true) { chunk ->
        fetchInseminationsWithFather(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`dateTime`,`inseminationType`,`fatherId` FROM `Insemination` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfDateTime = 2
      val columnIndexOfInseminationType = 3
      val columnIndexOfFatherId = 4
      // Father ids map to null until fetchVacaById fills them; LinkedHashMap keeps them in the
      // order first seen.
      val fathersById: MutableMap<String, Vaca?> = LinkedHashMap()
      // First pass: collect the father ids so they can be loaded in one go
      while (statement.step()) {
        val fatherKey: String?
        if (statement.isNull(columnIndexOfFatherId)) {
          fatherKey = null
        } else {
          fatherKey = statement.getText(columnIndexOfFatherId)
        }
        if (fatherKey != null) {
          // Repeated father ids collapse into one key, so each father is queried once however many
          // inseminations share it.
          fathersById.put(fatherKey, null)
        }
      }
      // The father lookup has to complete before the second pass, which reads the filled map.
      statement.reset()
      fetchVacaById(connection, fathersById)
      while (statement.step()) {
        // Every row is appended to the list under its own id; requested ids with no row keep an
        // empty list.
        val relations: MutableList<InseminationWithFather>? = map[statement.getText(keyColumnIndex)]
        if (relations != null) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val dateTimeText: String?
          if (statement.isNull(columnIndexOfDateTime)) {
            dateTimeText = null
          } else {
            dateTimeText = statement.getText(columnIndexOfDateTime)
          }
          val convertedDateTime: LocalDate? = TimeConverters.toLocalDate(dateTimeText)
          // A null from the converter fails the whole load rather than dropping this insemination.
          if (convertedDateTime == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          }
          val dateTime: LocalDate = convertedDateTime
          val inseminationTypeValue: Int = statement.getLong(columnIndexOfInseminationType).toInt()
          val inseminationType: InseminationType = ModelConverters.toInseminationType(inseminationTypeValue)
          val fatherId: String?
          if (statement.isNull(columnIndexOfFatherId)) {
            fatherId = null
          } else {
            fatherId = statement.getText(columnIndexOfFatherId)
          }
          val insemination = Insemination(id, dirtyStatus, dateTime, inseminationType, fatherId)
          val fatherKey: String?
          if (statement.isNull(columnIndexOfFatherId)) {
            fatherKey = null
          } else {
            fatherKey = statement.getText(columnIndexOfFatherId)
          }
          val father: Vaca?
          if (fatherKey != null) {
            // A father id with no Vaca row still maps to null, so the insemination is returned
            // with a null father.
            father = fathersById[fatherKey]
          } else {
            father = null
          }
          relations.add(InseminationWithFather(insemination, father))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Appends each Birth to the list under its id. Ids with no row keep an empty list, and a null
   * difficulty stays null.
   */
  private fun fetchBirths(connection: SQLiteConnection, map: MutableMap<String, MutableList<Birth>>) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, true) { chunk ->
        fetchBirths(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`difficultyOfBirth`,`date` FROM `Birth` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfDifficultyOfBirth = 2
      val columnIndexOfDate = 3
      while (statement.step()) {
        val relations: MutableList<Birth>? = map[statement.getText(keyColumnIndex)]
        if (relations != null) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val difficultyValue: Int?
          if (statement.isNull(columnIndexOfDifficultyOfBirth)) {
            difficultyValue = null
          } else {
            difficultyValue = statement.getLong(columnIndexOfDifficultyOfBirth).toInt()
          }
          val difficultyOfBirth: BirthDifficulty?
          if (difficultyValue == null) {
            difficultyOfBirth = null
          } else {
            difficultyOfBirth = ModelConverters.toBirthDifficulty(difficultyValue)
          }
          val dateText: String?
          if (statement.isNull(columnIndexOfDate)) {
            dateText = null
          } else {
            dateText = statement.getText(columnIndexOfDate)
          }
          val date: LocalDate? = TimeConverters.toLocalDate(dateText)
          // A null from the converter fails the whole load with an IllegalStateException.
          if (date == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          }
          relations.add(Birth(id, dirtyStatus, difficultyOfBirth, date))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Replaces the null placeholder of each requested id with its Drug; ids with no row keep null.
   */
  private fun fetchDrugById(connection: SQLiteConnection, map: MutableMap<String, Drug?>) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, false) { chunk ->
        fetchDrugById(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`name` FROM `Drug` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfName = 2
      while (statement.step()) {
        val key: String = statement.getText(keyColumnIndex)
        // Only requested ids are written, and each overwrites its own placeholder.
        if (map.containsKey(key)) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val name: String = statement.getText(columnIndexOfName)
          map.put(key, Drug(id, dirtyStatus, name))
        }
      }
    } finally {
      statement.close()
    }
  }

@Suppress(names = ["CAST_NEVER_SUCCEEDS"])




  /**
   * Fills each key of _map, an id, with the Vet whose id matches it. Values are only ever set to a
   * built Vet, so a key with no matching row keeps whatever it held, null when the caller starts
   * with null. Map keys are unique, so each id is bound once.
   */
  private fun loadVets(_connection: SQLiteConnection, _map: MutableMap<String, Vet?>): Unit {
    if(_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below SQLite's bound variable limit.
    if(_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVets(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      // The positions 0 to 4 read below follow this column order, so the list and those indexes
      // must change together.
      append("SELECT `id`,`dirtyStatus`,`name`,`professionalNumber`,`vetAssociation` FROM `Vet` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    // SQLite parameter indexes start at 1. Keys bind in map iteration order, one per placeholder;
    // for example, 3 keys give IN (?,?,?) bound at 1, 2 and 3.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // The finally closes the statement on every way out of the reads, including the early return
    // below.
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // Without an id column no row can be matched to a key, so the map is left as it was.
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfProfessionalNumber: Int = 3
      val _cursorIndexOfVetAssociation: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only requested keys are written, and rows never add new keys to the map.
        if(_map.containsKey(_tmpKey)) {
          val _item_1: Vet?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is read as a 64-bit value and narrowed. toInt keeps the low 32 bits, so a
          // stored 4294967297 would become 1.
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpProfessionalNumber: String?
          if(_stmt.isNull(_cursorIndexOfProfessionalNumber)) {
            _tmpProfessionalNumber = null
          } else {
            _tmpProfessionalNumber = _stmt.getText(_cursorIndexOfProfessionalNumber)
          }
          val _tmpVetAssociation: String?
          if(_stmt.isNull(_cursorIndexOfVetAssociation)) {
            _tmpVetAssociation = null
          } else {
            _tmpVetAssociation = _stmt.getText(_cursorIndexOfVetAssociation)
          }
          _item_1 =
              Vet(_tmpId,_tmpDirtyStatus,_tmpName,_tmpProfessionalNumber,_tmpVetAssociation)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same contract as loadVets, for MedicineProvider: keys are ids, and unmatched keys keep their
   * prior value.
   */
  private fun loadMedicineProviders(_connection: SQLiteConnection,
      _map: MutableMap<String, MedicineProvider?>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadMedicineProviders(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`name`,`adress` FROM `MedicineProvider` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfAdress: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if(_map.containsKey(_tmpKey)) {
          val _item_1: MedicineProvider?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAdress: String?
          if(_stmt.isNull(_cursorIndexOfAdress)) {
            _tmpAdress = null
          } else {
            _tmpAdress = _stmt.getText(_cursorIndexOfAdress)
          }
          _item_1 = MedicineProvider(_tmpId,_tmpDirtyStatus,_tmpName,_tmpAdress)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * For each matching row, appends one VetTreatmentWithRelations to the caller's list under its
   * id, with Drug, Vet and MedicineProvider resolved from three side maps. An id with no row keeps
   * its list unchanged.
   */
  private fun loadVetTreatments(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<VetTreatmentWithRelations>>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      // Same chunking as loadVets, but with the flag set to true, as in every loader here whose
      // map values are lists.
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadVetTreatments(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`prescriptionDate`,`administrationDate`,`administration`,`drugId`,`dosage`,`treatedCondition`,`treatmentDuration`,`waitTimeMilk`,`waitTimeMeat`,`vetId`,`medicineProviderId` FROM `VetTreatment` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfPrescriptionDate: Int = 2
      val _cursorIndexOfAdministrationDate: Int = 3
      val _cursorIndexOfAdministration: Int = 4
      val _cursorIndexOfDrugId: Int = 5
      val _cursorIndexOfDosage: Int = 6
      val _cursorIndexOfTreatedCondition: Int = 7
      val _cursorIndexOfTreatmentDuration: Int = 8
      val _cursorIndexOfWaitTimeMilk: Int = 9
      val _cursorIndexOfWaitTimeMeat: Int = 10
      val _cursorIndexOfVetId: Int = 11
      val _cursorIndexOfMedicineProviderId: Int = 12
      // The side maps are keyed by foreign id, so an id shared by many rows is looked up once.
      // Values stay null until filled.
      val _collectionDrug: MutableMap<String, Drug?> = mutableMapOf()
      val _collectionVet: MutableMap<String, Vet?> = mutableMapOf()
      val _collectionMedicineProvider: MutableMap<String, MedicineProvider?> = mutableMapOf()
      // First pass collects the related keys; the second pass builds the results.
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_cursorIndexOfDrugId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfDrugId)
        }
        // A NULL foreign key is not collected, and the matching child in the result is null.
        if(_tmpKey != null) {
          _collectionDrug.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if(_stmt.isNull(_cursorIndexOfVetId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfVetId)
        }
        if(_tmpKey_1 != null) {
          _collectionVet.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String?
        if(_stmt.isNull(_cursorIndexOfMedicineProviderId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_cursorIndexOfMedicineProviderId)
        }
        if(_tmpKey_2 != null) {
          _collectionMedicineProvider.put(_tmpKey_2, null)
        }
      }
      // reset rewinds the statement so it can run again. The bound ids are kept, so the second
      // pass sees the same rows.
      _stmt.reset()
      // The side maps must be filled before the second pass, which only reads them.
      fetchDrugById(_connection, _collectionDrug)
      loadVets(_connection, _collectionVet)
      loadMedicineProviders(_connection, _collectionMedicineProvider)
      while (_stmt.step()) {
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_itemKeyIndex)
        // A row whose id is not a key of _map is skipped.
        val _tmpRelation: MutableList<VetTreatmentWithRelations>? = _map[_tmpKey_3]
        if (_tmpRelation != null) {
          val _item_1: VetTreatmentWithRelations
          val _tmpParent: VetTreatment?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: String?
          if (_stmt.isNull(_cursorIndexOfPrescriptionDate)) {
            _tmpPrescriptionDate = null
          } else {
            _tmpPrescriptionDate = _stmt.getText(_cursorIndexOfPrescriptionDate)
          }
          // Both treatment dates may be null here. Unlike the Death, Purchase and Sale dates, they
          // are not checked.
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpPrescriptionDate)
          val _tmpAdministrationDate: String?
          if (_stmt.isNull(_cursorIndexOfAdministrationDate)) {
            _tmpAdministrationDate = null
          } else {
            _tmpAdministrationDate = _stmt.getText(_cursorIndexOfAdministrationDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmpAdministrationDate)
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfAdministration).toInt()
          }
          // A NULL administration stays null without calling the converter.
          val _tmp_3: Administration? = _tmp_2?.let {
            ModelConverters.toAdministration(it)
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_cursorIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_cursorIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_cursorIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_cursorIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_cursorIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_cursorIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_cursorIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_cursorIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_cursorIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_cursorIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_cursorIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_cursorIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_cursorIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_cursorIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_cursorIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_cursorIndexOfMedicineProviderId)
          }
          _tmpParent =
              VetTreatment(_tmpId,_tmpDirtyStatus,_tmp,_tmp_1,_tmp_3,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
          val _tmpChild: Drug?
          val _tmpKey_4: String?
          if (_stmt.isNull(_cursorIndexOfDrugId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_cursorIndexOfDrugId)
          }
          if (_tmpKey_4 != null) {
            _tmpChild = _collectionDrug[_tmpKey_4]
          } else {
            _tmpChild = null
          }
          val _tmpChild_1: Vet?
          val _tmpKey_5: String?
          if (_stmt.isNull(_cursorIndexOfVetId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_cursorIndexOfVetId)
          }
          // A vetId that matched no Vet row gives a null child, since loadVets leaves that key
          // null.
          if (_tmpKey_5 != null) {
            _tmpChild_1 = _collectionVet[_tmpKey_5]
          } else {
            _tmpChild_1 = null
          }
          val _tmpChild_2: MedicineProvider?
          val _tmpKey_6: String?
          if (_stmt.isNull(_cursorIndexOfMedicineProviderId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_cursorIndexOfMedicineProviderId)
          }
          if (_tmpKey_6 != null) {
            _tmpChild_2 = _collectionMedicineProvider[_tmpKey_6]
          } else {
            _tmpChild_2 = null
          }
          _item_1 =
              VetTreatmentWithRelations(_tmpParent,_tmpChild,_tmpChild_1,_tmpChild_2)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends one Death per matching row to the caller's list for its id. A single pass is enough
   * because Death pulls in no related rows.
   */
  private fun loadDeaths(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Death>>):
      Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadDeaths(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`date`,`cause`,`inaccessible`,`latitude`,`longitude` FROM `Death` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfDate: Int = 2
      val _cursorIndexOfCause: Int = 3
      val _cursorIndexOfInaccessible: Int = 4
      val _cursorIndexOfLatitude: Int = 5
      val _cursorIndexOfLongitude: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<Death>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Death
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpDate: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_cursorIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
          // date is required. When parseLocalDate gives null, error throws IllegalStateException
          // and ends the whole load. Rows already appended stay in their lists, and the finally
          // still closes the statement.
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            val _tmpCause: String?
            if (_stmt.isNull(_cursorIndexOfCause)) {
              _tmpCause = null
            } else {
              _tmpCause = _stmt.getText(_cursorIndexOfCause)
            }
            val _tmpInaccessible: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_cursorIndexOfInaccessible).toInt()
            // Stored as an integer: 0 is false, and any other value, such as 1 or -1, is true.
            _tmpInaccessible = _tmp_1 != 0
            val _tmpLatitude: Double?
            if (_stmt.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_stmt.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
            }
            _item_1 =
                Death(_tmpId,_tmpDirtyStatus,_tmp,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Two passes, as in loadVetTreatments, with one side map for the origin exploitations. A NULL
   * originExploitationId gives a null child.
   */
  private fun loadPurchases(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<PurchaseWithData>>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadPurchases(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`originExploitationId`,`date` FROM `Purchase` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfOriginExploitationId: Int = 2
      val _cursorIndexOfDate: Int = 3
      val _collectionOriginExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_cursorIndexOfOriginExploitationId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfOriginExploitationId)
        }
        if(_tmpKey != null) {
          _collectionOriginExploitation.put(_tmpKey, null)
        }
      }
      // Rewinds with the ids still bound, so the second pass reads the same rows after the
      // exploitations are filled.
      _stmt.reset()
      fillExploitations(_connection, _collectionOriginExploitation)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<PurchaseWithData>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: PurchaseWithData
          val _tmpParent: Purchase?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_cursorIndexOfOriginExploitationId)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_cursorIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
          // A missing date aborts the load, as in loadDeaths, before the Purchase or its child is
          // built.
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpParent =
                Purchase(_tmpId,_tmpDirtyStatus,_tmpOriginExploitationId,_tmp)
            val _tmpChild: Exploitation?
            val _tmpKey_2: String?
            if (_stmt.isNull(_cursorIndexOfOriginExploitationId)) {
              _tmpKey_2 = null
            } else {
              _tmpKey_2 = _stmt.getText(_cursorIndexOfOriginExploitationId)
            }
            if (_tmpKey_2 != null) {
              _tmpChild = _collectionOriginExploitation[_tmpKey_2]
            } else {
              _tmpChild = null
            }
            _item_1 = PurchaseWithData(_tmpParent,_tmpChild)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Mirrors loadPurchases, keyed on targetExploitationId instead of originExploitationId.
   */
  private fun loadSales(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<SaleWithData>>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadSales(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `Sale` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfTargetExploitationId: Int = 2
      val _cursorIndexOfDate: Int = 3
      val _collectionTargetExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_cursorIndexOfTargetExploitationId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfTargetExploitationId)
        }
        if(_tmpKey != null) {
          _collectionTargetExploitation.put(_tmpKey, null)
        }
      }
      // The exploitations must be filled between the passes, because the second pass only looks
      // them up.
      _stmt.reset()
      fillExploitations(_connection, _collectionTargetExploitation)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<SaleWithData>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: SaleWithData
          val _tmpParent: Sale?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfTargetExploitationId)) {
            _tmpTargetExploitationId = null
          } else {
            _tmpTargetExploitationId = _stmt.getText(_cursorIndexOfTargetExploitationId)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_cursorIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
          // A missing sale date throws and stops the load, as for Death and Purchase.
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpParent =
                Sale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmp)
            val _tmpChild: Exploitation?
            val _tmpKey_2: String?
            if (_stmt.isNull(_cursorIndexOfTargetExploitationId)) {
              _tmpKey_2 = null
            } else {
              _tmpKey_2 = _stmt.getText(_cursorIndexOfTargetExploitationId)
            }
            if (_tmpKey_2 != null) {
              _tmpChild = _collectionTargetExploitation[_tmpKey_2]
            } else {
              _tmpChild = null
            }
            _item_1 = SaleWithData(_tmpParent,_tmpChild)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

/**
 * Each loader fills a map the caller passes in, keyed by the value matched in the IN clause.
 * Results are written into that map in place. Keys with no matching row keep whatever value they
 * already had.
 */


    /**
     * Appends one InternalSaleWithData per InternalSale row to the list stored under that sale's
     * id. An empty map returns at once without touching the connection.
     */
    private fun loadInternalSalesWithExploitations(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<InternalSaleWithData>>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
        if(_map.size > 999) {
            // The flag is true for the list-valued maps and false in loadExploitationsById, whose
            // values are single items. Each chunk recurses back into this method, so the size
            // check runs again on it.
            recursiveFetchMap(_map, true) { _tmpMap ->
                loadInternalSalesWithExploitations(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `InternalSale` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        // One placeholder per key, so three keys produce "IN (?,?,?)". The count must match the
        // number of bind calls that follow.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite bind positions start at 1. Keys are bound in the map's iteration order, matching
        // the placeholders one to one.
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        // Closing in finally also covers the error() calls below. A single bad row throws out of
        // the loop, and the statement must not stay open.
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // With no id column the map is left as it was. The finally block still closes the
            // statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions must follow the SELECT column order above. Reordering or
            // inserting a column in the query means renumbering them.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfTargetExploitationId: Int = 2
            val _columnIndexOfDate: Int = 3
            // First pass collects the referenced exploitations; the statement is then rewound to build the items.
            val _map_1: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            while(_stmt.step()) {
                val _key_1: String = _stmt.getText(_columnIndexOfTargetExploitationId)
                // Only the key matters here; the null is a slot to be filled later. Repeated
                // exploitation ids collapse into one entry, so each is fetched once.
                _map_1.put(_key_1, null)
            }
            // The rows are stepped a second time with the same bound keys. The first pass only
            // gathers exploitation ids, so the exploitations are loaded before any InternalSale is
            // built.
            _stmt.reset()
            fillExploitations(_connection, _map_1)
            while(_stmt.step()) {
                val _key_0: String = _stmt.getText(_itemKeyIndex)
                // Only rows whose id is a key in the map produce an item. Others are ignored
                // without error.
                val _tmpRelation: MutableList<InternalSaleWithData>? = _map[_key_0]
                if (_tmpRelation != null) {
                    val _item_1: InternalSale
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The column is read as a Long and narrowed with toInt(). Values outside the
                    // Int range wrap around rather than fail.
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTargetExploitationId: String
                    _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
                    // A null result aborts the whole load, not just this row. Sales already added
                    // to lists for earlier rows stay in the caller's map.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_1
                    }
                    _item_1 =
                        InternalSale(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            targetExploitationId = _tmpTargetExploitationId,
                            date = _tmpDate,
                        )
                    // The exploitation may be null here when no row exists for
                    // targetExploitationId. InternalSaleWithData takes it as nullable, so the sale
                    // is still added.
                    val _tmpKey: Exploitation? = _map_1.get(_stmt.getText(_columnIndexOfTargetExploitationId))
                    val _item: InternalSaleWithData
                    val _tmpInternalSale: InternalSale
                    _tmpInternalSale = _item_1
                    _item = InternalSaleWithData(_tmpInternalSale,_tmpKey)
                    _tmpRelation.add(_item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces the value for each id that has an Exploitation row. Ids without a row keep their
     * existing value, which is null when the map came from the first pass of a loader.
     */
    private fun loadExploitationsById(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation?>) {
        if (_map.isEmpty()) {
            return
        }
        if(_map.size > 999) {
            recursiveFetchMap(_map, false) { _tmpMap ->
                loadExploitationsById(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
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
            while(_stmt.step()) {
                val _key_0: String = _stmt.getText(_itemKeyIndex)
                // A row is kept only if its id is already a key, so this never adds keys to the
                // map.
                if (_key_0 in _map) {
                    val _item: Exploitation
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
                    // Stored as an integer. Any nonzero value reads as true, so 2 gives true and
                    // only 0 gives false.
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
                    // A NULL column passes null to parseInstant. Whatever it returns is stored
                    // unchanged, because lastImport is nullable.
                    _tmpLastImport = TimeConverters.parseInstant(_tmp_2)
                    val _tmpImportFinished: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfImportFinished)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
                    }
                    // Three states are kept: NULL gives null, 0 gives false, and any other value
                    // gives true.
                    _tmpImportFinished = _tmp_3?.let { it != 0 }
                    val _tmpHorseLastImport: Instant?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfHorseLastImport)
                    }
                    _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_4)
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
                    _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_6)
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
                    _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_8)
                    val _tmpGoatImportFinished: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
                    }
                    _tmpGoatImportFinished = _tmp_9?.let { it != 0 }
                    _item =
                        Exploitation(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            code = _tmpCode,
                            shortCode = _tmpShortCode,
                            name = _tmpName,
                            owned = _tmpOwned,
                            external = _tmpExternal,
                            lastImport = _tmpLastImport,
                            importFinished = _tmpImportFinished,
                            horseLastImport = _tmpHorseLastImport,
                            horseImportFinished = _tmpHorseImportFinished,
                            sheepLastImport = _tmpSheepLastImport,
                            sheepImportFinished = _tmpSheepImportFinished,
                            goatLastImport = _tmpGoatLastImport,
                            goatImportFinished = _tmpGoatImportFinished,
                        )
                    // Overwrites the existing entry for this id. The key set does not change, only
                    // the value.
                    _map[_key_0] = _item
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends one MovementWithData per Movement row to the list under its id. Both the origin and
     * destination exploitations must exist, or the load fails.
     */
    private fun loadMovementsWithExploitations(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<MovementWithData>>) {
        if (_map.isEmpty()) {
            return
        }
        if(_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                loadMovementsWithExploitations(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`temporal`,`departure`,`arrival`,`carrierCode`,`carrierName`,`transportType`,`vehicleLicensePlate`,`driverPersonalId`,`driverName`,`originExploitationId`,`destinationExploitationId`,`exploitationCodePIF`,`appliedToEventGroup`,`gtrMobilitat` FROM `Movement` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfTemporal: Int = 2
            val _columnIndexOfDeparture: Int = 3
            val _columnIndexOfArrival: Int = 4
            val _columnIndexOfCarrierCode: Int = 5
            val _columnIndexOfCarrierName: Int = 6
            val _columnIndexOfTransportType: Int = 7
            val _columnIndexOfVehicleLicensePlate: Int = 8
            val _columnIndexOfDriverPersonalId: Int = 9
            val _columnIndexOfDriverName: Int = 10
            val _columnIndexOfOriginExploitationId: Int = 11
            val _columnIndexOfDestinationExploitationId: Int = 12
            val _columnIndexOfExploitationCodePIF: Int = 13
            val _columnIndexOfAppliedToEventGroup: Int = 14
            val _columnIndexOfGtrMobilitat: Int = 15
            // _map_1 holds destination ids and _map_2 holds origin ids. They are kept separate, so
            // an id that is both an origin and a destination is fetched once for each map.
            val _map_1: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            val _map_2: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            while(_stmt.step()) {
                val _key_1: String = _stmt.getText(_columnIndexOfDestinationExploitationId)
                _map_1.put(_key_1, null)
                val _key_2: String = _stmt.getText(_columnIndexOfOriginExploitationId)
                _map_2.put(_key_2, null)
            }
            _stmt.reset()
            // Both exploitation maps must be filled before the second pass, because the lookups
            // below read them and throw when an entry is still null.
            loadExploitationsById(_connection, _map_1)
            loadExploitationsById(_connection, _map_2)
            while(_stmt.step()) {
                val _key_0: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<MovementWithData>? = _map[_key_0]
                if (_tmpRelation != null) {
                    val _item_1: Movement
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTemporal: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfTemporal).toInt()
                    _tmpTemporal = _tmp != 0
                    val _tmpDeparture: Instant
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeparture)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeparture)
                    }
                    // Departure and arrival are both required. A NULL column or a null parse
                    // result throws, the same as for the InternalSale date.
                    val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpDeparture = _tmp_2
                    }
                    val _tmpArrival: Instant
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfArrival)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfArrival)
                    }
                    val _tmp_4: Instant? = TimeConverters.parseInstant(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpArrival = _tmp_4
                    }
                    val _tmpCarrierCode: String?
                    if (_stmt.isNull(_columnIndexOfCarrierCode)) {
                        _tmpCarrierCode = null
                    } else {
                        _tmpCarrierCode = _stmt.getText(_columnIndexOfCarrierCode)
                    }
                    val _tmpCarrierName: String?
                    if (_stmt.isNull(_columnIndexOfCarrierName)) {
                        _tmpCarrierName = null
                    } else {
                        _tmpCarrierName = _stmt.getText(_columnIndexOfCarrierName)
                    }
                    val _tmpTransportType: TransportMeans?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfTransportType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfTransportType).toInt()
                    }
                    // The converter is called only for a non-NULL column. NULL maps straight to a
                    // null transportType.
                    _tmpTransportType = _tmp_5?.let { ModelConverters.toTransportMeans(it) }
                    val _tmpVehicleLicensePlate: String?
                    if (_stmt.isNull(_columnIndexOfVehicleLicensePlate)) {
                        _tmpVehicleLicensePlate = null
                    } else {
                        _tmpVehicleLicensePlate = _stmt.getText(_columnIndexOfVehicleLicensePlate)
                    }
                    val _tmpDriverPersonalId: String?
                    if (_stmt.isNull(_columnIndexOfDriverPersonalId)) {
                        _tmpDriverPersonalId = null
                    } else {
                        _tmpDriverPersonalId = _stmt.getText(_columnIndexOfDriverPersonalId)
                    }
                    val _tmpDriverName: String?
                    if (_stmt.isNull(_columnIndexOfDriverName)) {
                        _tmpDriverName = null
                    } else {
                        _tmpDriverName = _stmt.getText(_columnIndexOfDriverName)
                    }
                    val _tmpOriginExploitationId: String
                    _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
                    val _tmpDestinationExploitationId: String
                    _tmpDestinationExploitationId = _stmt.getText(_columnIndexOfDestinationExploitationId)
                    val _tmpExploitationCodePIF: String?
                    if (_stmt.isNull(_columnIndexOfExploitationCodePIF)) {
                        _tmpExploitationCodePIF = null
                    } else {
                        _tmpExploitationCodePIF = _stmt.getText(_columnIndexOfExploitationCodePIF)
                    }
                    val _tmpAppliedToEventGroup: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
                    _tmpAppliedToEventGroup = _tmp_6 != 0
                    val _tmpGtrMobilitat: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
                    _tmpGtrMobilitat = _tmp_7 != 0
                    _item_1 =
                        Movement(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            temporal = _tmpTemporal,
                            departure = _tmpDeparture,
                            arrival = _tmpArrival,
                            carrierCode = _tmpCarrierCode,
                            carrierName = _tmpCarrierName,
                            transportType = _tmpTransportType,
                            vehicleLicensePlate = _tmpVehicleLicensePlate,
                            driverPersonalId = _tmpDriverPersonalId,
                            driverName = _tmpDriverName,
                            originExploitationId = _tmpOriginExploitationId,
                            destinationExploitationId = _tmpDestinationExploitationId,
                            exploitationCodePIF = _tmpExploitationCodePIF,
                            appliedToEventGroup = _tmpAppliedToEventGroup,
                            gtrMobilitat = _tmpGtrMobilitat,
                        )
                    val _tmpKey: Exploitation? = _map_1.get(_stmt.getText(_columnIndexOfDestinationExploitationId))
                    val _tmpKey_1: Exploitation? = _map_2.get(_stmt.getText(_columnIndexOfOriginExploitationId))
                    val _item: MovementWithData
                    val _tmpMovement: Movement
                    _tmpMovement = _item_1
                    val _tmpDestinationExploitation: Exploitation
                    // A Movement whose origin or destination exploitation has no row aborts the
                    // whole load with IllegalStateException. An InternalSale without its
                    // exploitation is still kept, with a null exploitation.
                    if (_tmpKey == null) {
                        error("Relationship item 'destinationExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationExploitationId' and entityColumn named 'id'.")
                    } else {
                        _tmpDestinationExploitation = _tmpKey
                    }
                    val _tmpOriginExploitation: Exploitation
                    if (_tmpKey_1 == null) {
                        error("Relationship item 'originExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originExploitationId' and entityColumn named 'id'.")
                    } else {
                        _tmpOriginExploitation = _tmpKey_1
                    }
                    _item = MovementWithData(_tmpMovement,_tmpDestinationExploitation,_tmpOriginExploitation)
                    // Each row adds one entry. The list under an id gains an item every time this
                    // method runs for that id.
                    _tmpRelation.add(_item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Keyed by eventGroupId, not by task id, so one key collects every task in that group. For
     * example, three tasks sharing a group end up in one list.
     */
    private fun loadTasksByEventGroup(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Task>>) {
        if (_map.isEmpty()) {
            return
        }
        if(_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                loadTasksByEventGroup(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId` FROM `TasksTask` WHERE `eventGroupId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        try {
            // The key column is found by name while the other indexes are positional. eventGroupId
            // is read both ways: here as the key and at index 8 as a field.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "eventGroupId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfCreationTime: Int = 2
            val _columnIndexOfStartTime: Int = 3
            val _columnIndexOfDoneTime: Int = 4
            val _columnIndexOfDueDate: Int = 5
            val _columnIndexOfVacaId: Int = 6
            val _columnIndexOfEventId: Int = 7
            val _columnIndexOfEventGroupId: Int = 8
            // The SQL column is taskType and index 11 reads requiredById. The shorter variable
            // names here refer to those columns.
            val _columnIndexOfType: Int = 9
            val _columnIndexOfStatus: Int = 10
            val _columnIndexOfRequiredBy: Int = 11
            val _columnIndexOfSpecies: Int = 12
            val _columnIndexOfLastSentError: Int = 13
            val _columnIndexOfExploitationId: Int = 14
            while(_stmt.step()) {
                val _tmpKey_0: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_0 = null
                } else {
                    _tmpKey_0 = _stmt.getText(_itemKeyIndex)
                }
                if (_tmpKey_0 != null) {
                    val _tmpRelation: MutableList<Task>? = _map[_tmpKey_0]
                    if (_tmpRelation != null) {
                        val _item: Task
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpDirtyStatus: Int
                        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                        val _tmpCreationTime: Instant
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfCreationTime)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfCreationTime)
                        }
                        val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                        if (_tmp_1 == null) {
                            // creationTime is the only required timestamp on Task. The start, done
                            // and due times below stay null when the column is NULL.
                            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                        } else {
                            _tmpCreationTime = _tmp_1
                        }
                        val _tmpStartTime: Instant?
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfStartTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
                        }
                        _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
                        val _tmpDoneTime: Instant?
                        val _tmp_3: String?
                        if (_stmt.isNull(_columnIndexOfDoneTime)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfDoneTime)
                        }
                        _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
                        val _tmpDueDate: Instant?
                        val _tmp_4: String?
                        if (_stmt.isNull(_columnIndexOfDueDate)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfDueDate)
                        }
                        _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
                        val _tmpVacaId: String?
                        if (_stmt.isNull(_columnIndexOfVacaId)) {
                            _tmpVacaId = null
                        } else {
                            _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                        }
                        val _tmpEventId: String?
                        if (_stmt.isNull(_columnIndexOfEventId)) {
                            _tmpEventId = null
                        } else {
                            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                        }
                        val _tmpEventGroupId: String?
                        if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                            _tmpEventGroupId = null
                        } else {
                            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                        }
                        val _tmpType: TaskType
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfType).toInt()
                        // taskType and status have no NULL check and always go through their
                        // converters.
                        _tmpType = ModelConverters.toTaskType(_tmp_5)
                        val _tmpStatus: TaskStatus
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfStatus).toInt()
                        _tmpStatus = ModelConverters.toTaskStatus(_tmp_6)
                        val _tmpRequiredBy: String?
                        if (_stmt.isNull(_columnIndexOfRequiredBy)) {
                            _tmpRequiredBy = null
                        } else {
                            _tmpRequiredBy = _stmt.getText(_columnIndexOfRequiredBy)
                        }
                        val _tmpSpecies: Species?
                        val _tmp_7: Int?
                        if (_stmt.isNull(_columnIndexOfSpecies)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                        }
                        // Species is optional. A NULL column stays null and never reaches
                        // toSpecies.
                        _tmpSpecies = _tmp_7?.let { ModelConverters.toSpecies(it) }
                        val _tmpLastSentError: String?
                        if (_stmt.isNull(_columnIndexOfLastSentError)) {
                            _tmpLastSentError = null
                        } else {
                            _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                        }
                        val _tmpExploitationId: String?
                        if (_stmt.isNull(_columnIndexOfExploitationId)) {
                            _tmpExploitationId = null
                        } else {
                            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                        }
                        _item =
                            Task(
                                id = _tmpId,
                                dirtyStatus = _tmpDirtyStatus,
                                creationTime = _tmpCreationTime,
                                startTime = _tmpStartTime,
                                doneTime = _tmpDoneTime,
                                dueDate = _tmpDueDate,
                                vacaId = _tmpVacaId,
                                eventId = _tmpEventId,
                                eventGroupId = _tmpEventGroupId,
                                taskType = _tmpType,
                                status = _tmpStatus,
                                requiredById = _tmpRequiredBy,
                                species = _tmpSpecies,
                                lastSentError = _tmpLastSentError,
                                exploitationId = _tmpExploitationId,
                            )
                        // There is no ORDER BY, so tasks within a group appear in whatever order
                        // SQLite returns the rows.
                        _tmpRelation.add(_item)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

/**
 * Reads events and their related rows with batched IN queries. The fetch helpers fill maps the
 * caller passes in and return nothing.
 */
@Suppress("unchecked_cast")





  private fun fetchHerds(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Herd>>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // SQLite limits how many ? parameters one statement may bind, so a larger map is split and
    // each part goes back through this same method. For example, 2,500 herd ids are fetched in
    // batches of at most 999 ids each. Every batch adds to the same lists in place.
    if (_map.size > 999) {
      // true matches this map's list values. fetchEventGroups passes false because each of its
      // values is one nullable object.
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    // appendPlaceholders writes one ? per key, separated by commas. For example, 3 keys give
    // "?,?,?", so the number of placeholders equals the number of ids bound below.
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the result has no such column. Returning then leaves every
      // list in _map untouched.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT above. If the query is
      // reordered, they must be renumbered.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfLocation: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfLocationType: Int = 4
      val _columnIndexOfArchived: Int = 5
      while (_stmt.step()) {
        // Each row is added to the list for the id it matched. A row whose id is not a key in the
        // map is ignored.
        val _tmpRelation: MutableList<Herd>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is read as a 64-bit integer and narrowed with toInt().
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            // color is optional, so a NULL column stays null.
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
          // A NULL locationType column stays null and is never passed to locationTypeFromCode.
          if (_tmp == null) {
            _tmpLocationType = null
          } else {
            _tmpLocationType = ModelConverters.locationTypeFromCode(_tmp)
          }
          val _tmpArchived: Boolean
          // archived is stored as an integer. Any non-zero value reads as true.
          _tmpArchived = _stmt.getLong(_columnIndexOfArchived).toInt() != 0
          _tmpRelation.add(Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived))
        }
      }
    } finally {
      // finally closes the statement on every exit from the try, including the early return when
      // id is absent.
      _stmt.close()
    }
  }

  private fun fetchHerdChanges(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<HerdChangeWithHerds>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchHerdChanges(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`destinationHerdId` FROM `HerdChange` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions follow the SELECT column order above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfDate: Int = 2
      val _columnIndexOfDestinationHerdId: Int = 3
      // LinkedHashMap keeps destination ids in the order they were first seen, so fetchHerds binds
      // them in that order.
      val _collectionHerd: MutableMap<String, MutableList<Herd>> = LinkedHashMap<String, MutableList<Herd>>()
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfDestinationHerdId)
        }
        // When several rows have the same destination id, they share one key, so each herd is
        // queried only once.
        if (_tmpKey != null && !_collectionHerd.containsKey(_tmpKey)) {
          _collectionHerd.put(_tmpKey, mutableListOf())
        }
      }
      // The statement is stepped twice. The first pass only gathers destination herd ids, so all
      // herds load in one batched query before any HerdChangeWithHerds is built. reset() rewinds
      // the cursor and keeps the bound ids.
      _stmt.reset()
      fetchHerds(_connection, _collectionHerd)
      while (_stmt.step()) {
        val _tmpRelation: MutableList<HerdChangeWithHerds>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // A null from parseLocalDate fails the whole load through error(). No herd change is
          // built without a date.
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          }
          _tmpDate = _tmp_1
          val _tmpDestinationHerdId: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerdId = null
          } else {
            _tmpDestinationHerdId = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          val _tmpChange: HerdChange = HerdChange(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpDestinationHerdId)
          val _tmpHerdKey: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpHerdKey = null
          } else {
            _tmpHerdKey = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          val _tmpHerds: MutableList<Herd>
          if (_tmpHerdKey != null) {
            // getValue cannot miss here, because the first pass added every non-null destination
            // id to _collectionHerd. Herd changes with the same destination get the same list
            // object, so changing one list changes the others.
            _tmpHerds = _collectionHerd.getValue(_tmpHerdKey)
          } else {
            // A herd change with no destination gets its own empty list instead of a shared one.
            _tmpHerds = mutableListOf()
          }
          _tmpRelation.add(HerdChangeWithHerds(_tmpChange,_tmpHerds))
        }
      }
    } finally {
      // Closes the statement on every exit from the try, including the early return and the
      // error() thrown for a missing date.
      _stmt.close()
    }
  }

  /**
   * The list-valued form the event reads call: each key gets its group, when one is found, through
   * fetchEventGroups.
   */
  private fun __fetchRelationshipEventGroupWithDetails(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<EventGroupWithDetails>>) {
    val _groups: MutableMap<String, EventGroupWithDetails?> = _map.keys.associateWithTo(LinkedHashMap()) { null }
    fetchEventGroups(_connection, _groups)
    for ((_key, _group) in _groups) {
      if (_group != null) _map.getValue(_key).add(_group)
    }
  }

  private fun fetchEventGroups(_connection: SQLiteConnection, _map: MutableMap<String, EventGroupWithDetails?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // false because each value is a single EventGroupWithDetails or null, not a list.
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchEventGroups(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,`purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,`inseminationId`,`deathId`,`movementId`,`herdChangeId` FROM `EventGroup` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 14 follow the SELECT column order above. Every read below depends on that
      // order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfEventType: Int = 2
      val _columnIndexOfDate: Int = 3
      val _columnIndexOfComments: Int = 4
      val _columnIndexOfExploitationId: Int = 5
      val _columnIndexOfPurchaseId: Int = 6
      val _columnIndexOfSaleId: Int = 7
      val _columnIndexOfVetTreatmentId: Int = 8
      val _columnIndexOfInternalSaleId: Int = 9
      val _columnIndexOfBirthId: Int = 10
      val _columnIndexOfInseminationId: Int = 11
      val _columnIndexOfDeathId: Int = 12
      val _columnIndexOfMovementId: Int = 13
      val _columnIndexOfHerdChangeId: Int = 14
      // One map per relation. Keys come from the first pass, and values are filled by the matching
      // fetch call after reset().
      val _collectionEvent: MutableMap<String, MutableList<EventWithVacas>> = LinkedHashMap<String, MutableList<EventWithVacas>>()
      val _collectionExploitation: MutableMap<String, Exploitation?> = LinkedHashMap<String, Exploitation?>()
      val _collectionVaca: MutableMap<String, MutableList<Vaca>> = LinkedHashMap<String, MutableList<Vaca>>()
      val _collectionInsemination: MutableMap<String, MutableList<InseminationWithFather>> = LinkedHashMap<String, MutableList<InseminationWithFather>>()
      val _collectionBirth: MutableMap<String, MutableList<Birth>> = LinkedHashMap<String, MutableList<Birth>>()
      val _collectionVetTreatment: MutableMap<String, MutableList<VetTreatmentWithRelations>> = LinkedHashMap<String, MutableList<VetTreatmentWithRelations>>()
      val _collectionDeath: MutableMap<String, MutableList<Death>> = LinkedHashMap<String, MutableList<Death>>()
      val _collectionPurchase: MutableMap<String, MutableList<PurchaseWithData>> = LinkedHashMap<String, MutableList<PurchaseWithData>>()
      val _collectionSale: MutableMap<String, MutableList<SaleWithData>> = LinkedHashMap<String, MutableList<SaleWithData>>()
      val _collectionInternalSale: MutableMap<String, MutableList<InternalSaleWithData>> = LinkedHashMap<String, MutableList<InternalSaleWithData>>()
      val _collectionMovement: MutableMap<String, MutableList<MovementWithData>> = LinkedHashMap<String, MutableList<MovementWithData>>()
      val _collectionDocument: MutableMap<String, MutableList<OfficialDocument>> = LinkedHashMap<String, MutableList<OfficialDocument>>()
      val _collectionHerdChange: MutableMap<String, MutableList<HerdChangeWithHerds>> = LinkedHashMap<String, MutableList<HerdChangeWithHerds>>()
      val _collectionTask: MutableMap<String, MutableList<Task>> = LinkedHashMap<String, MutableList<Task>>()
      // First pass: collect the keys of every related table
      while (_stmt.step()) {
        // Events, vacas and documents are keyed by the group's own id. The other relations are
        // keyed by the foreign id stored on the row, and null ids are skipped.
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        _collectionTask.getOrPut(_tmpKey) { mutableListOf() }
        if (!_collectionEvent.containsKey(_tmpKey)) {
          _collectionEvent.put(_tmpKey, mutableListOf())
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfExploitationId)
        }
        if (_tmpKey_1 != null) {
          // Exploitation is a single object, so its key is seeded with null. If no matching row is
          // found, the value stays null in the result.
          _collectionExploitation.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionVaca.containsKey(_tmpKey_2)) {
          _collectionVaca.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(_columnIndexOfInseminationId)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(_columnIndexOfInseminationId)
        }
        if (_tmpKey_3 != null && !_collectionInsemination.containsKey(_tmpKey_3)) {
          _collectionInsemination.put(_tmpKey_3, mutableListOf())
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(_columnIndexOfBirthId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(_columnIndexOfBirthId)
        }
        if (_tmpKey_4 != null && !_collectionBirth.containsKey(_tmpKey_4)) {
          _collectionBirth.put(_tmpKey_4, mutableListOf())
        }
        val _tmpKey_5: String?
        if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
          _tmpKey_5 = null
        } else {
          _tmpKey_5 = _stmt.getText(_columnIndexOfVetTreatmentId)
        }
        if (_tmpKey_5 != null && !_collectionVetTreatment.containsKey(_tmpKey_5)) {
          _collectionVetTreatment.put(_tmpKey_5, mutableListOf())
        }
        val _tmpKey_6: String?
        if (_stmt.isNull(_columnIndexOfDeathId)) {
          _tmpKey_6 = null
        } else {
          _tmpKey_6 = _stmt.getText(_columnIndexOfDeathId)
        }
        if (_tmpKey_6 != null && !_collectionDeath.containsKey(_tmpKey_6)) {
          _collectionDeath.put(_tmpKey_6, mutableListOf())
        }
        val _tmpKey_7: String?
        if (_stmt.isNull(_columnIndexOfPurchaseId)) {
          _tmpKey_7 = null
        } else {
          _tmpKey_7 = _stmt.getText(_columnIndexOfPurchaseId)
        }
        if (_tmpKey_7 != null && !_collectionPurchase.containsKey(_tmpKey_7)) {
          _collectionPurchase.put(_tmpKey_7, mutableListOf())
        }
        val _tmpKey_8: String?
        if (_stmt.isNull(_columnIndexOfSaleId)) {
          _tmpKey_8 = null
        } else {
          _tmpKey_8 = _stmt.getText(_columnIndexOfSaleId)
        }
        if (_tmpKey_8 != null && !_collectionSale.containsKey(_tmpKey_8)) {
          _collectionSale.put(_tmpKey_8, mutableListOf())
        }
        val _tmpKey_9: String?
        if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
          _tmpKey_9 = null
        } else {
          _tmpKey_9 = _stmt.getText(_columnIndexOfInternalSaleId)
        }
        if (_tmpKey_9 != null && !_collectionInternalSale.containsKey(_tmpKey_9)) {
          _collectionInternalSale.put(_tmpKey_9, mutableListOf())
        }
        val _tmpKey_10: String?
        if (_stmt.isNull(_columnIndexOfMovementId)) {
          _tmpKey_10 = null
        } else {
          _tmpKey_10 = _stmt.getText(_columnIndexOfMovementId)
        }
        if (_tmpKey_10 != null && !_collectionMovement.containsKey(_tmpKey_10)) {
          _collectionMovement.put(_tmpKey_10, mutableListOf())
        }
        val _tmpKey_11: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionDocument.containsKey(_tmpKey_11)) {
          _collectionDocument.put(_tmpKey_11, mutableListOf())
        }
        val _tmpKey_12: String?
        if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
          _tmpKey_12 = null
        } else {
          _tmpKey_12 = _stmt.getText(_columnIndexOfHerdChangeId)
        }
        if (_tmpKey_12 != null && !_collectionHerdChange.containsKey(_tmpKey_12)) {
          _collectionHerdChange.put(_tmpKey_12, mutableListOf())
        }
      }
      // Every child map must be filled before the second pass. That pass reads them with getValue,
      // which throws NoSuchElementException for any key that was not collected in the first pass.
      _stmt.reset()
      fetchEventsWithVacasByGroup(_connection, _collectionEvent)
      fillExploitations(_connection, _collectionExploitation)
      loadTasksByEventGroup(_connection, _collectionTask)
      fetchInseminationsWithFather(_connection, _collectionInsemination)
      fetchBirths(_connection, _collectionBirth)
      loadVetTreatments(_connection, _collectionVetTreatment)
      loadDeaths(_connection, _collectionDeath)
      loadPurchases(_connection, _collectionPurchase)
      loadSales(_connection, _collectionSale)
      loadInternalSalesWithExploitations(_connection, _collectionInternalSale)
      loadMovementsWithExploitations(_connection, _collectionMovement)
      fillOfficialDocuments(_connection, _collectionDocument)
      fetchHerdChanges(_connection, _collectionHerdChange)
      // Second pass: build each group with its fetched relations
      while (_stmt.step()) {
        val _tmpKey_13: String = _stmt.getText(_itemKeyIndex)
        // Only ids that were requested are rebuilt. The put below replaces the null placeholder
        // stored under that key.
        if (_map.containsKey(_tmpKey_13)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventType: EventType
          // eventType is required. The stored integer code goes straight to fromCodeK with no null
          // check.
          _tmpEventType = ModelConverters.fromCodeK(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // Whenever parseInstant yields null, error() throws IllegalStateException and the whole
          // load fails. No group is built without a date.
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          }
          _tmpDate = _tmp_1
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpPurchaseId: String?
          if (_stmt.isNull(_columnIndexOfPurchaseId)) {
            _tmpPurchaseId = null
          } else {
            _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
          }
          val _tmpSaleId: String?
          if (_stmt.isNull(_columnIndexOfSaleId)) {
            _tmpSaleId = null
          } else {
            _tmpSaleId = _stmt.getText(_columnIndexOfSaleId)
          }
          val _tmpVetTreatmentId: String?
          if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
            _tmpVetTreatmentId = null
          } else {
            _tmpVetTreatmentId = _stmt.getText(_columnIndexOfVetTreatmentId)
          }
          val _tmpInternalSaleId: String?
          if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
            _tmpInternalSaleId = null
          } else {
            _tmpInternalSaleId = _stmt.getText(_columnIndexOfInternalSaleId)
          }
          val _tmpBirthId: String?
          if (_stmt.isNull(_columnIndexOfBirthId)) {
            _tmpBirthId = null
          } else {
            _tmpBirthId = _stmt.getText(_columnIndexOfBirthId)
          }
          val _tmpInseminationId: String?
          if (_stmt.isNull(_columnIndexOfInseminationId)) {
            _tmpInseminationId = null
          } else {
            _tmpInseminationId = _stmt.getText(_columnIndexOfInseminationId)
          }
          val _tmpDeathId: String?
          if (_stmt.isNull(_columnIndexOfDeathId)) {
            _tmpDeathId = null
          } else {
            _tmpDeathId = _stmt.getText(_columnIndexOfDeathId)
          }
          val _tmpMovementId: String?
          if (_stmt.isNull(_columnIndexOfMovementId)) {
            _tmpMovementId = null
          } else {
            _tmpMovementId = _stmt.getText(_columnIndexOfMovementId)
          }
          val _tmpHerdChangeId: String?
          if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
            _tmpHerdChangeId = null
          } else {
            _tmpHerdChangeId = _stmt.getText(_columnIndexOfHerdChangeId)
          }
          val _tmpGroup: EventGroup =
              EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
          // Keyed by the group id, which the first pass always added, so getValue cannot miss.
          val _tmpEvents: MutableList<EventWithVacas> = _collectionEvent.getValue(_stmt.getText(_columnIndexOfId))
          val _tmpExploitationKey: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationKey = null
          } else {
            _tmpExploitationKey = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpExploitation: Exploitation?
          if (_tmpExploitationKey != null) {
            // get is used instead of getValue because the value can still be the null seeded in
            // the first pass.
            _tmpExploitation = _collectionExploitation.get(_tmpExploitationKey)
          } else {
            _tmpExploitation = null
          }
          val _tmpVacas: MutableList<Vaca> = _collectionVaca.getValue(_stmt.getText(_columnIndexOfId))
          val _tmpInseminationKey: String?
          if (_stmt.isNull(_columnIndexOfInseminationId)) {
            _tmpInseminationKey = null
          } else {
            _tmpInseminationKey = _stmt.getText(_columnIndexOfInseminationId)
          }
          val _tmpInseminations: MutableList<InseminationWithFather>
          if (_tmpInseminationKey != null) {
            _tmpInseminations = _collectionInsemination.getValue(_tmpInseminationKey)
          } else {
            _tmpInseminations = mutableListOf()
          }
          val _tmpBirthKey: String?
          if (_stmt.isNull(_columnIndexOfBirthId)) {
            _tmpBirthKey = null
          } else {
            _tmpBirthKey = _stmt.getText(_columnIndexOfBirthId)
          }
          val _tmpBirths: MutableList<Birth>
          if (_tmpBirthKey != null) {
            _tmpBirths = _collectionBirth.getValue(_tmpBirthKey)
          } else {
            _tmpBirths = mutableListOf()
          }
          val _tmpVetTreatmentKey: String?
          if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
            _tmpVetTreatmentKey = null
          } else {
            _tmpVetTreatmentKey = _stmt.getText(_columnIndexOfVetTreatmentId)
          }
          val _tmpVetTreatments: MutableList<VetTreatmentWithRelations>
          if (_tmpVetTreatmentKey != null) {
            _tmpVetTreatments = _collectionVetTreatment.getValue(_tmpVetTreatmentKey)
          } else {
            _tmpVetTreatments = mutableListOf()
          }
          val _tmpDeathKey: String?
          if (_stmt.isNull(_columnIndexOfDeathId)) {
            _tmpDeathKey = null
          } else {
            _tmpDeathKey = _stmt.getText(_columnIndexOfDeathId)
          }
          val _tmpDeaths: MutableList<Death>
          if (_tmpDeathKey != null) {
            _tmpDeaths = _collectionDeath.getValue(_tmpDeathKey)
          } else {
            _tmpDeaths = mutableListOf()
          }
          val _tmpPurchaseKey: String?
          if (_stmt.isNull(_columnIndexOfPurchaseId)) {
            _tmpPurchaseKey = null
          } else {
            _tmpPurchaseKey = _stmt.getText(_columnIndexOfPurchaseId)
          }
          val _tmpPurchases: MutableList<PurchaseWithData>
          if (_tmpPurchaseKey != null) {
            _tmpPurchases = _collectionPurchase.getValue(_tmpPurchaseKey)
          } else {
            _tmpPurchases = mutableListOf()
          }
          val _tmpSaleKey: String?
          if (_stmt.isNull(_columnIndexOfSaleId)) {
            _tmpSaleKey = null
          } else {
            _tmpSaleKey = _stmt.getText(_columnIndexOfSaleId)
          }
          val _tmpSales: MutableList<SaleWithData>
          if (_tmpSaleKey != null) {
            _tmpSales = _collectionSale.getValue(_tmpSaleKey)
          } else {
            _tmpSales = mutableListOf()
          }
          val _tmpInternalSaleKey: String?
          if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
            _tmpInternalSaleKey = null
          } else {
            _tmpInternalSaleKey = _stmt.getText(_columnIndexOfInternalSaleId)
          }
          val _tmpInternalSales: MutableList<InternalSaleWithData>
          if (_tmpInternalSaleKey != null) {
            _tmpInternalSales = _collectionInternalSale.getValue(_tmpInternalSaleKey)
          } else {
            _tmpInternalSales = mutableListOf()
          }
          val _tmpMovementKey: String?
          if (_stmt.isNull(_columnIndexOfMovementId)) {
            _tmpMovementKey = null
          } else {
            _tmpMovementKey = _stmt.getText(_columnIndexOfMovementId)
          }
          val _tmpMovements: MutableList<MovementWithData>
          if (_tmpMovementKey != null) {
            _tmpMovements = _collectionMovement.getValue(_tmpMovementKey)
          } else {
            _tmpMovements = mutableListOf()
          }
          // Documents are keyed by the group id, like events and vacas.
          val _tmpDocuments: MutableList<OfficialDocument> = _collectionDocument.getValue(_stmt.getText(_columnIndexOfId))
          val _tmpHerdChangeKey: String?
          if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
            _tmpHerdChangeKey = null
          } else {
            _tmpHerdChangeKey = _stmt.getText(_columnIndexOfHerdChangeId)
          }
          val _tmpHerdChanges: MutableList<HerdChangeWithHerds>
          if (_tmpHerdChangeKey != null) {
            _tmpHerdChanges = _collectionHerdChange.getValue(_tmpHerdChangeKey)
          } else {
            _tmpHerdChanges = mutableListOf()
          }
          _map.put(_tmpKey_13,
              EventGroupWithDetails(_tmpGroup,_tmpDocuments,_tmpExploitation,_tmpEvents,_tmpInseminations,_tmpBirths,_tmpVetTreatments,_tmpDeaths,_tmpPurchases,_tmpSales,_tmpInternalSales,_tmpMovements,_collectionTask.getValue(_tmpKey_13),_tmpHerdChanges))
        }
      }
    } finally {
      // Closes the statement after both passes and after any exception raised while building a
      // group.
      _stmt.close()
    }
  }

  /**
   * Writes through the connection passed in by the caller, not one taken from __db.
   */
  private fun insertEvent(_connection: SQLiteConnection, event: Event) {
    __insertAdapterOfEvent.insert(_connection, event)
  }

  private fun insertEvents(_connection: SQLiteConnection, list: List<Event>) {
    // The list overload inserts every element with the same adapter.
    __insertAdapterOfEvent.insert(_connection, list)
  }

  private fun updateEvent(_connection: SQLiteConnection, event: Event) {
    // Applies the update adapter to this single event on the caller's connection.
    __updateAdapterOfEvent.handle(_connection, event)
  }

// Private helpers that save and update events and that read events and text values
// through SQLite statements.



    private fun saveEvent(dao: EventDaoImpl, event: Event, connection: SQLiteConnection): Unit {
        dao.__deleteAdapterOfEvent.handle(connection, event)
    }

    private fun updateEvents(dao: EventDaoImpl, events: List<Event>, connection: SQLiteConnection): Unit {
        dao.__deleteAdapterOfEvent.handleMultiple(connection, events)
    }

    private fun findEvent(sql: String, id: String, connection: SQLiteConnection): Event? {
        // The statement is closed in the finally block on every path, including when error() or a
        // column lookup throws.
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // SQLite bind positions start at 1, so the id fills the first placeholder in sql.
            _stmt.bindText(_argIndex, id)
            // Column positions are looked up by name once, before the first step, so the query
            // must select all eight columns named here; if one is missing, getColumnIndexOrThrow
            // throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: Event?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // toInt() keeps only the low 32 bits of the stored value, so 2147483648 reads back
                // as -2147483648.
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpDate: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                // A NULL date column reaches parseInstant as null. Whenever it gives back null,
                // error() throws IllegalStateException and no Event is returned.
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpDate = _tmp_1
                }
                val _tmpEventType: EventType
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfEventType).toInt()
                // The stored integer code is turned back into an EventType by ModelConverters. The
                // same converter pair must be used when writing, or the codes will not round-trip.
                _tmpEventType = ModelConverters.toEventType(_tmp_2)
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpVacaId: String
                _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                // The argument order must follow the Event constructor, and several neighbouring
                // arguments share a type. Swapping two String? values, such as eventGroupId and
                // exploitationId, would still compile.
                _result = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * No arguments are bound here, so sql must have no placeholders. No rows gives an empty list,
     * never null.
     */
    private fun getEvents(sql: String, connection: SQLiteConnection): List<Event> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            // Rows are added in the order the statement returns them. Any ordering has to come
            // from the ORDER BY in sql.
            val _result: MutableList<Event> = mutableListOf()
            while (_stmt.step()) {
                val _item: Event
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpDate: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                // One row with a missing or unparseable date throws out of the loop. The caller
                // then gets no list at all, not the rows read so far.
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpDate = _tmp_1
                }
                val _tmpEventType: EventType
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfEventType).toInt()
                _tmpEventType = ModelConverters.toEventType(_tmp_2)
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpVacaId: String
                _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun getEventsByNumber(
        sql: String,
        number: Int,
        connection: SQLiteConnection,
    ): List<Event> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // number is widened to Long for binding, so every Int value binds exactly.
            _stmt.bindLong(_argIndex, number.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Event> = mutableListOf()
            while (_stmt.step()) {
                val _item: Event
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpDate: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpDate = _tmp_1
                }
                val _tmpEventType: EventType
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfEventType).toInt()
                _tmpEventType = ModelConverters.toEventType(_tmp_2)
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpVacaId: String
                _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTextsByArgs(
        sql: String,
        values: List<String>,
        connection: SQLiteConnection,
    ): List<String> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // Each value goes to the next placeholder in turn: three values fill ?1, ?2 and ?3.
            // sql must hold one placeholder per value. An empty list binds nothing.
            for (_item: String in values) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: String
                // Only column 0 of each row is read, so the text wanted must be the first selected
                // column. Any further columns are ignored.
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTextsByValues(
        sql: String,
        values: List<String>,
        connection: SQLiteConnection,
    ): List<String> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // Same binding as queryTextsByArgs: values fill placeholders 1 to n in list order.
            for (_item: String in values) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: String
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * No arguments are bound. sql must be complete as given and put the text wanted in its first
     * column.
     */
    private fun queryAllTexts(sql: String, connection: SQLiteConnection): List<String> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same mapping as findEvent, but every matching row is kept, not just the first.
     */
    private fun findEventsById(
        sql: String,
        id: String,
        connection: SQLiteConnection,
    ): List<Event> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Event> = mutableListOf()
            while (_stmt.step()) {
                val _item: Event
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpDate: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpDate = _tmp_1
                }
                val _tmpEventType: EventType
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfEventType).toInt()
                _tmpEventType = ModelConverters.toEventType(_tmp_2)
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpVacaId: String
                _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun findEventsByText(
        sql: String,
        text: String,
        connection: SQLiteConnection,
    ): List<Event> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // The text is bound as-is. Any wildcard or pattern characters the query needs must
            // already be in it, or in sql.
            _stmt.bindText(_argIndex, text)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Event> = mutableListOf()
            while (_stmt.step()) {
                val _item: Event
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpDate: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpDate = _tmp_1
                }
                val _tmpEventType: EventType
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfEventType).toInt()
                _tmpEventType = ModelConverters.toEventType(_tmp_2)
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpVacaId: String
                _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun findEventsByTextAndType(
        sql: String,
        text: String,
        type: EventType,
        connection: SQLiteConnection,
    ): List<Event> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // The text fills placeholder 1 and the event type fills placeholder 2, so sql must
            // list its conditions in that order.
            _stmt.bindText(_argIndex, text)
            // The index is set outright to 2, not incremented, because there are exactly two fixed
            // parameters.
            _argIndex = 2
            // The type is bound as its integer code from fromEventType, which is the form
            // toEventType reads back from the eventType column.
            _stmt.bindLong(_argIndex, ModelConverters.fromEventType(type).toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
            val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _result: MutableList<Event> = mutableListOf()
            while (_stmt.step()) {
                val _item: Event
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpDate: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfDate)
                }
                val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                } else {
                    _tmpDate = _tmp_1
                }
                val _tmpEventType: EventType
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfEventType).toInt()
                _tmpEventType = ModelConverters.toEventType(_tmp_2)
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpVacaId: String
                _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                val _tmpEventGroupId: String?
                if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                    _tmpEventGroupId = null
                } else {
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                _item = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])





  private val __upsertAdapterOfEvent: EntityUpsertAdapter<Event>
  init {
    this.__insertAdapterOfEvent = object : EntityInsertAdapter<Event>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Event` (`id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.eventDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, ModelConverters.EnumConverters.toCode(entity.eventType).toLong())
        val _tmpComments: String? = entity.comments
        if (_tmpComments == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpComments)
        }
        statement.bindText(6, entity.vacaId)
        val _tmpEventGroupId: String? = entity.eventGroupId
        if (_tmpEventGroupId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEventGroupId)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpExploitationId)
        }
      }
    }
    this.__deleteAdapterOfEvent = object : EntityDeleteOrUpdateAdapter<Event>() {
      protected override fun createQuery(): String = "DELETE FROM `Event` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfEvent = object : EntityDeleteOrUpdateAdapter<Event>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Event` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`eventType` = ?,`comments` = ?,`vacaId` = ?,`eventGroupId` = ?,`exploitationId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.eventDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, ModelConverters.EnumConverters.toCode(entity.eventType).toLong())
        val _tmpComments: String? = entity.comments
        if (_tmpComments == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpComments)
        }
        statement.bindText(6, entity.vacaId)
        val _tmpEventGroupId: String? = entity.eventGroupId
        if (_tmpEventGroupId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEventGroupId)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpExploitationId)
        }
        statement.bindText(9, entity.id)
      }
    }
    this.__upsertAdapterOfEvent = EntityUpsertAdapter<Event>(object : EntityInsertAdapter<Event>() {
      protected override fun createQuery(): String =
          "INSERT INTO `Event` (`id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.eventDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, ModelConverters.EnumConverters.toCode(entity.eventType).toLong())
        val _tmpComments: String? = entity.comments
        if (_tmpComments == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpComments)
        }
        statement.bindText(6, entity.vacaId)
        val _tmpEventGroupId: String? = entity.eventGroupId
        if (_tmpEventGroupId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEventGroupId)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpExploitationId)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Event>() {
      protected override fun createQuery(): String =
          "UPDATE `Event` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`eventType` = ?,`comments` = ?,`vacaId` = ?,`eventGroupId` = ?,`exploitationId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.eventDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, ModelConverters.EnumConverters.toCode(entity.eventType).toLong())
        val _tmpComments: String? = entity.comments
        if (_tmpComments == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpComments)
        }
        statement.bindText(6, entity.vacaId)
        val _tmpEventGroupId: String? = entity.eventGroupId
        if (_tmpEventGroupId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEventGroupId)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpExploitationId)
        }
        statement.bindText(9, entity.id)
      }
    })
  }
















    private val deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event> get() = __deleteAdapterOfEvent

    private val updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event> get() = __updateAdapterOfEvent



    companion object {

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  

    /**
     * This cap matches SQLite's default limit on host parameters. Raising it above the limit of
     * the SQLite build in use makes prepare fail once a key set exceeds that limit.
     */
    private const val MAX_BIND_PARAMETERS: Int = 999
  

    public fun emptyKClasses(): List<KClass<*>> = emptyList()

    private fun queryEventsByVacaAndTypes(
      sql: String,
      vacaId: String,
      types: List<EventType>,
      _connection: SQLiteConnection
    ): List<Event> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        for (_item: EventType in types) {
          _stmt.bindLong(_argIndex, ModelConverters.EnumConverters.toCode(_item).toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.DateConverter.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.EnumConverters.fromCode(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          _item_1 = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          _result.add(_item_1)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryEventByVacaAndType(
      sql: String,
      vacaId: String,
      type: EventType,
      _connection: SQLiteConnection
    ): Event? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, ModelConverters.EnumConverters.toCode(type).toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _result: Event?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.DateConverter.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.EnumConverters.fromCode(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          _result = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryEventDetails(
      sql: String,
      vacaId: String,
      types: List<EventType>,
      _dao: EventDaoImpl,
      _connection: SQLiteConnection
    ): EventWithGroupAndVacas? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        for (_item: EventType in types) {
          _stmt.bindLong(_argIndex, ModelConverters.EnumConverters.toCode(_item).toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val groupIds: MutableMap<String, EventGroupWithDetails?> = mutableMapOf()
        val vacaIds: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        // First pass collects the keys of the related rows, which are loaded before the rows are read again.
        while (_stmt.step()) {
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpEventGroupId != null) {
            groupIds.put(_tmpEventGroupId, null)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          if (!vacaIds.containsKey(_tmpVacaId)) {
            vacaIds.put(_tmpVacaId, mutableListOf())
          }
        }
        _stmt.reset()
        _dao.`fetchEventGroups`(_connection, groupIds)
        _dao.`fillVacas`(_connection, vacaIds)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.DateConverter.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.EnumConverters.fromCode(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpEvent: Event = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroup: EventGroupWithDetails?
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpKey != null) {
            _tmpEventGroup = groupIds[_tmpKey]
          } else {
            _tmpEventGroup = null
          }
          val _tmpVacas: List<Vaca> = vacaIds.getValue(_stmt.getText(_columnIndexOfVacaId))
          _result = EventWithGroupAndVacas(_tmpEvent,_tmpEventGroup,_tmpVacas)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryFirstEventDetails(
      sql: String,
      vacaId: String,
      types: List<EventType>,
      _dao: EventDaoImpl,
      _connection: SQLiteConnection
    ): EventWithGroupAndVacas? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        for (_item: EventType in types) {
          _stmt.bindLong(_argIndex, ModelConverters.EnumConverters.toCode(_item).toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val groupIds: MutableMap<String, EventGroupWithDetails?> = mutableMapOf()
        val vacaIds: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        // First pass collects the keys of the related rows, which are loaded before the rows are read again.
        while (_stmt.step()) {
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpEventGroupId != null) {
            groupIds.put(_tmpEventGroupId, null)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          if (!vacaIds.containsKey(_tmpVacaId)) {
            vacaIds.put(_tmpVacaId, mutableListOf())
          }
        }
        _stmt.reset()
        _dao.`fetchEventGroups`(_connection, groupIds)
        _dao.`fillVacas`(_connection, vacaIds)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.DateConverter.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.EnumConverters.fromCode(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpEvent: Event = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroup: EventGroupWithDetails?
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpKey != null) {
            _tmpEventGroup = groupIds[_tmpKey]
          } else {
            _tmpEventGroup = null
          }
          val _tmpVacas: List<Vaca> = vacaIds.getValue(_stmt.getText(_columnIndexOfVacaId))
          _result = EventWithGroupAndVacas(_tmpEvent,_tmpEventGroup,_tmpVacas)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryEventDetailsList(
      sql: String,
      vacaId: String,
      enabled: Boolean,
      types: List<EventType>,
      _dao: EventDaoImpl,
      _connection: SQLiteConnection
    ): List<EventWithGroupAndVacas> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vacaId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, (if (enabled) 1 else 0).toLong())
        _argIndex = 3
        for (_item: EventType in types) {
          _stmt.bindLong(_argIndex, ModelConverters.EnumConverters.toCode(_item).toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val groupIds: MutableMap<String, EventGroupWithDetails?> = mutableMapOf()
        val vacaIds: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        // First pass collects the keys of the related rows, which are loaded before the rows are read again.
        while (_stmt.step()) {
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpEventGroupId != null) {
            groupIds.put(_tmpEventGroupId, null)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          if (!vacaIds.containsKey(_tmpVacaId)) {
            vacaIds.put(_tmpVacaId, mutableListOf())
          }
        }
        _stmt.reset()
        _dao.`fetchEventGroups`(_connection, groupIds)
        _dao.`fillVacas`(_connection, vacaIds)
        val _result: MutableList<EventWithGroupAndVacas> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventWithGroupAndVacas
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.DateConverter.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpEventType: EventType
          _tmpEventType = ModelConverters.EnumConverters.fromCode(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpEventGroupId = null
          } else {
            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpEvent: Event = Event(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
          val _tmpEventGroup: EventGroupWithDetails?
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfEventGroupId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          }
          if (_tmpKey != null) {
            _tmpEventGroup = groupIds[_tmpKey]
          } else {
            _tmpEventGroup = null
          }
          val _tmpVacas: List<Vaca> = vacaIds.getValue(_stmt.getText(_columnIndexOfVacaId))
          _item_1 = EventWithGroupAndVacas(_tmpEvent,_tmpEventGroup,_tmpVacas)
          _result.add(_item_1)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  


        // Runs _sql with the parameters in order: $p0 at index 1, the exclude flag at index 2, and
        // the type codes after those. Each row becomes an event with its group and the vacas for
        // its vaca id. _modeBridge supplies the instance loaders, which a companion function
        // cannot reach on its own.
        private fun _connection_queryEventRecordsByTypes(
            _sql: String,
            `$p0`: String,
            `$excludeParentsBound`: Boolean,
            `$types`: List<EventType>,
            _modeBridge: EventDaoImpl,
            _connection: SQLiteConnection,
        ): List<EventWithGroupAndVacas> {
            // The statement is closed in finally on every path, including when a column is missing
            // or a date fails to parse.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, `$p0`)
                _argIndex = 2
                // The flag is bound as an integer, 1 for true and 0 for false, so the SQL has to
                // compare it with those values.
                val _tmp: Int = if (`$excludeParentsBound`) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                var _argIndex_1: Int = 3
                // Each type fills the next placeholder from index 3 on, in list order. So _sql
                // must hold exactly one placeholder per list entry. For example, three types bind
                // indexes 3, 4 and 5. An empty list binds nothing past index 2.
                for (_item: EventType in `$types`) {
                    _stmt.bindLong(_argIndex_1, ModelConverters.eventTypeToCode(_item).toLong())
                    _argIndex_1++
                }
                // Each lookup throws if _sql does not return a column with exactly this name. A
                // renamed or missing column therefore fails before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
                val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
                val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val childMap: MutableMap<String, EventGroupWithDetails?> = mutableMapOf<String, EventGroupWithDetails?>()
                val parentMap: MutableMap<String, MutableList<Vaca>> = mutableMapOf<String, MutableList<Vaca>>()
                // This first pass only collects keys: each distinct event group id and each vaca
                // id in the result. The related rows are then loaded in bulk before any Event is
                // built.
                while (_stmt.step()) {
                    val key: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        key = null
                    } else {
                        key = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    if (key != null) {
                        // The null value is a placeholder until _connection_loadEventGroups runs.
                        // A key left at null there gives that event a null group.
                        childMap.put(key, null)
                    }
                    val `pk1`: String
                    `pk1` = _stmt.getText(_columnIndexOfVacaId)
                    if (!parentMap.containsKey(`pk1`)) {
                        parentMap.put(`pk1`, mutableListOf<Vaca>())
                    }
                }
                // reset() rewinds the statement to its first row and keeps the bound arguments.
                // The second pass therefore sees the same rows and can rely on every key gathered
                // in the first pass being present in both maps.
                _stmt.reset()
                _modeBridge.fetchEventGroups(_connection, childMap)
                _modeBridge.fillVacas(_connection, parentMap)
                val _result: MutableList<EventWithGroupAndVacas> = mutableListOf<EventWithGroupAndVacas>()
                while (_stmt.step()) {
                    val _item_1: Event
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The stored integer is read as a Long and narrowed with toInt(), which keeps
                    // only the low 32 bits.
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDate: Instant
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDate)
                    }
                    // A NULL date column and a value that parseInstant turns into null are handled
                    // alike. Both throw through error(), and this aborts the whole query, not just
                    // the one row.
                    val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_2
                    }
                    val _tmpEventType: EventType
                    // The stored code is turned back into an EventType by ModelConverters, the
                    // same converter used for the bound type arguments.
                    _tmpEventType = ModelConverters.codeToEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
                    val _tmpComments: String?
                    if (_stmt.isNull(_columnIndexOfComments)) {
                        _tmpComments = null
                    } else {
                        _tmpComments = _stmt.getText(_columnIndexOfComments)
                    }
                    val _tmpVacaId: String
                    _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    _item_1 = Event(_tmpId, _tmpDirtyStatus, _tmpDate, _tmpEventType, _tmpComments, _tmpVacaId, _tmpEventGroupId, _tmpExploitationId)
                    var _tmpRelationshipCollection: EventGroupWithDetails? = null
                    val key_1: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        key_1 = null
                    } else {
                        key_1 = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    // Events with the same event group id get the same EventGroupWithDetails
                    // object from childMap. An event with no group id always gets null.
                    _tmpRelationshipCollection = if (key_1 != null) childMap.get(key_1) else null
                    // getValue throws if the vaca id is absent. The first pass added every vaca id
                    // seen, so a row from the same statement always finds its list. Events with
                    // the same vaca id share one list instance.
                    val _tmpParent: MutableList<Vaca> = parentMap.getValue(_stmt.getText(_columnIndexOfVacaId))
                    _result.add(EventWithGroupAndVacas(_item_1, _tmpRelationshipCollection, _tmpParent))
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Runs _sql for one vaca id and returns only the first row after the key-gathering pass.
        // Keys are still gathered from every row the statement yields. Which row comes first is
        // decided by the ordering in _sql. It returns null when there are no rows.
        private fun _connection_findFirstEventRecord(
            _sql: String,
            vacaId: String,
            _modeBridge: EventDaoImpl,
            _connection: SQLiteConnection,
        ): EventWithGroupAndVacas? {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, vacaId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
                val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
                val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val childMap: MutableMap<String, EventGroupWithDetails?> = mutableMapOf<String, EventGroupWithDetails?>()
                val parentMap: MutableMap<String, MutableList<Vaca>> = mutableMapOf<String, MutableList<Vaca>>()
                while (_stmt.step()) {
                    val key: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        key = null
                    } else {
                        key = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    if (key != null) {
                        childMap.put(key, null)
                    }
                    val `pk1`: String
                    `pk1` = _stmt.getText(_columnIndexOfVacaId)
                    if (!parentMap.containsKey(`pk1`)) {
                        parentMap.put(`pk1`, mutableListOf<Vaca>())
                    }
                }
                _stmt.reset()
                _modeBridge.fetchEventGroups(_connection, childMap)
                _modeBridge.fillVacas(_connection, parentMap)
                // Only one step is taken, so any further rows add nothing to the result beyond the
                // related data they caused to be loaded.
                val _result: EventWithGroupAndVacas?
                if (_stmt.step()) {
                    val _item: Event
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDate: Instant
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_1
                    }
                    val _tmpEventType: EventType
                    _tmpEventType = ModelConverters.codeToEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
                    val _tmpComments: String?
                    if (_stmt.isNull(_columnIndexOfComments)) {
                        _tmpComments = null
                    } else {
                        _tmpComments = _stmt.getText(_columnIndexOfComments)
                    }
                    val _tmpVacaId: String
                    _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    _item = Event(_tmpId, _tmpDirtyStatus, _tmpDate, _tmpEventType, _tmpComments, _tmpVacaId, _tmpEventGroupId, _tmpExploitationId)
                    var _tmpRelationshipCollection: EventGroupWithDetails? = null
                    val key_1: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        key_1 = null
                    } else {
                        key_1 = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    _tmpRelationshipCollection = if (key_1 != null) childMap.get(key_1) else null
                    val _tmpParent: MutableList<Vaca> = parentMap.getValue(_stmt.getText(_columnIndexOfVacaId))
                    _result = EventWithGroupAndVacas(_item, _tmpRelationshipCollection, _tmpParent)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // This works like _connection_findFirstEventRecord. Which row counts as the latest depends
        // entirely on the ordering in _sql, because this code just takes the first row.
        private fun _connection_findLatestEventRecord(
            _sql: String,
            vacaId: String,
            _modeBridge: EventDaoImpl,
            _connection: SQLiteConnection,
        ): EventWithGroupAndVacas? {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, vacaId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
                val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
                val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                val childMap: MutableMap<String, EventGroupWithDetails?> = mutableMapOf<String, EventGroupWithDetails?>()
                val parentMap: MutableMap<String, MutableList<Vaca>> = mutableMapOf<String, MutableList<Vaca>>()
                while (_stmt.step()) {
                    val key: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        key = null
                    } else {
                        key = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    if (key != null) {
                        childMap.put(key, null)
                    }
                    val `pk1`: String
                    `pk1` = _stmt.getText(_columnIndexOfVacaId)
                    if (!parentMap.containsKey(`pk1`)) {
                        parentMap.put(`pk1`, mutableListOf<Vaca>())
                    }
                }
                _stmt.reset()
                _modeBridge.fetchEventGroups(_connection, childMap)
                _modeBridge.fillVacas(_connection, parentMap)
                val _result: EventWithGroupAndVacas?
                if (_stmt.step()) {
                    val _item: Event
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDate: Instant
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_1
                    }
                    val _tmpEventType: EventType
                    _tmpEventType = ModelConverters.codeToEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
                    val _tmpComments: String?
                    if (_stmt.isNull(_columnIndexOfComments)) {
                        _tmpComments = null
                    } else {
                        _tmpComments = _stmt.getText(_columnIndexOfComments)
                    }
                    val _tmpVacaId: String
                    _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                    val _tmpEventGroupId: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        _tmpEventGroupId = null
                    } else {
                        _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    _item = Event(_tmpId, _tmpDirtyStatus, _tmpDate, _tmpEventType, _tmpComments, _tmpVacaId, _tmpEventGroupId, _tmpExploitationId)
                    var _tmpRelationshipCollection: EventGroupWithDetails? = null
                    val key_1: String?
                    if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                        key_1 = null
                    } else {
                        key_1 = _stmt.getText(_columnIndexOfEventGroupId)
                    }
                    _tmpRelationshipCollection = if (key_1 != null) childMap.get(key_1) else null
                    val _tmpParent: MutableList<Vaca> = parentMap.getValue(_stmt.getText(_columnIndexOfVacaId))
                    _result = EventWithGroupAndVacas(_item, _tmpRelationshipCollection, _tmpParent)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // This reads a flat joined result with no relation loading. The vaca id is bound at index
        // 1 and the type codes from index 2 onward, one placeholder per list entry in list order.
        private fun _connection_queryDrugEventLinks(
            _sql: String,
            vacaId: String,
            `$types`: List<EventType>,
            _connection: SQLiteConnection,
        ): List<EventDetails> {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, vacaId)
                var _argIndex_1: Int = 2
                for (_item: EventType in `$types`) {
                    _stmt.bindLong(_argIndex_1, ModelConverters.eventTypeToCode(_item).toLong())
                    _argIndex_1++
                }
                var _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                var _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
                var _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                var _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
                var _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
                var _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
                var _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
                var _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
                var _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
                var _columnIndexOfDrugName: Int = getColumnIndexOrThrow(_stmt, "drugName")
                val _result: MutableList<EventDetails> = mutableListOf<EventDetails>()
                while (_stmt.step()) {
                    val _tmpEvent: Event?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDirtyStatus) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfEventType) && _stmt.isNull(_columnIndexOfComments) && _stmt.isNull(_columnIndexOfVacaId) && _stmt.isNull(_columnIndexOfEventGroupId) && _stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpEvent = null
                    } else {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpDirtyStatus: Int
                        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                        val _tmpDate: Instant
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                        if (_tmp_1 == null) {
                            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                        } else {
                            _tmpDate = _tmp_1
                        }
                        val _tmpEventType: EventType
                        _tmpEventType = ModelConverters.codeToEventType(_stmt.getLong(_columnIndexOfEventType).toInt())
                        val _tmpComments: String?
                        if (_stmt.isNull(_columnIndexOfComments)) {
                            _tmpComments = null
                        } else {
                            _tmpComments = _stmt.getText(_columnIndexOfComments)
                        }
                        val _tmpVacaId: String
                        _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                        val _tmpEventGroupId: String?
                        if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                            _tmpEventGroupId = null
                        } else {
                            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                        }
                        val _tmpExploitationId: String?
                        if (_stmt.isNull(_columnIndexOfExploitationId)) {
                            _tmpExploitationId = null
                        } else {
                            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                        }
                        _tmpEvent = Event(_tmpId, _tmpDirtyStatus, _tmpDate, _tmpEventType, _tmpComments, _tmpVacaId, _tmpEventGroupId, _tmpExploitationId)
                    }
                    // A new EventDetails is made for every row, so a row with a null event still
                    // adds an entry to the result list.
                    val _tmpInstance: EventDetails = EventDetails()
                    val _tmpReference: String?
                    if (_stmt.isNull(_columnIndexOfFatherCode)) {
                        _tmpReference = null
                    } else {
                        _tmpReference = _stmt.getText(_columnIndexOfFatherCode)
                    }
                    // The fatherCode column is stored in fatherCode. Either one may be null.
                    _tmpInstance.fatherCode = _tmpReference
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfDrugName)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfDrugName)
                    }
                    // The drugName column is stored in drugName, and this stays independent of
                    // whether the event part is null.
                    _tmpInstance.drugName = _tmpLocation
                    _tmpInstance.event = _tmpEvent
                    _result.add(_tmpInstance)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    


        // Reads events together with father code and drug name; a row whose event columns are all null gets a null event
        private fun readEventDetails(sql: String, argument: String, connection: SQLiteConnection): List<EventDetails> {
            val statement = connection.prepare(sql)
            try {
                // Only the first placeholder is bound, so the SQL is expected to take this one
                // argument.
                statement.bindText(1, argument)
                // These lookups throw if the query does not select a column under exactly this
                // name, so the SQL must return all ten of them.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dirtyStatusIndex = getColumnIndexOrThrow(statement, "dirtyStatus")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val eventTypeIndex = getColumnIndexOrThrow(statement, "eventType")
                val commentsIndex = getColumnIndexOrThrow(statement, "comments")
                val vacaIdIndex = getColumnIndexOrThrow(statement, "vacaId")
                val eventGroupIdIndex = getColumnIndexOrThrow(statement, "eventGroupId")
                val exploitationIdIndex = getColumnIndexOrThrow(statement, "exploitationId")
                val fatherCodeIndex = getColumnIndexOrThrow(statement, "fatherCode")
                val drugNameIndex = getColumnIndexOrThrow(statement, "drugName")
                val result = ArrayList<EventDetails>()
                while (statement.step()) {
                    val event: Event?
                    if (statement.isNull(idIndex) && statement.isNull(dirtyStatusIndex) &&
                        statement.isNull(dateIndex) && statement.isNull(eventTypeIndex) &&
                        statement.isNull(commentsIndex) && statement.isNull(vacaIdIndex) &&
                        statement.isNull(eventGroupIdIndex) && statement.isNull(exploitationIdIndex)
                    ) {
                        // Every event column is NULL only when the query matched no event row, so
                        // the details keep their father code and drug name with no event.
                        event = null
                    } else {
                        val id = statement.getText(idIndex)
                        // The status is stored as an integer column and narrowed to Int here.
                        val dirtyStatus = statement.getLong(dirtyStatusIndex).toInt()
                        val dateText: String? = if (statement.isNull(dateIndex)) {
                            null
                        } else {
                            statement.getText(dateIndex)
                        }
                        // A NULL date aborts the whole read with IllegalStateException, even
                        // though the column is fetched as nullable.
                        val date: Instant = TimeConverters.toInstant(dateText)
                            ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                        // The event type is stored as its integer code, the same encoding
                        // ModelConverters uses when writing.
                        val eventType = ModelConverters.toEventType(statement.getLong(eventTypeIndex).toInt())
                        val comments: String? = if (statement.isNull(commentsIndex)) {
                            null
                        } else {
                            statement.getText(commentsIndex)
                        }
                        val vacaId = statement.getText(vacaIdIndex)
                        val eventGroupId: String? = if (statement.isNull(eventGroupIdIndex)) {
                            null
                        } else {
                            statement.getText(eventGroupIdIndex)
                        }
                        val exploitationId: String? = if (statement.isNull(exploitationIdIndex)) {
                            null
                        } else {
                            statement.getText(exploitationIdIndex)
                        }
                        event = Event(id, dirtyStatus, date, eventType, comments, vacaId, eventGroupId, exploitationId)
                    }
                    // The father code and drug name are filled even when the event is null.
                    val details = EventDetails()
                    if (statement.isNull(fatherCodeIndex)) {
                        details.fatherCode = null
                    } else {
                        details.fatherCode = statement.getText(fatherCodeIndex)
                    }
                    if (statement.isNull(drugNameIndex)) {
                        details.drugName = null
                    } else {
                        details.drugName = statement.getText(drugNameIndex)
                    }
                    details.event = event
                    result.add(details)
                }
                return result
            } finally {
                // Closing in finally releases the statement even when a conversion above throws.
                statement.close()
            }
        }

        // Column 0 holds the date, column 1 the exploitation
        private fun readEventDates(sql: String, eventType: EventType, connection: SQLiteConnection): List<EventsDateWithExploitation> {
            val statement = connection.prepare(sql)
            try {
                // The type is bound as the same integer code it has in the stored column, or no
                // rows would match.
                statement.bindLong(1, ModelConverters.fromEventType(eventType).toLong())
                // The positions depend on the SELECT order; swapping the two columns would parse
                // the exploitation as a date.
                val dateIndex = 0
                val exploitationIndex = 1
                val result = ArrayList<EventsDateWithExploitation>()
                while (statement.step()) {
                    val dateText: String? = if (statement.isNull(dateIndex)) {
                        null
                    } else {
                        statement.getText(dateIndex)
                    }
                    // A NULL date fails the whole list rather than skipping the row.
                    val date: Instant = TimeConverters.toInstant(dateText)
                        ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    val exploitation: String? = if (statement.isNull(exploitationIndex)) {
                        null
                    } else {
                        statement.getText(exploitationIndex)
                    }
                    result.add(EventsDateWithExploitation(date, exploitation))
                }
                return result
            } finally {
                statement.close()
            }
        }

        // Binds each argument in order and runs the statement once
        private fun executeWithArguments(sql: String, arguments: List<String>, connection: SQLiteConnection) {
            val statement = connection.prepare(sql)
            try {
                // SQLite placeholders are 1-based, so the first argument goes to index 1.
                var argumentIndex = 1
                for (argument in arguments) {
                    statement.bindText(argumentIndex, argument)
                    argumentIndex++
                }
                // One step runs the statement; any rows it returns are ignored. An empty list
                // binds nothing.
                statement.step()
            } finally {
                statement.close()
            }
        }
    
    }
}

