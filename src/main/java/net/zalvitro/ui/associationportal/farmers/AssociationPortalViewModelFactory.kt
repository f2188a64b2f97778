/*
 * Builds an AssociationPortalViewModel for one association id, taking its DAO, repository and
 * navigator from the UI module.
 */
package net.zalvitro.ui.associationportal.farmers

import net.zalvitro.ui.UiModule

fun create(
    uiModule: UiModule,
    associationId: String,
) = AssociationPortalViewModel(
    associationId = associationId,
    database = uiModule.app.unconsolidatedAnimalDao(),
    associationRepository = uiModule.app.farmerAssociationRepository(),
    navigator = uiModule.navigator,
)
