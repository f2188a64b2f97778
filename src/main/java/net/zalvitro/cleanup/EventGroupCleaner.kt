/*
 * Hands the ids of an event group, its events and its first document to each one's repository
 * through processId, and handles the group's own id last. On request it first checks each linked
 * record (purchase, sale, treatment, internal sale, birth, insemination, death, herd change) and
 * hands a record over only when no other group refers to it. All lookups go through the group
 * repository's DAO.
 */
package net.zalvitro.cleanup

import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.EventGroup
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VetTreatmentRepository

class EventGroupCleaner(
    private val documentRepo: OfficialDocumentRepository,
    private val attachmentRepo: EventRepository,
    private val roomGroupRepo: EventGroupRepository,
    private val eventDetailRepo: PurchaseRepository,
    private val taskRepo: SaleRepository,
    private val noteRepo: VetTreatmentRepository,
    private val photoRepo: InternalSaleRepository,
    private val receiptRepo: BirthRepository,
    private val commentRepo: InseminationRepository,
    private val signatureRepo: DeathRepository,
    private val archiveRepo: HerdChangeRepository
) {
    /**
     * Each non-null link is checked on its own, so a group with both a purchase and a sale can
     * hand over either, both or neither. Example: a purchase shared with a second group is kept,
     * while a sale only this group uses is passed to its repository.
     */
    private suspend fun cleanupGroup(group: EventGroup) {
        val purchaseId = group.purchaseId
        if (purchaseId != null) {
            val purchaseGroups = roomGroupRepo.dao.getGroupsByPurchaseId(purchaseId)
            // The list may contain this group itself, since its own id is skipped in the check.
            if (isLastReference(purchaseGroups, group)) {
                eventDetailRepo.processId(purchaseId)
            }
        }

        val saleId = group.saleId
        if (saleId != null) {
            val details = roomGroupRepo.dao.getGroupsBySaleId(saleId)
            if (isLastReference(details, group)) {
                taskRepo.processId(saleId)
            }
        }

        val vetTreatmentId = group.vetTreatmentId
        if (vetTreatmentId != null) {
            val details = roomGroupRepo.dao.getGroupsByVetTreatmentId(vetTreatmentId)
            if (isLastReference(details, group)) {
                noteRepo.processId(vetTreatmentId)
            }
        }

        val internalSaleId = group.internalSaleId
        if (internalSaleId != null) {
            val details = roomGroupRepo.dao.getGroupsByInternalSaleId(internalSaleId)
            if (isLastReference(details, group)) {
                photoRepo.processId(internalSaleId)
            }
        }

        val birthId = group.birthId
        if (birthId != null) {
            val details = roomGroupRepo.dao.getGroupsByBirthId(birthId)
            if (isLastReference(details, group)) {
                receiptRepo.processId(birthId)
            }
        }

        val inseminationId = group.inseminationId
        if (inseminationId != null) {
            val details = roomGroupRepo.dao.getGroupsByInseminationId(inseminationId)
            if (isLastReference(details, group)) {
                commentRepo.processId(inseminationId)
            }
        }

        val deathId = group.deathId
        if (deathId != null) {
            val details = roomGroupRepo.dao.getGroupsByDeathId(deathId)
            if (isLastReference(details, group)) {
                signatureRepo.processId(deathId)
            }
        }

        // Unlike the links above, the herd change id is passed on without looking up other groups
        // that share it.
        val herdChangeId = group.herdChangeId
        if (herdChangeId != null) {
            archiveRepo.processId(herdChangeId)
        }
    }

    /**
     * With usePhantomCheck at its default of false, linked records are left alone and only the
     * events, the document and the group are handed over.
     */
    suspend fun removeGroupAndRelated(groupId: String, usePhantomCheck: Boolean = false) {
        // The group must exist, or the non-null assertion throws a NullPointerException before
        // anything is handed over.
        val groupWithDetails = roomGroupRepo.dao.getGroupWithDetails(groupId)!!
        groupWithDetails.events.forEach { eventWithFiles ->
            attachmentRepo.processId(eventWithFiles.event.id)
        }
        // Only the first entry of documents is handled, and nothing happens when the list is
        // empty.
        groupWithDetails.firstOfficialDocument?.let {
            documentRepo.processId(it.id)
        }
        if (usePhantomCheck) {
            // This runs before the group's own id is handed over, while its links can still be
            // read from the loaded group.
            cleanupGroup(groupWithDetails.eventGroup)
        }
        roomGroupRepo.processId(groupWithDetails.eventGroup.id)
    }

    // True when no group other than [group] is among [groups].
    private fun isLastReference(groups: List<EventGroupWithDetails>, group: EventGroup): Boolean =
        groups.none { it.eventGroup.id != group.id }
}

/** The group's official document, if it carries one. */
private val EventGroupWithDetails.firstOfficialDocument get() = documents.firstOrNull()
