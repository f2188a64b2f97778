/*
 * Builds a SelectStageViewModel from the UI component, taking the launcher, message queue and
 * navigator from it and the repositories, DAO and importer from its app.
 */
package net.zalvitro.ui.importdata.selectstageinfo

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher

object SelectStageViewModelFactory {
fun create(uiComponent: UiDiComponent): SelectStageViewModel {
    return SelectStageViewModel(
        useCaseLauncher = uiComponent.useCase as UseCaseLauncher,
        messageQueue = uiComponent.cache,
        navigationQueue = uiComponent.navigator,
        userRepository = uiComponent.app.userRepository(),
        selectedSpecieDao = uiComponent.app.selectedSpecieDao(),
        specieSettingsRepository = uiComponent.app.specieSettingsRepository(),
        dataImporter = uiComponent.app.dataImporter()
    )
}
}
