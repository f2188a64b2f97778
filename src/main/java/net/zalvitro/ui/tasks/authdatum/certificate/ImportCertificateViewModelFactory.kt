/*
 * Builds the import view model from the UI component's navigator, message cache and use-case
 * launcher, plus the app's portal state holder.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher

object ImportCertificateViewModelFactory {
fun createViewModel(c: UiDiComponent) =
    ImportCertificateViewModel(
        navigator = c.navigator,
        notifier = c.cache,
        launcher = c.useCase as UseCaseLauncher,
        importer = c.app.portalStateHolder(),
    )
}
