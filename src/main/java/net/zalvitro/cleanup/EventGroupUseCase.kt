/*
 * Builds an event group from a parameter bundle and saves it through the group repository. It then
 * creates one event per title and, for kinds marked required, an official document, both pointing
 * at the saved group. GroupParams carries the inputs, and its factories fix the kind and the
 * required flag for each kind. The group must be saved first, because the events and the document
 * take their ids from the group the repository returns.
 */
package net.zalvitro.cleanup

import app.flow.combine.toInstant
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.sync.SessionController

class EventGroupUseCase(
    sessionController: SessionController,
    var groupRepository: EventGroupRepository,
    var eventRepository: EventRepository,
    var documentRepository: OfficialDocumentRepository,
) {

    /**
     * Inputs for one group. `required` decides whether an official document is created, and
     * `reference` ends up only on that document, never on the group or its events.
     */
    class GroupParams(
        val titles: List<String>,
        val startTime: Instant,
        val reference: String? = null,
        val note: String? = null,
        val kind: EventType,
        val name: String = "",
        val required: Boolean = false,
        val location: String? = null,
        val organizer: String? = null,
        val contact: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val website: String? = null,
    ) {
        companion object {
            /**
             * The only factory that leaves `required` false, so basic groups get no official
             * document. Its note is also forced to null, so their events get no description.
             */
            fun createBasic(
                titles: List<String>,
                date: LocalDate,
                reference: String?,
                website: String?,
            ) = GroupParams(
                titles = titles,
                startTime = date.toInstant(),
                reference = reference,
                note = null,
                kind = EventType.BASIC,
                website = website,
            )

            /**
             * Each factory from here on sets `required` true and fills one contact-style field for
             * its kind, e.g. location here, phone for secondary. The other contact fields stay
             * null.
             */
            fun createPrimary(
                titles: List<String>,
                date: LocalDate,
                reference: String?,
                note: String?,
                location: String?,
            ) = GroupParams(
                titles = titles,
                startTime = date.toInstant(),
                reference = reference,
                note = note,
                kind = EventType.PRIMARY,
                required = true,
                location = location,
            )

            fun createSecondary(
                titles: List<String>,
                date: LocalDate,
                reference: String?,
                note: String?,
                phone: String?,
            ) = GroupParams(
                titles = titles,
                startTime = date.toInstant(),
                reference = reference,
                note = note,
                kind = EventType.SECONDARY,
                required = true,
                phone = phone,
            )

            fun createTertiary(
                titles: List<String>,
                date: LocalDate,
                reference: String?,
                note: String?,
                organizer: String?,
            ) = GroupParams(
                titles = titles,
                startTime = date.toInstant(),
                reference = reference,
                note = note,
                kind = EventType.TERTIARY,
                required = true,
                organizer = organizer,
            )

            fun createQuaternary(
                titles: List<String>,
                date: LocalDate,
                reference: String?,
                note: String?,
                contact: String?,
            ) = GroupParams(
                titles = titles,
                startTime = date.toInstant(),
                reference = reference,
                note = note,
                kind = EventType.QUATERNARY,
                required = true,
                contact = contact,
            )
        }
    }

    suspend fun createEventGroup(params: GroupParams): EventGroup {
        // The group copies every contact field from params. `titles`, `required` and `reference`
        // are not stored on it and are used only by the steps below.
        val group = EventGroup(
            "FAKE_ID",
            0,
            kind = params.kind,
            startTime = params.startTime,
            name = params.name,
            description = params.note,
            organizer = params.organizer,
            location = params.location,
            contact = params.contact,
            phone = params.phone,
            email = params.email,
            website = params.website,
            null,
        )

        // Later steps must use `createdGroup`, not `group`, because the events and the document
        // read its id and exploitationId.
        val createdGroup = groupRepository.resolveAndFind(group)

        // Events run before the document, so if document creation fails, the events are already
        // saved.
        createEvents(createdGroup, params.titles, params.startTime, params.note)

        if (params.required) {
            createOfficialDocument(createdGroup, params.reference)
        }

        return createdGroup
    }

    /**
     * The `!!` throws a NullPointerException when the resolved group has no exploitationId, and by
     * then the group and its events already exist.
     */
    private suspend fun createOfficialDocument(group: EventGroup, code: String?): OfficialDocument {
        val document = OfficialDocument(
            "FAKE_ID",
            0,
            groupId = group.id,
            exploitationId = group.exploitationId!!,
            code = code,
        )
        return documentRepository.resolveAndFind(document)
    }

    private suspend fun createEvents(
        group: EventGroup,
        titles: List<String>,
        startTime: Instant,
        note: String?,
    ) {
        // One event per title, in list order. An empty list yields none, and a repeated title
        // yields repeated events. Type and comment come from the saved group, while the
        // description comes from the caller's note.
        val events = titles.map {
            Event(
                "FAKE_ID",
                startTime = startTime,
                type = group.eventType,
                comment = group.comments,
                title = it,
                groupId = group.id,
                description = note,
            )
        }
        eventRepository.ensureIds(events)
    }

    companion object {
        /**
         * Applies the same LocalDate-to-Instant conversion the GroupParams factories use for
         * `startTime`.
         */
        fun toInstant(date: LocalDate): Instant {
            return date.toInstant()
        }
    }
}
