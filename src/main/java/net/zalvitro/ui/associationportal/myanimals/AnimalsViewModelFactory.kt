/*
 * Builds a MyAnimalsViewModel for one association, taking its repository, navigator and use-case
 * launcher from the UiModule.
 */
package net.zalvitro.ui.associationportal.myanimals

import net.zalvitro.ui.UiModule

fun createViewModel(
    uiModule: UiModule,
    associationId: String
): MyAnimalsViewModel {
    return MyAnimalsViewModel(
        associationId,
        uiModule.app.associationPortalRepository(),
        uiModule.navigator,
        uiModule.useCase
    )
}
