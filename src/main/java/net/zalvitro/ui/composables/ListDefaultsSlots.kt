/*
 * Supplies the composables that list screens show by default for an error, during loading, and
 * between loaded rows: a padded full-width column with the message in the theme's error colour, a
 * centred spinner, and a horizontal divider.
 */
package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The default slots of the list screens: error, loading, divider. */
object ListDefaultsSlots {
    /** The error's message (the list is reloaded by the screen when [isRetryable]). */
    @Composable
    fun ErrorScreenSlot(message: String, isRetryable: Boolean) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, color = MaterialTheme.colorScheme.error)
        }
    }

    @Composable
    fun LoadingScreenSlot() {
        // Fills only the width and wraps its height, so the spinner is centred within a padded row
        // rather than across the whole screen.
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    @Composable
    fun DivisorForListLoadedSlot() = HorizontalDivider()
}
