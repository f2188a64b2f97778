/*
 * Turns a stored movement into one sale per event group and returns the event group ids that each
 * sale's lookup resolves to, in group order. The movement id comes from params, so params must be
 * set before refresh runs. The destination picks an internal or a regular sale, each dated by the
 * movement's arrival date. Once every group is done, the movement is saved with
 * appliedToEventGroup set to true.
 */
package net.zalvitro.ui.movements.applymovement.assale

import app.flow.combine.toLocalDateTime
import kotlinx.coroutines.flow.first
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.repository.MovementRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.inouts.purchases.create.OptionalDocumentNumber
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.sales.InternalSaleService
import net.zalvitro.domain.sale.SaleManager

class ApplyMovementAsSaleUseCase(
    sessionController: SessionController,
    private val movementRepository: MovementRepository,
    private val internalSaleDao: EventGroupDao,
    private val saleApi: SaleManager,
    private val saleOperationApi: InternalSaleService,
) : ScopedAction<List<String>, ApplyMovementAsSaleUseCase.MovementParams>(sessionController) {
    override suspend fun refresh(): List<String> {
        // The non-null assertion throws if refresh is called before params are set.
        val movementId = params!!.movementId
        // Takes only the first emitted value, so this is a one-time read, not a subscription.
        val movementFull = movementRepository.dao.observeMovementById(movementId).first()
        val movement = movementFull.movement
        val date = movement.arrival.toLocalDateTime().date
        return buildList {
            movementFull.eventGroups.forEach { group ->
                val eventGroupId = group.eventGroup.id
                val vacas = group.vacas
                // Internal destinations get an internal sale, any other destination a regular sale
                if (movementFull.destinationExploitation.isInternal) {
                    // Only the group's first official document is used; with no document or no
                    // code, documentNumber is passed as null.
                    val document = group.firstOfficialDocument
                    add(
                        saleOperationApi.createInternalSale(
                            eventGroupId = eventGroupId,
                            buyerExploitationId = movement.destinationExploitationId,
                            documentDate = date,
                            documentNumber = document?.code?.let { OptionalDocumentNumber(it) },
                            animals = vacas,
                        ).let {
                            // single() throws unless exactly one event group matches the new
                            // internal sale's id.
                            internalSaleDao.findByInternalSaleId(it.id).single().eventGroup.id
                        }
                    )
                } else {
                    // Unlike the internal branch, a missing code is still wrapped, as
                    // OptionalDocumentNumber(null).
                    val document = group.firstOfficialDocument
                    add(
                        saleApi.sell(
                            eventGroupId = eventGroupId,
                            buyerExploitationId = movement.destinationExploitationId,
                            documentDate = date,
                            documentNumber = OptionalDocumentNumber(document?.code),
                            animals = vacas,
                        ).let {
                            // sell returns an id that is looked up directly, and single() throws
                            // unless exactly one event group matches it.
                            internalSaleDao.findBySaleId(it).single().eventGroup.id
                        }
                    )
                }
            }
            // Reached only if every sale succeeded, so a failure leaves the movement unmarked; its
            // result is not added to the list.
            movementRepository.updateAndSave(movement.id) {
                it.copy(appliedToEventGroup = true)
            }
        }
    }

    data class MovementParams(
        val movementId: String,
    )
}
