/*
 * Exposes the stored language as screen state and writes the user's choice back. Each value from
 * the language manager's flow is wrapped with a callback that points at onLanguageChanged, so
 * picks made in the UI go back to the manager. Navigation calls are handed on to the navigator.
 */
package net.zalvitro.ui.language

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.language2.LanguageManager
import net.zalvitro.ui.language2.Language as ZalviTroLanguage

class LanguageSettingsViewModel(
    private val repository: LanguageManager,
    private val navigator: NavigationEventQueue
): BaseViewModel(), Navigable by navigator {

    /**
     * Holds emptyViewState() until the first language arrives. After that, each new value rebuilds
     * SelectLanguageState with the same onLanguageChanged reference.
     */
    val state: StateFlow<LoadAndBackState<SelectLanguageState>> = repository.observeLanguage()
        .map { language ->
            stateOf(
                SelectLanguageState(
                    language = language,
                    onLanguageChanged = ::onLanguageChanged
                )
            )
        }
        .toStateFlow(emptyViewState())

    // A null language clears the stored choice.
    fun onLanguageChanged(language: ZalviTroLanguage?) {
        if (language != null)
            repository.setLanguage(language)
        else
            repository.clearLanguage()
    }
}
