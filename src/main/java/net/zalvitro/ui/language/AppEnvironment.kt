/*
 * Keeps the selected locale tag in one process-wide Compose state and wraps UI content so that it
 * receives that locale and is rebuilt for it.
 */
package net.zalvitro.ui.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf

private val localeTagState = mutableStateOf<String?>(null)

fun getLocaleTag(): String? = localeTagState.value

/**
 * AppEnvironment reads this state while composing, so changing it recomposes that wrapper. Passing
 * null makes LocalAppLocale fall back to the system default it remembered.
 */
fun setLocaleTag(tag: String?) {
    localeTagState.value = tag
}

@Composable
fun AppEnvironment(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAppLocale.provideLocale(getLocaleTag()),
    ) {
        // Rebuild the content whenever the selected locale changes
        key(getLocaleTag()) {
            content()
        }
    }
}
