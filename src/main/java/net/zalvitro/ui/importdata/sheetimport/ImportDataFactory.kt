/*
 * Builds an ImportDataViewModel from a UiModule's launcher, message queue, sync manager, navigator
 * and DAO.
 */
package net.zalvitro.ui.importdata.sheetimport

import net.zalvitro.ui.UiModule

object ImportDataFactory {
fun createViewModel(uiModule: UiModule) = ImportDataViewModel(
    launcher = uiModule.useCase,
    context = uiModule.cache,
    preferences = uiModule.app.syncManager(),
    navigator = uiModule.navigator,
    repository = uiModule.app.vacaDao(),
)
}
