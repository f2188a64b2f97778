/*
 * Lambda to use as a lazy list item body; it emits only a 5 dp tall spacer, so it adds vertical
 * space and nothing else.
 */
package net.zalvitro.ui.stats.weightstats

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val weightStatsContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(5.dp))
}
