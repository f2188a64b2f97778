/*
 * Builds the treatment view model from the UiModule, using its cache, navigator, repository and
 * use case plus DAOs and stores from module.app.
 */
package net.zalvitro.ui.vet.vettreatment.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createState(module: UiModule):VetTreatmentViewModel {
    return VetTreatmentViewModel(
        module.cache,
        module.navigator,
        module.repository,
        module.useCase as UseCaseLauncher,
        module.app.draftStore(),
        module.app.treatmentDao(),
        module.app.speciesRepository(),
        module.app.vacaDao,
        module.app.vetDao(),
        module.app.drugDao(),
        module.app.providerDao(),
    )
}
