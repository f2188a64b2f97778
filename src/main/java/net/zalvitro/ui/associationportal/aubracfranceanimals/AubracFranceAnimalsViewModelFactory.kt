/*
 * Wires the view model from the UI module, which supplies the repository, message queue, navigator
 * and launcher, and uses the association id as the portal id.
 */
package net.zalvitro.ui.associationportal.aubracfranceanimals

import net.zalvitro.ui.UiModule

fun createAubracFranceAnimalsViewModel(
    uiModule: UiModule,
    associationId: String,
): AubracFranceAnimalsViewModel {
    return AubracFranceAnimalsViewModel(
        portalId = associationId,
        repository = uiModule.app.associationPortalRepository(),
        messages = uiModule.cache,
        navigation = uiModule.navigator,
        launcher = uiModule.useCase,
    )
}
