package net.zalvitro.domain.sale

import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.ValidationException
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.cleanup.EventCreator.EventGroupSpec
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res2
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.inouts.sales.createsale.SaleFormData
import net.zalvitro.ui.inouts.sales.createsale.ValidSaleFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.resources.ConflictMessage

/**
 * Use case handling animal sales.
 *
 * This class sells the animals staged for the sale, returns the id produced
 * by [SaleManager] and clears the staged animals afterwards.
 */
class SellAnimalsUseCase(
    session: SessionController,
    val vacaRepository: SaleRepository,
    val saleService: EventCreator,
    val animalRepository: VacaRepository,
    val eventRepository: AnimalRepository,
    val receiptBuilder: SaleManager,
) : ScopedAction<String, SellAnimalsUseCase.SaleState>(session) {
    @Suppress("MagicNumber")
    companion object {
        /**
         * Compose stability flag.
         */
        const val STABLE: Int = 8
    }

    /**
     * Sells the animals currently staged for the sale and clears them afterwards.
     */
    override suspend fun refresh(): String {
        val sale = value!!.details.toValidFormData()
        // Only ACTIVE animals staged under "sale" are read; animals in any other state are
        // ignored.
        val animals = animalRepository.fetchByIds(eventRepository.getAnimalsByType(VacaState.ACTIVE, "sale"))
        // Every check runs before anything is sold, so one failing animal aborts the whole sale
        // and nothing is written.
        validateSale(animals, sale)
        val vacas = animals

        val documentId =
            receiptBuilder.sell(
                sale.originExploitationId,
                sale.destinationExploitationId,
                sale.date,
                sale.documentNumber?.value,
                vacas,
            )

        // Clear the animals staged for the sale
        eventRepository.deleteAnimalsByHerd("sale")

        // Staged animals are cleared only after sell returns; if sell throws, the exception skips
        // the delete and they stay staged.
        return documentId
    }

    // =========================================================================
    // Validation
    // =========================================================================

    /**
     * Checks the sale before processing.
     *
     * - at least one animal must be selected, otherwise a [ResourceException] is thrown
     * - every animal must be owned
     * - every animal must belong to the origin exploitation
     */
    private fun validateSale(
        list: List<Vaca>,
        sale: ValidSaleFormData,
    ) {
        // An empty selection fails with ResourceException, while the per-animal checks below throw
        // ValidationException.
        if (list.isEmpty()) {
            throw ResourceException(ErrorMessages.message(Res2.StringKeys.ConflictMessage))
        }
        // The loop stops at the first offending animal, and the message carries that animal's id.
        for (animal in list) {
            val vaca = animal
            if (!vaca.isActive) {
                throw ValidationException("Selling not owned animal: ${vaca.id}")
            }

            // The exploitation must equal the origin exactly; one animal from any other
            // exploitation rejects the whole batch.
            if (vaca.exploitationId != sale.originExploitationId) {
                throw ValidationException("Selling an animal for invalid exploitation: ${vaca.id}")
            }
        }
    }

    // =========================================================================
    // Event creation
    // =========================================================================

    /**
     * Creates the sale event group for the given animals through [EventCreator].
     */
    @Suppress("LongParameterList")
    private suspend fun submitSale(
        origin: String,
        destination: String,
        date: LocalDate,
        list: List<AnimalDetail>,
        documentNumber: String?,
    ): EventGroup {
        val ids = list.map { it.vaca.id }
        val spec =
            EventGroupSpec.FACTORY.newWithKindP(
                ids,
                date,
                origin,
                documentNumber,
                destination,
            )
        return saleService.createGroup(spec)
    }

    // =========================================================================
    // Animal status update
    // =========================================================================

    /**
     * Transitions every sold animal to [VacaState.SOLD].
     */
    private suspend fun updateVacas(list: List<AnimalDetail>) {
        for (animal in list) {
            val id = animal.vaca.id
            animalRepository.updateAndSave(id) { it: Vaca -> copyWithStatus(it) }
        }
    }

    /**
     * copy keeps every other field, and clearing herdId detaches the sold animal from its herd.
     */
    private fun copyWithStatus(vaca: Vaca): Vaca = vaca.copy(state = VacaState.SOLD, herdId = null)

    class SaleState(
        val details: SaleFormData,
    ) {
        companion object {
            /**
             * JvmField exposes STABLE as a plain static field instead of through a getter.
             */
            @JvmField
            val STABLE: Int = SaleFormData.STABLE_BITS
        }
    }
}
