/*
 * Builds the animal show view model from a UI module's shared dependencies.
 */
package net.zalvitro.ui.associationportal.animalshow

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast throws ClassCastException if module.useCase is not a UseCaseLauncher.
 */
fun create(module: UiModule, associationId: String, animalId: String) = AnimalShowViewModel(
    associationId = associationId,
    animalId = animalId,
    repository = module.app.associationPortalRepository(),
    navigator = module.navigator,
    useCaseLauncher = module.useCase as UseCaseLauncher
)
