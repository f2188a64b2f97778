package net.zalvitro.ui.associationportal.validateanimals

import net.zalvitro.ui.UiModule

/**
 * Builds the view model with the app's portal repository and this module's navigator and use-case
 * launcher.
 */
public fun UiModule.associationPortalViewModel(associationId: String, authToken: String): AssociationPortalViewModel {
    return AssociationPortalViewModel(
        associationId = associationId,
        authToken = authToken,
        portalService = app.associationPortalRepository(),
        navigator = navigator,
        useCases = useCase
    )
}

/** The view model of the screen validating one member's animals ([userId]) for the association. */
fun createValidateUserAnimalsViewModel(uiModule: UiModule, associationId: String, userId: String) =
    uiModule.associationPortalViewModel(associationId, userId)
