/*
 * Builds the root-certificate install view model, taking its collaborators from the UI module.
 */
package net.zalvitro.ui.tasks.authdatum.factory

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.UiModule

fun create(
    uiModule: UiModule,
    sirImpl: SirImpl?,
    authority: String,
    certUrl: String
): InstallRootCertificateViewModel {
    val app = uiModule.app
    // The navigator comes from the module, while the link opener and certificate checker come from
    // its app.
    return InstallRootCertificateViewModel(sirImpl, authority, certUrl, uiModule.navigator, app.linkOpener, app.certChecker)
}
