package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventDetails
import net.zalvitro.data.room.relations.EventsDateWithExploitation
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType

class EventDaoImpl : EventDao {
    private val database: RoomDatabase

    private val insertAdapterOfEvent: EntityInsertAdapter<Event>

    private val deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

    private val updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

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
