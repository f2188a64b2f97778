/*
 * Turns the stored portal-browser always-show flag into screen state, and delegates navigation to
 * the injected event queue.
 */
package net.zalvitro.ui.settings.advanced

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.portalbrowser.PortalBrowserSettings
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AdvancedSettingsViewModel(
    private val settings: PortalBrowserSettings,
    navigator: NavigationEventQueue
) : BaseViewModel(), Navigable by navigator {

    /**
     * Each emitted flag rebuilds the state, with the settings setter bound as the toggle callback.
     * Until the first emission, the flow holds provideNull().
     */
    val state: StateFlow<LoadAndBackState<AdvancedSettingsState>> = settings.alwaysShowFlow
        .map { alwaysShow ->
            AdvancedSettingsState(
                alwaysShowPortalBrowser = alwaysShow,
                onAlwaysShowPortalBrowserChanged = settings::setAlwaysShow
            ).provide()
        }
        .toStateFlow(provideNull())
}
