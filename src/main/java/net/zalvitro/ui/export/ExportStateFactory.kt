package net.zalvitro.ui.export

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Arguments are positional and must follow ExportViewModel's constructor order; the cast throws
 * ClassCastException unless useCase is a UseCaseLauncher.
 */
fun createScreenState(uiModule: UiModule): ExportViewModel =
    ExportViewModel(
        uiModule.cache,
        uiModule.navigator,
        uiModule.useCase as UseCaseLauncher,
        uiModule.app.exploitationRepository(),
        uiModule.app.exportExploitationBookUseCase(),
        uiModule.app.exportDataUseCase(),
        uiModule.app.exportAssociationsUseCase(),
        uiModule.app.exportVetTreatmentsUseCase(),
        uiModule.app.settingsRepository()
    )
