/*
 * Builds the view model for one association, taking the repository, navigator and use-case
 * launcher from the UI module.
 */
package net.zalvitro.ui.associationportal.validateanimals

import net.zalvitro.ui.UiModule

fun createViewModel(uiModule: UiModule, associationId: String) = ValidateUserAnimalsViewModel(
    associationId = associationId,
    repository = uiModule.app.associationPortalRepository(),
    navigator = uiModule.navigator,
    useCaseLauncher = uiModule.useCase
)
