package net.zalvitro.ui.importdata.sheetimport

import net.zalvitro.ui.UiModule

/**
 * The sync manager and DAO come from the app; the rest comes from the module.
 */
fun createViewModel(uiModule: UiModule) = ImportDataViewModel(
    scope = uiModule.useCase,
    context = uiModule.cache,
    preferences = uiModule.app.syncManager(),
    navigator = uiModule.navigator,
    repository = uiModule.app.vacaDao(),
)
