/*
 * Builds a MembersViewModel for one association from the UI module's repository, navigator and
 * launcher.
 */
@file:JvmName("MembersScreenStateFactory")

package net.zalvitro.ui.associationportal.members

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast throws ClassCastException unless module.useCase is a UseCaseLauncher.
 */
fun create(module: UiModule, associationId: String) = MembersViewModel(
    associationId = associationId,
    repository = module.app.associationPortalRepository(),
    navigator = module.navigator,
    coroutineScope = module.useCase as UseCaseLauncher
)
