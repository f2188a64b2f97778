/*
 * Builds an AssociationAnimalsViewModel for one association id, taking its DAO and repositories
 * from uiModule.app and its message cache, navigator and use-case executor from uiModule itself.
 */
package net.zalvitro.ui.associationportal.unconsolidatedfrench

import net.zalvitro.ui.UiModule

fun createState(uiModule: UiModule, associationId: String): AssociationAnimalsViewModel =
    AssociationAnimalsViewModel(
        associationId = associationId,
        animalDao = uiModule.app.unconsolidatedAnimalDao(),
        repository = uiModule.app.farmerAssociationRepository(),
        portalService = uiModule.app.associationPortalRepository(),
        messages = uiModule.cache,
        navigator = uiModule.navigator,
        executor = uiModule.useCase
    )
