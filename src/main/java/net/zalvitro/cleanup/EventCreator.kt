package net.zalvitro.cleanup

import app.flow.combine.Clock2
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.OfficialDocumentRepository

class EventCreator(
    var groupRepository: EventGroupRepository,
    var eventRepository: EventRepository,
    var documentRepository: OfficialDocumentRepository,
) {
    companion object {
        fun toInstant(date: LocalDate): Instant = Clock2.toInstant(date)
    }

    /**
     * Saves the group first, then its events, then, for all-day specs, a document that holds the
     * note.
     */
    suspend fun createGroup(spec: EventGroupSpec): EventGroup {

    val group =
        EventGroup(
            "FAKE_ID",
            0,
            spec.kind,
            spec.instant,
            spec.title,
            spec.location,
            spec.summary,
            spec.owner,
            spec.description,
            spec.comment,
            spec.reference,
            spec.contact,
            null,
            spec.extra,
            spec.label,
        )
    // Events and the document take their groupId from the group returned here, not from the one
    // built above, so the group must be saved before either of them.
    val savedGroup = groupRepository.resolveAndFind(group)

    saveEvents(
        group = savedGroup,
        events = spec.names,
        instant = spec.instant,
        location = spec.location,
    )

    // Only all-day specs get a document. Every factory sets allDay except newWithKindContact.
    if (spec.allDay)
        saveDocument(savedGroup, spec.note)
    return savedGroup
}

    private suspend fun saveDocument(
        savedGroup: EventGroup,
        note: String?,
    ) {

    // The !! throws if the saved group has no exploitationId, and then no document is stored.
    val document =
        OfficialDocument(
            "FAKE_ID",
            0,
            eventGroupId = savedGroup.id,
            exploitationId = savedGroup.exploitationId!!,
            code = note,
        )
    documentRepository.resolveAndFind(document)
}

    /**
     * Each event copies eventType and comments from the saved group rather than from the spec.
     */
    private suspend fun saveEvents(
        group: EventGroup,
        events: List<String>,
        instant: Instant,
        location: String?,
    ) {
        // This makes one event per name, all sharing the same schedule and location. An empty
        // names list passes an empty list to ensureIds.
        val newEvents = events.map {
            Event(
                "FAKE_ID",
                vacaId = it,
                eventGroupId = group.id,
                eventDate = instant,
                exploitationId = location,
                eventType = group.eventType,
                comments = group.comments,
            )
        }
        eventRepository.ensureIds(newEvents)
    }

    /**
     * Options for createGroup. The title defaults to an empty string, and the other optional text
     * fields default to null.
     */
    class EventGroupSpec(
        val names: List<String>,
        val instant: Instant,
        val note: String? = null,
        val location: String? = null,
        val kind: EventType,
        val title: String = "",
        val allDay: Boolean = false,
        val owner: String? = null,
        val summary: String? = null,
        val description: String? = null,
        val comment: String? = null,
        val reference: String? = null,
        val contact: String? = null,
        val extra: String? = null,
        val label: String? = null,
    ) {
        /**
         * Each factory turns the LocalDate into an Instant through Clock2 and fixes the kind.
         */
        companion object FACTORY {
            fun newWithKindOwner(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                owner: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    names = names,
                    instant = dateInstant,
                    note = note,
                    location = location,
                    kind = EventType.DISPOSAL,
                    allDay = true,
                    owner = owner,
                )
            }

            /**
             * No note is passed here and allDay stays false, so no document is saved.
             */
            fun newWithKindContact(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                contact: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    names = names,
                    instant = dateInstant,
                    location = location,
                    kind = EventType.ARTIFICIAL_INSEMINATION,
                    contact = contact,
                )
            }

            fun newWithKindSummary(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                summary: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    names = names,
                    instant = dateInstant,
                    note = note,
                    location = location,
                    kind = EventType.ARRIVAL,
                    allDay = true,
                    summary = summary,
                )
            }

            fun newWithKindDescription(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                description: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    names = names,
                    instant = dateInstant,
                    note = note,
                    location = location,
                    kind = EventType.VET_TREATMENT,
                    allDay = true,
                    description = description,
                )
            }

            /**
             * The transfer value is stored in the group's comment field.
             */
            fun newWithKindComment(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                transfer: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    names = names,
                    instant = dateInstant,
                    note = note,
                    location = location,
                    kind = EventType.INTERNAL_SALE,
                    allDay = true,
                    comment = transfer,
                )
            }
        }
    }
}
