/*
 * Builds the language settings view model from the module's language manager and navigator.
 */
package net.zalvitro.ui.language

import net.zalvitro.ui.UiModule

fun createLanguageViewModel(module: UiModule) = LanguageSettingsViewModel(
    repository = module.app.languageManager(),
    navigator = module.navigator
)
