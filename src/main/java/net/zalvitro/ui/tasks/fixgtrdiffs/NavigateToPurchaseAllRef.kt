package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase as CompareSirAnimals

/**
 * Forwards the AnimalData list to startPurchaseBatch in one call.
 */
class NavigateToPurchaseAllRef(private val receiver: TasksViewModel) : (List<CompareSirAnimals.AnimalData>) -> Unit {
    override fun invoke(p1: List<CompareSirAnimals.AnimalData>) {
        receiver.startPurchaseBatch(p1)
    }
}
