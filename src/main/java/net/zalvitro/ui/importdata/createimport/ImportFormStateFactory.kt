/*
 * Builds the import screen's view model, taking its navigator, repository, use case, import form
 * settings, species repository and data access objects from the UI dependency component.
 */
package net.zalvitro.ui.importdata.createimport

import net.zalvitro.permissions.PermissionsController
import net.zalvitro.ui.UiDiComponent

/**
 * createExploitationFromImport() is invoked on every call, and nothing is cached here.
 */
internal fun createImportFormState(
    uiDiComponent: UiDiComponent,
    permissionsController: PermissionsController,
) =
    ImportAnimalsViewModel(
        permissionsController,
        uiDiComponent.navigator,
        uiDiComponent.repository,
        uiDiComponent.useCase,
        uiDiComponent.app.createExploitationFromImport(),
        uiDiComponent.app.importAnimalFormSettings,
        uiDiComponent.app.exploitationDao,
        uiDiComponent.app.speciesRepository,
        uiDiComponent.app.vacaDao
    )
