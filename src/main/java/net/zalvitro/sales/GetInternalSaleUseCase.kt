/*
 * Creates an internal sale from the form data and the active animals staged under the
 * "internal_sate" key, then clears that staging. The params carry the form state, which is
 * validated first. The animal repository supplies the staged ids, the vaca repository loads the
 * animals, and the sale service builds the result.
 */
package net.zalvitro.sales

import net.zalvitro.models.InternalSale
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.inouts.internalsale.composables.InternalSaleFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventCreator

class GetInternalSaleUseCase(
    session: SessionController,
    private val mapper: EventCreator,
    private val saleRepository: VacaRepository,
    private val keyValueStore: AnimalRepository,
    private val saleBuilder: InternalSaleService
) : ScopedAction<InternalSale, GetInternalSaleUseCase.InternalSaleState>(session) {

    override suspend fun refresh(): InternalSale {
        val data = value!!.state.toValid()
        
        // The same key is used for the deletion below, so only what was read here is meant to be
        // cleared.
        val animals = keyValueStore.getAnimalsByType(VacaState.ACTIVE, "internal_sate")
        val vacas = saleRepository.fetchByIds(animals)
        
        // A null document number gives a null note. If this call throws, the deletion below is
        // skipped and the staged animals remain.
        val result = saleBuilder.createInternalSale(
            sourceExploitationId = data.originExploitationId,
            targetExploitationId = data.destinationExploitationId,
            date = data.date,
            note = data.documentNumber?.value,
            vacas = vacas
        )

        // The staged animals are cleared once the sale has been created
        keyValueStore.deleteAnimalsByHerd("internal_sate")

        return result
    }

    /**
     * Holds the unvalidated form data that refresh turns into valid sale fields.
     */
    class InternalSaleState(
        val state: InternalSaleFormData
    )
}
