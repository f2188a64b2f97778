/*
 * Builds the stats view model for one association id from the UI module's repository and
 * navigator. The cast throws if the module's useCase is not a UseCaseLauncher.
 */
package net.zalvitro.ui.associationportal.stats

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object AssociationPortalViewModelFactory {
    fun create(uiModule: UiModule, associationId: String): AssociationPortalViewModel =
        AssociationPortalViewModel(
            associationId = associationId,
            repository = uiModule.app.associationPortalRepository(),
            navigator = uiModule.navigator,
            scope = uiModule.useCase as UseCaseLauncher,
        )
}
