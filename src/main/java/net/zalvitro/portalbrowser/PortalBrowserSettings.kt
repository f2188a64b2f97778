/*
 * Keeps one boolean preference: alwaysShowFlow observes it and reads false while unset, and
 * setAlwaysShow writes it under the same key.
 */
package net.zalvitro.portalbrowser

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getBooleanFlow
import kotlinx.coroutines.flow.Flow

/**
 * Stores whether the portal browser is always shown.
 */
class PortalBrowserSettings(private val preferences: ObservableSettings) {
    private val ALWAYS_SHOW_PREF = "PORTAL_BROWSER_ALWAYS_SHOW"

    /**
     * Because the settings are observable, this flow emits again after each setAlwaysShow write.
     */
    val alwaysShowFlow: Flow<Boolean> = preferences.getBooleanFlow(ALWAYS_SHOW_PREF, defaultValue = false)

    fun setAlwaysShow(value: Boolean) {
        preferences.putBoolean(ALWAYS_SHOW_PREF, value)
    }
}
