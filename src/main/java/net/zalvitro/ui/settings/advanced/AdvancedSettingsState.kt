/*
 * Holds the switch's current value and the callback that reports changes.
 */
package net.zalvitro.ui.settings.advanced

data class AdvancedSettingsState(
    val alwaysShowPortalBrowser: Boolean,
    val onAlwaysShowPortalBrowserChanged: (Boolean) -> Unit,
)
