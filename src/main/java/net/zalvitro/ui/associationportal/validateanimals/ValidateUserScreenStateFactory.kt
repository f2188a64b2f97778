/*
 * Builds the import/export view model from the shared UiModule, taking the repository, navigator,
 * use-case launcher and cache from it.
 */
@file:JvmName("ValidateUserScreenStateFactory")

package net.zalvitro.ui.associationportal.validateanimals

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun create(
    uiModule: UiModule,
    associationId: String,
    userId: String,
    associationKey: String?,
): AnimalImportExportViewModel {
    // The UseCaseLauncher cast throws ClassCastException if the module supplies another type; a
    // null associationKey passes straight through.
    return AnimalImportExportViewModel(
        associationId = associationId,
        userId = userId,
        associationKey = associationKey,
        app = uiModule.app.associationPortalRepository(),
        navigator = uiModule.navigator,
        useCase = uiModule.useCase as UseCaseLauncher,
        cache = uiModule.cache,
    )
}
