/*
 * Turns the animal entries held in formStore and the current UiState form into a recorded
 * purchase. refresh first validates the form through createFormData, which throws when no animals
 * are stored. When a destination herd is set, it then runs a move check and stops on a non-OK
 * result. Otherwise it obtains a Purchase via purchaseRepository.ensureServerId, creates the
 * animals through createPurchaseUseCase, builds an event group when a herd is set, and clears
 * formStore. All three methods read currentValue() with !!, so the UiState must be set before they
 * run.
 */
package net.zalvitro.usecases.purchase

import app.flow.combine.Clock2
import net.zalvitro.ResourceException
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Purchase
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.noAnimals
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.inouts.purchases.create.PurchaseFormData
import net.zalvitro.ui.inouts.purchases.create.ValidPurchaseFormData
import net.zalvitro.ui.inouts.purchases.create.addanimals.AnimalFormStore
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.herdname.HerdChangeUseCase
import net.zalvitro.herdname.MoveCheckUseCase
import net.zalvitro.resources.NO_ANIMALS

class CreatePurchaseUseCase(
    session: SessionController,
    private val purchaseRepository: PurchaseRepository,
    private val appRepository: VacaRepository,
    private val formStore: AnimalFormStore,
    private val createPurchaseUseCase: CreateCattleUseCase,
    private val groupCreator: HerdChangeUseCase,
    private val eventSender: MoveCheckUseCase,
) : ScopedAction<MoveCheckUseCase.MoveCheckResult, CreatePurchaseUseCase.UiState>(session) {
    val vacaDao: VacaDao = appRepository.vacaDao

    /**
     * profile is the species passed to animal creation, and busy set to true makes refresh skip
     * the move check.
     */
    class UiState(
        val profile: Species,
        val formData: PurchaseFormData,
        val busy: Boolean = false,
    )

    override suspend fun refresh(): MoveCheckUseCase.MoveCheckResult {
        val animals = formStore.load()
        val formData = createFormData(animals)

        val uiState = currentValue()!!

        /**
         * A non-OK result returns before anything is written, so no purchase is created and
         * formStore keeps its animals for another attempt.
         */
        val result = emitGroupEvent(animals, formData.destinationHerdId)
        if (result != MoveCheckUseCase.MoveCheckResult.OK) return result

        val purchaseRequest = Purchase(
            id = "FAKE_ID",
            dirtyStatus = 0,
            originExploitationId = formData.originExploitationId,
            date = formData.date,
        )
        /**
         * The repository's result, not purchaseRequest itself, is what execute receives as the
         * purchase.
         */
        val purchaseResult = purchaseRepository.ensureServerId(purchaseRequest)
        val fixedDate = Clock2.toInstant(formData.date)
        val createResult = createPurchaseUseCase.execute(
            animals, formData.destinationExploitationId, uiState.profile,
            fixedDate, purchaseResult, formData.documentNumber?.value
        )
        val destinationHerdId = formData.destinationHerdId
        /**
         * Without a destination herd no event group is built, but the stored animals are still
         * cleared and OK is returned.
         */
        if (destinationHerdId == null) {
            formStore.clear()
            return MoveCheckUseCase.MoveCheckResult.OK
        }

        val eventGroup: EventGroup = groupCreator.buildEventGroup(createResult, destinationHerdId, formData.date)

        formStore.clear()
        return MoveCheckUseCase.MoveCheckResult.OK
    }

    private suspend fun emitGroupEvent(
        animals: List<PurchasedOrImportedAnimalFormData>,
        destinationHerdId: String?,
    ): MoveCheckUseCase.MoveCheckResult {
        val uiState = currentValue()!!

        // The check runs only when a herd is chosen and the state is not busy, and the OK fallback
        // lets refresh carry on.
        return if (destinationHerdId != null && !uiState.busy) {
            // Keeps each distinct non-null stage, so stages A, A, null and B give the set {A, B}.
            val counts = animals.mapNotNull { it.stage }.toSet()
            val params = MoveCheckUseCase.MoveCheckParams(counts, destinationHerdId)
            // Params are set on eventSender first because execute takes no arguments.
            eventSender.withValue(params)
            eventSender.execute()
        } else {
            MoveCheckUseCase.MoveCheckResult.OK
        }
    }

    /**
     * The conversion runs in the form's receiver scope before the empty check, so a conversion
     * failure is raised before the no-animals error.
     */
    fun createFormData(animals: List<PurchasedOrImportedAnimalFormData>): ValidPurchaseFormData {
        val uiState = currentValue()!!

        val formData = with (uiState.formData) {
            toPurchaseRequest()
        }

        if (animals.isEmpty()) {
            throw ResourceException(Res.StringKeys.NO_ANIMALS)
        }

        return formData
    }
}
