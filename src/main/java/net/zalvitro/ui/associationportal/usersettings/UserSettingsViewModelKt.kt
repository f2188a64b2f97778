/*
 * Builds the settings view model for one association from app-wide dependencies; the useCase cast
 * throws if the types don't match.
 */
package net.zalvitro.ui.associationportal.usersettings

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun UiModule.createViewModel(associationId: String) = UserSettingsViewModel(
    associationId,
    app.userRepository,
    app.farmerAssociationMemberDao,
    app.associationPortalRepository,
    navigator,
    useCase as UseCaseLauncher,
)
