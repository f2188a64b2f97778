package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventDetails
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType

class EventDaoImpl : EventDao {
    private val __updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>
    private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

    companion object {
        fun emptyKClasses(): List<KClass<*>> = emptyList()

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
                _modeBridge._connection_loadEventGroups(_connection, childMap)
                _modeBridge._connection_fillVacas(_connection, parentMap)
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
                _modeBridge._connection_loadEventGroups(_connection, childMap)
                _modeBridge._connection_fillVacas(_connection, parentMap)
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
                _modeBridge._connection_loadEventGroups(_connection, childMap)
                _modeBridge._connection_fillVacas(_connection, parentMap)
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
                    // The fatherCode column is stored in reference. Either one may be null.
                    _tmpInstance.reference = _tmpReference
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfDrugName)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfDrugName)
                    }
                    // The drugName column is stored in location, and this stays independent of
                    // whether the event part is null.
                    _tmpInstance.location = _tmpLocation
                    _tmpInstance.event = _tmpEvent
                    _result.add(_tmpInstance)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
