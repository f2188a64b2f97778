/*
 * Builds a BarcodeImportViewModel from the permissions controller passed in and the cache,
 * navigator, repositories and use-case launcher held by a UiModule.
 */
package net.zalvitro.ui.importdata.barcode

import app.component.AppJobProgressComponent
import net.zalvitro.permissions.PermissionsController
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createBarcodeViewModel(
    uiModule: UiModule,
    permissionsController: PermissionsController
): BarcodeImportViewModel {
    // The repository goes through AppJobProgressComponent.box first instead of being passed
    // directly.
    return BarcodeImportViewModel(
        permissionsController, uiModule.cache,
        AppJobProgressComponent.box(uiModule.repository), uiModule.navigator, uiModule.useCase as UseCaseLauncher,
        uiModule.app.userRepository, uiModule.app.raceDao

    )
}
