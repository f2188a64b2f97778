/*
 * Records a sale of animals out of a farm. It validates the selection, obtains a sale id from the
 * sale repository, and creates a sale event group that references that id. Only after that does it
 * mark each animal as sold. Both public entry points run this same sequence, and the second one
 * takes the origin farm from the first animal in the list.
 */
package net.zalvitro.domain.sale

import net.zalvitro.ui.inouts.purchases.create.DocumentNumber
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.ValidationException
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.cleanup.EventCreator.EventGroupSpec
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Sale
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.StringKeys
import net.zalvitro.resources.noAnimalsSelected

class SaleManager(
    private val saleRepository: SaleRepository,
    private val createEventGroupUseCase: EventCreator,
    private val vacaRepository: VacaRepository,
    private val exploitationDao: ExploitationDao,
) {

    /**
     * All checks run before any write, so a rejected selection leaves no sale, group or state
     * change behind. The sale id must exist before the event group, because the group spec carries
     * it.
     */
    suspend fun sell(
        exploitationId: String,
        targetExploitationId: String?,
        selectionDateTime: LocalDate,
        notes: String?,
        vacas: List<Vaca>
    ): String {
        checkSellable(vacas, exploitationId, targetExploitationId)
        // The record is built with a fixed id. The id that ensureServerId returns is the one
        // passed to the event group and returned to the caller.
        val buyInfo = Sale("FAKE_ID", 0, targetExploitationId, selectionDateTime)
        val saleId = saleRepository.ensureServerId(buyInfo)
        // Despite its name, this is a list of ids in selection order, reused for both the event
        // group and the state updates.
        val vacasById = vacas.map { it.id }
        createEventGroup(exploitationId, saleId, selectionDateTime, vacasById, notes)
        sellAll(vacasById)
        return saleId
    }

    /**
     * The sale of the animals a movement's event group [eventGroupId] took out of their farm: the
     * origin is the farm the animals stand in, the document number the movement's guide.
     */
    suspend fun sell(
        eventGroupId: String,
        buyerExploitationId: String?,
        documentDate: LocalDate,
        documentNumber: DocumentNumber?,
        animals: List<Vaca>,
    ): String = sell(animals.firstOrNull()?.exploitationId.orEmpty(), buyerExploitationId, documentDate, documentNumber?.value, animals)

    /**
     * Rejects an empty list first, then stops at the first animal that is inactive or belongs to
     * another farm. A target farm is refused only when the DAO finds it and it is owned, so an id
     * the DAO cannot find passes.
     */
    private suspend fun checkSellable(
        vacas: List<Vaca>,
        exploitationId: String,
        targetExploitationId: String?,
    ) {
        if (vacas.isEmpty()) throw ResourceException(StringKeys.noAnimalsSelected)
        for (vaca in vacas) {
            if (!vaca.isActive) throw ValidationException("Selling not owned animal: ${vaca.id}")
            if (vaca.exploitationId != exploitationId)
                throw ValidationException("Selling an animal for invalid exploitation: ${vaca.id}")
        }
        if (targetExploitationId != null) {
            val targetExploitation = exploitationDao.findById(targetExploitationId)
            if (targetExploitation?.isOwned == true) {
                throw ValidationException("Selling to a owned exploitation: $targetExploitationId")
            }
        }
    }

    private suspend fun createEventGroup(
        exploitationId: String,
        saleId: String,
        date: LocalDate,
        vacasInGroup: List<String>,
        notes: String?
    ): EventGroup {
        val eventGroupSpec = EventGroupSpec.forSale(
            vacasInGroup,
            date,
            exploitationId,
            notes = notes,
            sale = saleId
        )
        return createEventGroupUseCase.createGroup(eventGroupSpec)
    }

    /**
     * Animals are loaded and saved one at a time, so an exception part-way through leaves the
     * earlier animals already sold.
     */
    private suspend fun sellAll(vacas: List<String>) {
        vacas.forEach { vacaRepository.updateAndSave(it, ::markAsSold) }
    }

    /**
     * Besides the state, herdId is cleared; the reversal in SellVacaUseCase resets only the state
     * and then refreshes herd names.
     */
    private fun markAsSold(vaca: Vaca): Vaca {
        return vaca.copy(state = VacaState.SOLD, herdId = null)
    }
}
