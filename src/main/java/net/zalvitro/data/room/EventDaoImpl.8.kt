package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import kotlin.reflect.KClass
import kotlin.time.Instant

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EventDaoImpl(
  __db: RoomDatabase,
) : EventDao {
  private val __insertAdapterOfEvent: EntityInsertAdapter<Event>

  private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  private val __updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  private val __upsertAdapterOfEvent: EntityUpsertAdapter<Event>
  init {
    this.__insertAdapterOfEvent = object : EntityInsertAdapter<Event>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `events` (`id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.date)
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
      protected override fun createQuery(): String = "DELETE FROM `events` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfEvent = object : EntityDeleteOrUpdateAdapter<Event>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `events` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`eventType` = ?,`comments` = ?,`vacaId` = ?,`eventGroupId` = ?,`exploitationId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.date)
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
          "INSERT INTO `events` (`id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.date)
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
          "UPDATE `events` SET `id` = ?,`dirtyStatus` = ?,`date` = ?,`eventType` = ?,`comments` = ?,`vacaId` = ?,`eventGroupId` = ?,`exploitationId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Event) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmp: String? = TimeConverters.DateConverter.fromInstant(entity.date)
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

  public companion object {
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
        _dao.`loadEventGroups`(_connection, groupIds)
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
        _dao.`loadEventGroups`(_connection, groupIds)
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
        _dao.`loadEventGroups`(_connection, groupIds)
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
  }
}
