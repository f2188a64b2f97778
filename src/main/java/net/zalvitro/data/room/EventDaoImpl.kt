package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import net.zalvitro.data.room.relations.EventDetails
import net.zalvitro.data.room.relations.EventGroupWithExploitationAndTransactions
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.data.room.relations.EventsDateWithExploitation
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType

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
    this.__insertAdapterOfEvent = EventInsertAdapter()
    this.__updateAdapterOfEvent = EventUpdateAdapter()
    this.__deleteAdapterOfEvent = EventDeleteAdapter()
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: Event?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          // valueOf needs the stored text to equal a constant's name exactly, case included. Any
          // other text throws IllegalArgumentException and fails the whole query.
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          // date is stored as milliseconds since the Unix epoch. A stored 86_400_000 reads back as
          // exactly one day after the epoch.
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          // The value is read as a Long and narrowed with toInt, which keeps only the low 32 bits.
          // For example, 4294967297 becomes 1. Stored values must fit in an Int to reach the
          // converter unchanged.
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          // !! throws NullPointerException when the converter yields null for this number. The
          // exception leaves performSuspending, so the whole call fails, not just this row.
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          // Event's constructor takes its arguments by position, so this order must follow Event's
          // parameter list. Swapping two String ids would compile and silently mix them up.
          _result = Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        // There is no ORDER BY, so the order of the returned list is not fixed between calls.
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _item =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * dirtyStatus is compared as the raw stored integer, the same number the reads pass to
   * getSyncStatusByNumber.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Event> {
    val _sql: String = "SELECT * FROM event WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _item =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _item =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _item =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
        // The type is bound through getStringFromEventType, while rows are decoded with
        // EventType.valueOf on the stored text. The match therefore finds only rows whose stored
        // text equals the converter's string.
        val _tmp: String = ConverterServiceImpl.getStringFromEventType(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_2)!!
          _item =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
          val _tmp: String = ConverterServiceImpl.getStringFromEventType(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_2)!!
          _item_1 =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
        val _tmp: String = ConverterServiceImpl.getStringFromEventType(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _result: Event?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_2)!!
          _result =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
          val _tmp: String = ConverterServiceImpl.getStringFromEventType(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithExploitationAndTransactions>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          // The containsKey guard keeps one entry per distinct key. Five events of the same vaca
          // give one entry in _collectionVacas and one lookup key, not five.
          if (!_collectionEventGroups.containsKey(_tmpKey)) {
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
        __fetchRelationshipEventGroupWithExploitationAndTransactions(_connection, _collectionEventGroups)
        __fetchRelationshipVaca(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_2)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithExploitationAndTransactions>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfEventGroupId)
          // checkNotNull holds for every row here because the first pass put an entry in the map
          // for each eventGroupId it read, and both passes read the same rows inside one
          // transaction.
          _tmpEventGroupsCollection = checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection,_tmpVacasCollection)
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
          val _tmp: String = ConverterServiceImpl.getStringFromEventType(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithExploitationAndTransactions>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          if (!_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithExploitationAndTransactions(_connection, _collectionEventGroups)
        __fetchRelationshipVaca(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_2)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithExploitationAndTransactions>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection,_tmpVacasCollection)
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
          val _tmp_1: String = ConverterServiceImpl.getStringFromEventType(_item)
          _stmt.bindText(_argIndex, _tmp_1)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithExploitationAndTransactions>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          if (!_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithExploitationAndTransactions(_connection, _collectionEventGroups)
        __fetchRelationshipVaca(_connection, _collectionVacas)
        val _result: MutableList<EventWithGroupAndVacas> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventWithGroupAndVacas
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_2)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_3)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithExploitationAndTransactions>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _item_1 =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection,_tmpVacasCollection)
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
          val _tmp_1: String = ConverterServiceImpl.getStringFromEventType(_item)
          _stmt.bindText(_argIndex, _tmp_1)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithExploitationAndTransactions>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        // Because of LIMIT 6, relation keys are collected only from those six rows, so the lookups
        // fetch no more than the list needs.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          if (!_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithExploitationAndTransactions(_connection, _collectionEventGroups)
        __fetchRelationshipVaca(_connection, _collectionVacas)
        val _result: MutableList<EventWithGroupAndVacas> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventWithGroupAndVacas
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_2)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_3)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithExploitationAndTransactions>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _item_1 =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection,_tmpVacasCollection)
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithExploitationAndTransactions>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          if (!_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithExploitationAndTransactions(_connection, _collectionEventGroups)
        __fetchRelationshipVaca(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas?
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithExploitationAndTransactions>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection,_tmpVacasCollection)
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        // First pass collects the relation keys, then the statement is rewound for the rows
        val _collectionEventGroups: MutableMap<String, MutableList<EventGroupWithExploitationAndTransactions>> =
            mutableMapOf()
        val _collectionVacas: MutableMap<String, MutableList<Vaca>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEventGroupId)
          if (!_collectionEventGroups.containsKey(_tmpKey)) {
            _collectionEventGroups.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfVacaId)
          if (!_collectionVacas.containsKey(_tmpKey_1)) {
            _collectionVacas.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipEventGroupWithExploitationAndTransactions(_connection, _collectionEventGroups)
        __fetchRelationshipVaca(_connection, _collectionVacas)
        val _result: EventWithGroupAndVacas
        if (_stmt.step()) {
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
          val _tmpEventGroupsCollection: MutableList<EventGroupWithExploitationAndTransactions>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfEventGroupId)
          _tmpEventGroupsCollection = checkNotNull(_collectionEventGroups.get(_tmpKey_2))
          val _tmpVacasCollection: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfVacaId)
          _tmpVacasCollection = checkNotNull(_collectionVacas.get(_tmpKey_3))
          _result =
              EventWithGroupAndVacas(_tmpEvent,_tmpEventGroupsCollection,_tmpVacasCollection)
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
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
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
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_1)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
          val _tmp: String = ConverterServiceImpl.getStringFromEventType(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfEventGroupId: Int = getColumnIndexOrThrow(_stmt, "eventGroupId")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfEventInfo: Int = getColumnIndexOrThrow(_stmt, "eventInfo")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexFatherCode: Int = getColumnIndex(_stmt, "fatherCode")
        val _columnIndexDrugName: Int = getColumnIndex(_stmt, "drugName")
        val _result: MutableList<EventDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: EventDetails
          val _tmpEvent: Event
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: EventTypeMain
          _tmpType = EventTypeMain.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpEventType: EventType
          _tmpEventType = EventType.valueOf(_stmt.getText(_columnIndexOfEventType))
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          val _tmpDate: Instant
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpVacaId: String
          _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpEventInfo: EventTypeInfo?
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfEventInfo)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfEventInfo)
          }
          _tmpEventInfo = ConverterServiceImpl.getEventTypeInfo(_tmpText)
          val _tmpDirtyStatus: SyncStatus
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          _tmpDirtyStatus =
              ConverterServiceImpl.getSyncStatusByNumber(_tmp_2)!!
          _tmpEvent =
              Event(_tmpId,_tmpType,_tmpEventType,_tmpDate,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId,_tmpEventInfo,_tmpDirtyStatus)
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
        val _tmp: String = ConverterServiceImpl.getStringFromEventType(type)
        _stmt.bindText(_argIndex, _tmp)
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
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfDate)
          _tmpDate = Instant.fromEpochMilliseconds(_tmp_1)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          _item = EventsDateWithExploitation(_tmpDate,_tmpExploitationId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * No Room type converters are registered for this DAO. Enums, Instant, eventInfo and dirtyStatus
   * are all converted inline, in the reads and binds above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
