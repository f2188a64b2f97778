/*
 * Builds a WeighingViewModel from a UiModule's navigator, launchers and app-provided data sources.
 */
package net.zalvitro.ui.weight

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createWeighingViewModel(module: UiModule): WeighingViewModel {
    // The cast throws ClassCastException when module.useCase is not a UseCaseLauncher.
    return WeighingViewModel(
        navigator = module.navigator,
        launcher = module.repository,
        saver = module.useCase as UseCaseLauncher,
        eventDispatcher = module.app.eventGroupPagingSource(),
        draftStore = module.app.weightedAnimalDao(),
        weighingRepository = module.app.speciesRepository()
    )
}
