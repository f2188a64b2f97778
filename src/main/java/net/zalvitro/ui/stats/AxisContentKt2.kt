/*
 * Builds remembered Koala Plot axis content that shows each axis value as small text, produced by
 * the caller's formatter (which defaults to toString) and padded 2.dp from the axis. An optional
 * title is shown as a larger heading, and both use the theme's onBackground color.
 */
package net.zalvitro.ui.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.koalaplot.core.xygraph.AxisLabelScope
import io.github.koalaplot.core.xygraph.rememberAxisContent

/**
 * Create axis content that draws its labels and an optional centered title as text.
 * */
@Composable
fun <T> rememberTextAxisContent(
    title: String? = null,
    formatter: (T) -> String = { it.toString() },
) =
    rememberAxisContent(
        labelContent = { _: AxisLabelScope, value: T ->
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = formatter(value),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        },
        title = {
            if (title != null) {
                // fillMaxWidth stretches the box to the full width it is given, so
                // Alignment.Center centers the title horizontally instead of the box just wrapping
                // the text.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Reached only when title is non-null; a null title leaves the title
                    // composable empty.
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    )
