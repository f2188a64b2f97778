/*
 * Builds an admin hub view model for one association, using the UI module's navigation queue;
 * JvmName sets the class name Java callers use.
 */
@file:JvmName("AssociationPortalFactory")

package net.zalvitro.ui.associationportal.adminhub

import net.zalvitro.ui.UiModule

fun create(
    uiModule: UiModule,
    associationId: String
): AssociationPortalViewModel =
    AssociationPortalViewModel(
        associationId = associationId,
        navigator = uiModule.navigator
    )
