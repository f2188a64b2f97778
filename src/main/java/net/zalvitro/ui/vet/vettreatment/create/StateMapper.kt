package net.zalvitro.ui.vet.vettreatment.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The `as` cast throws ClassCastException when module.useCase is not a UseCaseLauncher, so this
 * module must supply that type.
 */
fun createState(module: UiModule):VetTreatmentViewModel {
    return VetTreatmentViewModel(
        cache = module.cache,
        navigator = module.navigator,
        repository = module.repository,
        useCase = module.useCase as UseCaseLauncher,
        draftStore = module.app.draftStore(),
        treatments = module.app.treatmentDao(),
        settingsStore = module.app.settingsStore(),
        vets = module.app.vetDao(),
        drugs = module.app.drugDao(),
        providers = module.app.providerDao(),
        exploitations = module.app.exploitationsFlow()
    )
}
