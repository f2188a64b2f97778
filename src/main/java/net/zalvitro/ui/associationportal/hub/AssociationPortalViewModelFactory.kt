/*
 * Builds the hub view model for one association, taking its repositories, DAO and navigator from
 * the UI module.
 */
package net.zalvitro.ui.associationportal.hub

import net.zalvitro.ui.UiModule

fun createAssociationPortalViewModel(ui: UiModule, associationId: String) = AssociationPortalViewModel(
    associationId,
    ui.app.userRepository(),
    ui.app.farmerAssociationMemberRepository(),
    ui.app.unconsolidatedAnimalDao(),
    ui.app.farmerAssociationRepository(),
    ui.navigator,
)
