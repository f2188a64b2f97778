/*
 * Builds a ContactViewModel from the UriHandler plus the module's navigator, with the module's
 * cache supplying contact info.
 */
package net.zalvitro.ui.other.contact

import androidx.compose.ui.platform.UriHandler
import net.zalvitro.ui.UiModule

fun createContactViewModel(
    module: UiModule,
    uriHandler: UriHandler
): ContactViewModel = ContactViewModel(
    uriHandler = uriHandler,
    navigator = module.navigator,
    contactInfo = module.cache
)
