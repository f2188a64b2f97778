/*
 * Persists the chosen Language as its code string under one settings key and reads it back, either
 * once or as a flow. Each read turns the stored code back into a Language by matching it against
 * Language.entries, so a code that no entry has yields null, just as a missing key does.
 */
package net.zalvitro.ui.language2

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguagePreferences(
    val preferences: ObservableSettings,
) {
    private val languageKey = "CUSTOM_LANGUAGE"

    fun saveLanguage(language: Language) {
        preferences.putString(languageKey, language.code)
    }

    fun clearLanguage() {
        preferences.remove(languageKey)
    }

    fun getLanguage(): Language? {
        val code = preferences.getStringOrNull(languageKey)
        // Entries are searched in declaration order, so if two share a code the first one wins.
        return code?.let { Language.entries.find { it.code == code } }
    }

    fun observeLanguage(): Flow<Language?> {
        return LanguageFlow(preferences.getStringOrNullFlow(languageKey))
    }

    // Maps each stored language code to its Language, or null when unset or unknown.
    private class LanguageFlow(private val flow: Flow<String?>) : Flow<Language?> {
        override suspend fun collect(collector: FlowCollector<Language?>) {
            flow.collect(
                LanguageFlowCollector(
                    collector
                )
            )
        }

        private class LanguageFlowCollector(private val collector: FlowCollector<Language?>) :
            FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // Null is emitted rather than skipped, so collectors see the choice when it is
                // cleared or becomes unknown.
                val language = value?.let { code -> Language.entries.find { it.code == code } }
                collector.emit(language)
            }
        }
    }
}
