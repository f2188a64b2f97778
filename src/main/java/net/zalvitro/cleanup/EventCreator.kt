/*
 * Records a batch of animal events under one group. createGroup builds an EventGroup from an
 * EventGroupSpec and saves it through the group repository. It then writes one Event for each id
 * in the spec's vacas list, each pointing at the saved group's id, and when allDay is set it also
 * writes an OfficialDocument whose code is the note. The FACTORY functions fill in a spec for each
 * kind of group: they convert a LocalDate with Clock2.toInstant and set the event type and the one
 * linked id field that kind uses. The group is saved first because the events and the document
 * take their group id from the returned group.
 */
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
        /**
         * Converts a date the same way the FACTORY functions do, through Clock2.toInstant, so a
         * spec built by hand gets a date converted like theirs.
         */
        fun toInstant(date: LocalDate): Instant = Clock2.toInstant(date)
    }

    suspend fun createGroup(spec: EventGroupSpec): EventGroup {

    // Built from the literal id and 0, then the spec's fields in the constructor's positional
    // order. The slot between inseminationId and movementId gets null because the spec has no
    // field for it. Swapping two of these nullable String arguments would still compile.
    val group =
        EventGroup(
            "FAKE_ID",
            0,
            spec.eventType,
            spec.date,
            spec.comments,
            spec.exploitationId,
            spec.purchaseId,
            spec.saleId,
            spec.vetTreatmentId,
            spec.internalSaleId,
            spec.birthId,
            spec.inseminationId,
            null,
            spec.movementId,
            spec.herdChangeId,
        )
    // Later steps use the returned group rather than the one built above, so the events and the
    // document carry whatever id the repository gives back.
    val savedGroup = groupRepository.resolveAndFind(group)

    // Every event gets the spec's date and exploitationId, plus the group's event type and
    // comments.
    saveEvents(
        group = savedGroup,
        events = spec.vacas,
        instant = spec.date,
        location = spec.exploitationId,
    )

    // Only allDay specs get a document. forSale, newWithKindP, newWithKindSummary, newWithKindV
    // and forInternalSale set allDay; newWithKindContact does not.
    if (spec.allDay)
        saveDocument(savedGroup, spec.note)
    return savedGroup
}

    /**
     * Links one OfficialDocument to the saved group, with the note as its code, so a null note
     * gives a document with a null code.
     */
    private suspend fun saveDocument(
        savedGroup: EventGroup,
        note: String?,
    ) {

    // exploitationId!! throws when the returned group's exploitationId is null. By then the group
    // and its events have already been written.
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

    private suspend fun saveEvents(
        group: EventGroup,
        events: List<String>,
        instant: Instant,
        location: String?,
    ) {
        // Makes one Event per entry, duplicates included, so ["a","a"] gives two events for a. An
        // empty list still reaches ensureIds, as an empty list.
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
        // The whole list goes to the repository in one call rather than event by event.
        eventRepository.ensureIds(newEvents)
    }

    /**
     * Options for createGroup: the animals, the day, the group's fields and the record it belongs to.
     * allDay groups also get a document that holds the note.
     */
    class EventGroupSpec(
        val vacas: List<String>,
        val date: Instant,
        val note: String? = null,
        val exploitationId: String? = null,
        val eventType: EventType,
        val comments: String? = null,
        val allDay: Boolean = false,
        val saleId: String? = null,
        val purchaseId: String? = null,
        val vetTreatmentId: String? = null,
        val internalSaleId: String? = null,
        val birthId: String? = null,
        val inseminationId: String? = null,
        val movementId: String? = null,
        val herdChangeId: String? = null,
    ) {
        /**
         * Each function returns a spec for one event type and fills exactly one linked id field.
         */
        companion object FACTORY {
            /** A sale (DISPOSAL) group, with a document holding the note. */
            fun forSale(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                notes: String?,
                sale: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    vacas = names,
                    date = dateInstant,
                    note = notes,
                    exploitationId = location,
                    eventType = EventType.DISPOSAL,
                    allDay = true,
                    saleId = sale,
                )
            }

            /** [forSale] under the name the planner and the sale use case call. */
            fun newWithKindP(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                owner: String?,
            ): EventGroupSpec = forSale(names, instant, location, note, owner)

            /**
             * An ARTIFICIAL_INSEMINATION spec with the contact in inseminationId. It takes no note
             * and leaves allDay false, so createGroup writes no document for it.
             */
            fun newWithKindContact(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                contact: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    vacas = names,
                    date = dateInstant,
                    exploitationId = location,
                    eventType = EventType.ARTIFICIAL_INSEMINATION,
                    inseminationId = contact,
                )
            }

            /**
             * An ARRIVAL spec. The summary goes into purchaseId, and the note becomes the
             * document's code.
             */
            fun newWithKindSummary(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                summary: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    vacas = names,
                    date = dateInstant,
                    note = note,
                    exploitationId = location,
                    eventType = EventType.ARRIVAL,
                    allDay = true,
                    purchaseId = summary,
                )
            }

            /**
             * A VET_TREATMENT spec. documentNumber is passed as the note, so it ends up as the
             * OfficialDocument's code, and vetId goes into vetTreatmentId.
             */
            fun newWithKindV(
                vacas: List<String>,
                date: LocalDate,
                exploitationId: String?,
                documentNumber: String?,
                vetId: String?,
            ): EventGroupSpec {
                val dateInstant = Clock2.toInstant(date)
                return EventGroupSpec(
                    vacas = vacas,
                    date = dateInstant,
                    note = documentNumber,
                    exploitationId = exploitationId,
                    eventType = EventType.VET_TREATMENT,
                    allDay = true,
                    vetTreatmentId = vetId,
                )
            }

            /**
             * The internal sale's id is stored in the group's internalSaleId.
             */
            fun forInternalSale(
                names: List<String>,
                instant: LocalDate,
                location: String?,
                note: String?,
                transfer: String?,
            ): EventGroupSpec {
                // allDay is set here, so an internal sale also gets a document holding the note.
                val dateInstant = Clock2.toInstant(instant)
                return EventGroupSpec(
                    vacas = names,
                    date = dateInstant,
                    note = note,
                    exploitationId = location,
                    eventType = EventType.INTERNAL_SALE,
                    allDay = true,
                    internalSaleId = transfer,
                )
            }
        }
    }
}
