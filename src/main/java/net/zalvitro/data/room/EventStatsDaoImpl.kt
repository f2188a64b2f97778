/*
 * Runs two read-only statistics queries by hand. Each method prepares a SQLiteStatement, binds
 * enum arguments as integer codes through ModelConverters, steps through the rows to build result
 * objects, and closes the statement in a finally block. Both run through performSuspending with
 * the read-only flag set and no transaction, and both return an immutable copy of the collected
 * list.
 */
package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.BirthDifficultyCount
import net.zalvitro.data.room.relations.LabeledEvent
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

class EventStatsDaoImpl(
    private val __db: RoomDatabase,
) : EventStatsDao {
    /**
     * Follows each birth to its event group, that group's events and the calf each event is on. It
     * keeps events of the given type whose calf has this fatherId, then counts rows per
     * difficultyOfBirth code, lowest code first. Difficulties with no matches are absent rather
     * than zero.
     */
    public override suspend fun countBirthsByDifficulty(eventType: EventType, fatherId: String): List<BirthDifficultyCount> {
        val _sql: String = "Select birth.difficultyOfBirth AS difficultyOfBirth, COUNT(birth.id) AS count FROM birth birth JOIN EventGroup eventGroup ON birth.id == eventGroup.birthId JOIN Event event ON event.eventGroupId == eventGroup.id JOIN Vaca calf ON calf.id == event.vacaId WHERE event.eventType ==  ? AND calf.fatherId == ? GROUP BY birth.difficultyOfBirth ORDER BY birth.difficultyOfBirth"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, ModelConverters.eventTypeToCode(eventType).toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, fatherId)
                val _resultIndexColumnNames: Int = 0
                val _resultCountColumnNames: Int = 1
                val _result: MutableList<BirthDifficultyCount> = mutableListOf()
                while (_stmt.step()) {
                    val _item: BirthDifficultyCount
                    val _tmpDifficultyCode: Int
                    // Column 0 holds the stored difficulty code and column 1 the count. Both are
                    // read as Long and narrowed to Int before the code becomes a BirthDifficulty
                    // again.
                    _tmpDifficultyCode = _stmt.getLong(_resultIndexColumnNames).toInt()
                    val _tmpDifficulty: BirthDifficulty
                    _tmpDifficulty = ModelConverters.codeToBirthDifficulty(_tmpDifficultyCode)
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(_resultCountColumnNames).toInt()
                    _item = BirthDifficultyCount(_tmpDifficulty,_tmpCount)
                    _result.add(_item)
                }
                _result.toList()
            } finally {
                // Closing here also runs when a converter throws mid-loop, so the statement is
                // released on every path.
                _stmt.close()
            }
        }
    }

    override suspend fun getVacaEventSummaries(
        state: VacaState,
        gender: Gender,
        stage: Stage,
        eventTypes: Array<EventType>,
    ): List<LabeledEvent> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Only animals whose species appears in selectedspecie are considered. Each group is one
        // animal and one event type, paired with its latest event date.
        _stringBuilder.append("Select vaca.id AS vacaId, MAX(event.date) AS maxDate, event.eventType AS eventType FROM event event JOIN vaca vaca ON event.vacaId == vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND event.eventType IN (")
        val _inputSize: Int = eventTypes.size
        // Appends one ? per requested event type. For two event types, the IN list holds ?, ?,
        // then state binds at index 3, gender at 4 and stage at 5.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND vaca.state =")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND vaca.gender = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND vaca.stage = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" GROUP BY vaca.id, event.eventType ORDER BY event.date DESC")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: EventType in eventTypes) {
                    _stmt.bindLong(_argIndex, ModelConverters.eventTypeToCode(_item).toLong())
                    _argIndex++
                }
                // Indexes are recomputed from _inputSize rather than carried over from the loop,
                // so these binds must keep the order of the ? marks appended above.
                _argIndex = 1 + _inputSize
                _stmt.bindLong(_argIndex, ModelConverters.vacaStateToCode(state).toLong())
                _argIndex = 2 + _inputSize
                _stmt.bindLong(_argIndex, ModelConverters.genderToCode(gender).toLong())
                _argIndex = 3 + _inputSize
                _stmt.bindLong(_argIndex, ModelConverters.stageToCode(stage).toLong())
                val _resultIndexColumnNames: Int = 0
                val _resultCountColumnNames: Int = 1
                val _resultEventTypeColumnNames: Int = 2
                val _result: MutableList<LabeledEvent> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: LabeledEvent
                    val _tmpVacaId: String
                    _tmpVacaId = _stmt.getText(_resultIndexColumnNames)
                    val _tmpCount: Instant?
                    val _tmp: String?
                    if (_stmt.isNull(_resultCountColumnNames)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_resultCountColumnNames)
                    }
                    // maxDate is stored as text and parsed into an Instant. A null from
                    // parseInstant makes error() throw IllegalStateException, which aborts the
                    // whole call instead of skipping the row.
                    val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpCount = _tmp_1
                    }
                    val _tmpEventType: EventType
                    val _tmpEventTypeCode: Int
                    _tmpEventTypeCode = _stmt.getLong(_resultEventTypeColumnNames).toInt()
                    _tmpEventType = ModelConverters.codeToEventType(_tmpEventTypeCode)
                    // LabeledEvent takes the id, the event type and then the date, which differs
                    // from the column order of the SELECT.
                    _item_1 = LabeledEvent(_tmpVacaId,_tmpEventType,_tmpCount)
                    _result.add(_item_1)
                }
                _result.toList()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns no converter classes, since ModelConverters and TimeConverters are called
         * directly by name in this class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
