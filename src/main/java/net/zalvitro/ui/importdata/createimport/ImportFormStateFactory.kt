package net.zalvitro.ui.importdata.createimport

import net.zalvitro.permissions.PermissionsController
import net.zalvitro.ui.UiDiComponent

/**
 * Builds a new ImportAnimalsViewModel on each call, reading the device identifier and SECO lookup
 * lists from the app at that moment.
 */
fun createImportFormState(
    uiDiComponent: UiDiComponent,
    permissionsController: PermissionsController,
) =
    ImportAnimalsViewModel(
        permissionsController = permissionsController,
        navController = uiDiComponent.navigator,
        repository = uiDiComponent.repository,
        useCase = uiDiComponent.useCase,
        deviceIndentifier = uiDiComponent.app.deviceIdentifier(),
        sECODisciplinas = uiDiComponent.app.secoDisciplinas(),
        sECOProvincias = uiDiComponent.app.secoProvincias(),
        sECOEspecies = uiDiComponent.app.secoEspecies(),
        sECOTipoEventos = uiDiComponent.app.secoTipoEventos()
    )
