/*
 * Keeps the app locale in step with a stored language choice: each change is saved through
 * LanguagePreferences first, and then setLocaleTag gets its code, or null when the choice is
 * cleared.
 */
package net.zalvitro.ui.language2

import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.language.setLocaleTag

class LanguageManager(val preferences: LanguagePreferences) {

    fun setLanguage(language: Language) {
        preferences.saveLanguage(language)
        setLocaleTag(language.code)
    }

    fun clearLanguage() {
        preferences.clearLanguage()
        setLocaleTag(null)
    }

    fun applyStoredLanguage() {
        val language = preferences.getLanguage()
        // When nothing is stored or the code matches no entry, setLocaleTag is not called.
        if (language != null) {
            setLocaleTag(language.code)
        }
    }

    fun observeLanguage(): Flow<Language?> = preferences.observeLanguage()
}
