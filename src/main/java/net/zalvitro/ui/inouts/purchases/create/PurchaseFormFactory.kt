package net.zalvitro.ui.inouts.purchases.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Creates an [AnimalPurchaseViewModel] from the dependencies held by [module].
 */
fun create(
    module: UiModule,
    initialNote: String? = null,
): AnimalPurchaseViewModel {
    // Builds a new view model on every call and fetches each app dependency again. module.useCase
    // must be a UseCaseLauncher, or the cast throws ClassCastException.
    return AnimalPurchaseViewModel(
        navigator = module.navigator,
        repository = module.repository,
        useCase = module.useCase as UseCaseLauncher,
        purchaseParser = module.app.purchaseParser(),
        purchaseValidator = module.app.purchaseValidator(),
        persistExecutor = module.app.persistExecutor(),
        printRegisterUseCase = module.app.printRegisterUseCase(),
        documentValidator = module.app.documentValidator(),
        drugOfflineUseCase = module.app.drugOfflineUseCase(),
        initialNote = initialNote,
    )
}
