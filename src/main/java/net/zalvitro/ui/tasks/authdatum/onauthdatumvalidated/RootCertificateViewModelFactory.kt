/*
 * Builds a RootCertificateViewModel for the given AuthDataAction, taking the cache, navigator and
 * task integration flows from the UiModule.
 */
package net.zalvitro.ui.tasks.authdatum.onauthdatumvalidated

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

object RootCertificateViewModelFactory {

    fun createViewModel(module: UiModule, action: AuthDataAction): RootCertificateViewModel {
        return RootCertificateViewModel(
            nextStep = action,
            certificateInstaller = module.cache,
            navigator = module.navigator,
            dataSource = module.app.taskIntegrationFlows()
        )
    }
}
