package net.zalvitro.ui.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale
import kotlin.jvm.JvmField

/**
 * CompositionLocal holding the string form ([Locale.toString]) of the resolved
 * app locale, e.g. "de" or "de_CH".
 */
@Suppress("ObjectPropertyNaming", "ObjectPropertyName")
object LocalAppLocale {
    private var currentLocale: Locale? = null

    @JvmField
    var revision = 0

    @Composable
    fun provideLocale(selectedLanguageTag: String?): ProvidedValue<String> {
        // Remember the system default once so it can be restored later
        if (currentLocale == null) {
            // Captured only on the first call, before any Locale.setDefault, so null can restore
            // it.
            currentLocale = Locale.getDefault()
        }

        val locale: Locale
        if (selectedLanguageTag == null) {
            locale = currentLocale!!
        } else {
            // The whole tag becomes the language part; no region is parsed.
            locale = Locale(selectedLanguageTag)
        }
        // Process-wide, so non-Compose code formatting with the default locale also changes.
        Locale.setDefault(locale)
        return localAppLocale provides locale.toString()
    }

    val current: String
        @Composable get() = localAppLocale.current

    private fun defaultLocaleTag(): String = Locale.getDefault().toString()

    /**
     * Static local: a new value recomposes the whole provided subtree.
     */
    private val localAppLocale: ProvidableCompositionLocal<String> = staticCompositionLocalOf(::defaultLocaleTag)
}
