/*
 * Wires the advanced settings view model from the UI module's portal browser settings and
 * navigator.
 */
package net.zalvitro.ui.settings.advanced

import net.zalvitro.ui.UiModule

fun createAdvancedSettingsViewModel(module: UiModule): AdvancedSettingsViewModel =
    AdvancedSettingsViewModel(
        settings = module.app.portalBrowserSettings(),
        navigator = module.navigator
    )
