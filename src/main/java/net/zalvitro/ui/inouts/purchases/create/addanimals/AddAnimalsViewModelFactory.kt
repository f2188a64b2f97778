/*
 * Builds an AddAnimalsViewModel from the UI module's navigator, use-case launcher and repository,
 * plus app-level DAO, store, validator and species repository.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast throws ClassCastException if module.useCase is not a UseCaseLauncher.
 */
fun createViewModel(module: UiModule): AddAnimalsViewModel {
    return AddAnimalsViewModel(
        navigator = module.navigator,
        useCase = module.useCase as UseCaseLauncher,
        context = module.repository,
        raceDao = module.app.raceDao(),
        listStore = module.app.animalFormStore(),
        validateVaca = module.app.validateVacaUseCase(),
        species = module.app.speciesRepository()
    )
}
