/*
 * Wires the view model from the module's navigator, launcher and app repositories.
 */
package net.zalvitro.ui.tasks.comparegtranimals

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * useCase must be a UseCaseLauncher or the cast throws.
 */
internal fun createCompareGtrAnimalsViewModel(module: UiModule): CompareGtrAnimalsViewModel = with(module) {
    return CompareGtrAnimalsViewModel(
        navigator, useCase as UseCaseLauncher, app.sirAnimalsSync(), app.taskIntegrationFlows()
    )
}
