/*
 * Builds a DeleteBirthViewModel for one birth id, taking its navigator, launcher, use case and
 * event group DAO from the given UiModule.
 */
package net.zalvitro.ui.reproduction.birth.delete

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/** The callers reach these functions through this name. */
object DeleteBirthViewModelFactory {

fun create(uiModule: UiModule, birthId: String): DeleteBirthViewModel {
    // The cast throws ClassCastException unless uiModule.useCase is a UseCaseLauncher.
    return DeleteBirthViewModel(
        birthId,
        uiModule.navigator,
        uiModule.useCase as UseCaseLauncher,
        uiModule.app.importChildrenUseCase(),
        uiModule.app.eventGroupDao()
    )
}
}
