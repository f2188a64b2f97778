/*
 * Builds an OpenLinkViewModel for a URL, using the UI module's navigator, message cache and URI
 * handler provider.
 */
package net.zalvitro.ui.splash.openlink

import net.zalvitro.ui.UiModule

fun createOpenLinkViewModel(ui: UiModule, url: String): OpenLinkViewModel {
    return OpenLinkViewModel(url, ui.navigator, ui.cache, ui.app.uriProvider())
}
