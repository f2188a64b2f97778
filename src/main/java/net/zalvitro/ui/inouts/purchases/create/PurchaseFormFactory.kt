/*
 * Builds an AnimalPurchaseViewModel from a UiModule, taking each dependency from the module or its
 * app and passing initialNote through unchanged.
 */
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
    // The cast throws ClassCastException when module.useCase is not a UseCaseLauncher, so the
    // module must supply one.
    return AnimalPurchaseViewModel(
        navigator = module.navigator,
        scopeProvider = module.repository,
        saveUseCase = module.useCase as UseCaseLauncher,
        eventBus = module.app.createPurchaseUseCase,
        animalFormStore = module.app.animalFormStore(),
        purchaseDao = module.app.vacaDao,
        exploitationRepository = module.app.speciesRepository,
        stockRepository = module.app.exploitationDao,
        locationRepository = module.app.database.herdDao(),
        initialNote = initialNote,
    )
}
