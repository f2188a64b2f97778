package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType

// Private helpers that save and update events and that read events and text values
// through SQLite statements.
public class EventDaoImpl : EventDao {
    private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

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
}
