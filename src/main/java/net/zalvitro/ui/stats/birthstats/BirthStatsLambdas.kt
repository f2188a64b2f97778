/*
 * Holds one shared composable shaped for a lazy list item slot, which draws a fixed 5 dp high
 * spacer between rows.
 */
package net.zalvitro.ui.stats.birthstats

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BirthStatsLambdas {

    val spacerLambda : @Composable (LazyItemScope) -> Unit = { Spacer(Modifier.height(5.dp)) }

}
