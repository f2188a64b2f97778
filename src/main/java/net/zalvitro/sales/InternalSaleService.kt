/*
 * Records a transfer of animals between two owned farms as an internal sale. It first checks the
 * animals and both farms. It then resolves a sale record and creates an event group on the source
 * farm that is linked to that sale. Finally it moves each animal to the target farm. The
 * event-group overload takes the source farm from the first animal and uses the document number as
 * the note.
 */
package net.zalvitro.sales

import net.zalvitro.ui.inouts.purchases.create.DocumentNumber
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.ValidationException
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.models.EventGroup
import net.zalvitro.models.InternalSale
import net.zalvitro.models.Vaca
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res2
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.ConflictMessage

/**
 * Holds no state of its own, so all persistence goes through the four injected collaborators.
 */
class InternalSaleService(
    private val saleRepository: InternalSaleRepository,
    private val eventGroupService: EventCreator,
    private val vacaRepository: VacaRepository,
    private val exploitationDao: ExploitationDao
) {

    suspend fun createInternalSale(
        sourceExploitationId: String,
        targetExploitationId: String,
        date: LocalDate,
        note: String?,
        vacas: List<Vaca>
    ): InternalSale {
        // Runs before anything is written, so a failed check throws while every repository is
        // still untouched.
        validateSale(vacas, sourceExploitationId, targetExploitationId)
        if (vacas.isEmpty()){
            throw ResourceException(ErrorMessages.message(Res2.StringKeys.ConflictMessage))
        }
        // The repository receives this placeholder id and zero, and the id of the sale it returns
        // is the one that links the event group below.
        var sale = InternalSale("FAKE_ID", 0, targetExploitationId, date)
        sale = this.saleRepository.resolveAndFind(sale)

        // Runs before the animals are moved, so the group is recorded against the source farm and
        // the sale id resolved above.
        fetchEventGroup(sourceExploitationId, sale.id, date, vacas.map { it.id } , note)
        updateVacaExploitations(vacas.map { it.id }, targetExploitationId)

        return sale
    }

    /**
     * The internal sale of the animals a movement's event group [eventGroupId] took to another
     * owned farm: the origin is the farm the animals stand in, the note the movement's guide number.
     */
    suspend fun createInternalSale(
        eventGroupId: String,
        buyerExploitationId: String,
        documentDate: LocalDate,
        documentNumber: DocumentNumber?,
        animals: List<Vaca>,
    ): InternalSale = createInternalSale(
        animals.firstOrNull()?.exploitationId.orEmpty(), buyerExploitationId, documentDate, documentNumber?.value, animals,
    )

    /**
     * Stops at the first failing animal. For example, with source A and animals in A and B, it
     * throws for the B animal. A farm id with no row makes the !! lookup throw
     * NullPointerException.
     */
    suspend fun validateSale(vacas: List<Vaca>, sourceExploitationId: String, targetExploitationId: String){
        if (vacas.isEmpty()){
            throw ResourceException(ErrorMessages.message(Res2.StringKeys.ConflictMessage))
        }
        for (v in vacas) {
            if (!v.isActive) throw ValidationException("Internal selling not owned animal: " + v.id)
            if (v.exploitationId != sourceExploitationId) throw ValidationException("Selling an animal for invalid exploitation: " + v.id)
        }

        val targetExploitation = this.exploitationDao.getById(targetExploitationId)!!
        if (!targetExploitation.isOwned) throw ValidationException("Internal selling to a not owned exploitation: $targetExploitationId")
        val sourceExploitation = this.exploitationDao.getById(sourceExploitationId)!!
        if (!sourceExploitation.isOwned) throw ValidationException("Internal from a not a owned exploitation: $sourceExploitationId")
    }


    private suspend fun fetchEventGroup(
        exploitationId: String,
        saleId: String,
        date: LocalDate,
        vacaIds: List<String>,
        note: String?
    ): EventGroup {
        val spec: EventCreator.EventGroupSpec = EventCreator.EventGroupSpec.forInternalSale(
            vacaIds, date, exploitationId, note, saleId)
        return this.eventGroupService.createGroup(spec)
    }

    /**
     * Makes one repository update per id, in list order, and each animal keeps every field except
     * exploitationId.
     */
    private suspend fun updateVacaExploitations(vacaIds: List<String>, targetExploitationId: String){
        for (vacaId in vacaIds) {
            this.vacaRepository.updateById(vacaId, { v -> v.copy(exploitationId = targetExploitationId) })
        }
    }
}
