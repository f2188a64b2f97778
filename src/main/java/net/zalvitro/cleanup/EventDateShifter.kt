/*
 * Moves an event group, every event in it and its linked records to a new day. shiftEvents loads
 * the group with its events. It shifts the group's own timestamp and hands that copy to
 * markSynced. It then rewrites each event, and finally shiftGroup updates the records named by the
 * group's non-null ids. Millisecond timestamps keep their UTC time of day, while the linked
 * records take the bare new day. Each write goes through a repository's updateAndSave with a copy
 * function that does no I/O.
 */
package net.zalvitro.cleanup

import app.flow.combine.toUtcLocalDateTime
import app.flow.combine.toUtcMilliSec
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime
import net.zalvitro.models.Birth
import net.zalvitro.models.Death
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.HerdChange
import net.zalvitro.models.Insemination
import net.zalvitro.models.InternalSale
import net.zalvitro.models.Purchase
import net.zalvitro.models.Sale
import net.zalvitro.models.VetTreatment
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VetTreatmentRepository

class EventDateShifter(
    private val groupRepository: EventGroupRepository,
    private val eventRepository: EventRepository,
    private val birthRepository: BirthRepository,
    private val saleRepository: SaleRepository,
    private val internalSaleRepository: InternalSaleRepository,
    private val purchaseRepository: PurchaseRepository,
    private val vetTreatmentRepository: VetTreatmentRepository,
    private val inseminationRepository: InseminationRepository,
    private val deathRepository: DeathRepository,
    private val herdChangeRepository: HerdChangeRepository
) {
    // Moves the group and its events to the given day, keeping each one's time of day.
    suspend fun shiftEvents(herdId: String, date: LocalDate) {
        // The !! throws NullPointerException when no group is found for herdId, so callers must
        // pass an id that exists.
        val eventGroup = groupRepository.eventGroupDao.getEventGroupWithEvents(herdId)!!
        // Rebuilds the timestamp from the new day plus the old UTC time of day: a group stamped
        // 14:30 UTC keeps 14:30 UTC on the target day, then converts back to milliseconds.
        val event = eventGroup.eventGroup.copy(
            date = date.atTime(eventGroup.eventGroup.date.toUtcLocalDateTime().time).toUtcMilliSec()
        )

        groupRepository.markSynced(event)

        eventGroup.events.forEach { eventWithVacas ->
            val eventId = eventWithVacas.event.id
            // Each event is shifted by its own id; the lambda gets the stored event and returns
            // the copy to save.
            eventRepository.updateAndSave(eventId) { shiftEvent(date, it) }
        }
        // Receives the group as loaded, not the shifted copy; only its link ids are read.
        shiftGroup(eventGroup.eventGroup, date)
    }

    private suspend fun shiftGroup(eventGroup: EventGroup, date: LocalDate) {
        // Each link is optional and handled independently, so a group with several non-null ids
        // updates all of them and a group with none changes nothing here.
        eventGroup.birthId?.let { birthId ->
            birthRepository.updateAndSave(birthId) { shiftBirth(date, it) }
        }
        eventGroup.purchaseId?.let { purchaseId ->
            purchaseRepository.updateAndSave(purchaseId) { shiftPurchase(date, it) }
        }
        eventGroup.saleId?.let { saleId ->
            saleRepository.updateAndSave(saleId) { shiftSale(date, it) }
        }
        eventGroup.vetTreatmentId?.let { vetTreatmentId ->
            vetTreatmentRepository.updateAndSave(vetTreatmentId) { shiftVetTreatment(date, it) }
        }
        eventGroup.internalSaleId?.let { internalSaleId ->
            internalSaleRepository.updateAndSave(internalSaleId) { shiftInternalSale(date, it) }
        }
        eventGroup.inseminationId?.let { inseminationId ->
            inseminationRepository.updateAndSave(inseminationId) { shiftInsemination(date, it) }
        }
        eventGroup.deathId?.let { deathId ->
            deathRepository.updateAndSave(deathId) { shiftDeath(date, it) }
        }
        eventGroup.herdChangeId?.let { herdChangeId ->
            herdChangeRepository.updateAndSave(herdChangeId) { shiftHerdChange(date, it) }
        }
    }

    private fun shiftEvent(date: LocalDate, event: Event): Event {
        // Same time-keeping rule as the group timestamp, applied per event, so events at different
        // hours keep their distinct times.
        val eventDateSetTime = date.atTime(event.eventDate.toUtcLocalDateTime().time)
        return event.copy(eventDate = eventDateSetTime.toUtcMilliSec())
    }

    /**
     * Linked records store a LocalDate with no time part, so the shift just replaces the day; this
     * holds for all eight shift functions below.
     */
    private fun shiftBirth(date: LocalDate, birth: Birth): Birth {
        return birth.copy(date = date)
    }

    private fun shiftPurchase(date: LocalDate, purchase: Purchase): Purchase {
        return purchase.copy(date = date)
    }

    private fun shiftSale(date: LocalDate, sale: Sale): Sale {
        return sale.copy(date = date)
    }

    private fun shiftVetTreatment(date: LocalDate, vetTreatment: VetTreatment): VetTreatment {
        return vetTreatment.copy(administrationDate = date)
    }

    private fun shiftInternalSale(date: LocalDate, internalSale: InternalSale): InternalSale {
        return internalSale.copy(date = date)
    }

    private fun shiftInsemination(date: LocalDate, insemination: Insemination): Insemination {
        return insemination.copy(dateTime = date)
    }

    private fun shiftDeath(date: LocalDate, death: Death): Death {
        return death.copy(date = date)
    }

    private fun shiftHerdChange(date: LocalDate, herdChange: HerdChange): HerdChange {
        return herdChange.copy(date = date)
    }
}
