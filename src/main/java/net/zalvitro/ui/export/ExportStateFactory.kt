/*
 * Builds the export screen's ExportViewModel from the UI module's cache, navigator, launcher, user
 * repository, export use cases and exploitation DAO.
 */
package net.zalvitro.ui.export

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createScreenState(uiModule: UiModule): ExportViewModel =
    ExportViewModel(
        uiModule.cache,
        uiModule.navigator,
        uiModule.useCase as UseCaseLauncher,
        uiModule.app.userRepository(),
        uiModule.app.exportDataUseCase(),
        uiModule.app.exportExploitationBookUseCase(),
        uiModule.app.exportAssociationsUseCase(),
        uiModule.app.exportVetTreatmentsUseCase(),
        uiModule.app.exploitationDao()
    )
