/*
 * Builds an AnimalTreeViewModel for one association and user, taking the repository, navigator and
 * use-case launcher from the given UiModule.
 */
package net.zalvitro.ui.associationportal.animalfamilytree

import net.zalvitro.ui.UiModule

object AnimalTreeViewModelFactory {
fun create(
    module: UiModule,
    associationId: String,
    userId: String,
): AnimalTreeViewModel {
    return AnimalTreeViewModel(
        associationId = associationId,
        userId = userId,
        portalRepository = module.app.associationPortalRepository(),
        navigator = module.navigator,
        module.useCase,
    )
}
}
