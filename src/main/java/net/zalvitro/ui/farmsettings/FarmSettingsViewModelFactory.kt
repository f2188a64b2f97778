/*
 * Builds a FarmSettingsViewModel from the app-level repository, DAOs, navigator and save use case
 * that UiModule holds.
 */
package net.zalvitro.ui.farmsettings

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast of uiModule.useCase throws if it is not a UseCaseLauncher.
 */
fun createFarmSettingsViewModel(
    uiModule: UiModule,
    canNavigateUp: Boolean
) = FarmSettingsViewModel(
    canNavigateUp = canNavigateUp,
    host = uiModule.useCase as UseCaseLauncher,
    navigator = uiModule.navigator,
    userRepository = uiModule.app.userRepository,
    eventBus = uiModule.app.saveSpeciesSelectionUseCase,
    farmDao = uiModule.app.farmerAssociationDao,
    specieDao = uiModule.app.pgiDao
)
