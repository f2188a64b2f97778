/*
 * Loads an event group by id and writes the requested exploitation id onto the sale or purchase
 * that the group points to. It does this by passing a copy-making lambda to that repository's
 * updateAndSave. A sale receives the id as its target exploitation and a purchase as its origin
 * exploitation, while a group with neither is rejected.
 */
package net.zalvitro.cleanup

import net.zalvitro.models.Purchase
import net.zalvitro.models.Sale
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.usecase.ParameterizedAction

/**
 * UseCase for updating [Sale] or [Purchase] models that may be targeted by the given
 * EventGroup.
 */
class EventGroupUpdater(
    private val eventGroupRepository: EventGroupRepository,
    private val saleRepository: SaleRepository,
    private val purchaseRepository: PurchaseRepository
) : ParameterizedAction<Unit, EventGroupUpdater.Params>() {

    data class Params(
        val eventGroupId: String,
        val exploitationId: String,
    )

    override suspend fun execute() {
        /**
         * The !! throws if no Params were supplied before execute runs.
         */
        val params = value!!

        /**
         * An unknown group id fails here with a NullPointerException.
         */
        val group = eventGroupRepository.findById(params.eventGroupId)!!
        /**
         * Sale is tested first, so a group with both ids set updates only the sale.
         */
        when {
            group.saleId != null -> saleRepository.updateAndSave(
                id = group.saleId,
                update = { withSaleParams(params, it) }
            )

            group.purchaseId != null -> purchaseRepository.updateAndSave(
                id = group.purchaseId,
                update = { withPurchaseParams(params, it) }
            )

            else -> throw IllegalArgumentException(
                "Event group ${params.eventGroupId} is neither a sale nor a purchase"
            )
        }
    }

    private fun withSaleParams(params: Params, original: Sale): Sale {
        return original.copy(targetExploitationId = params.exploitationId)
    }

    private fun withPurchaseParams(params: Params, original: Purchase): Purchase {
        return original.copy(originExploitationId = params.exploitationId)
    }
}
