/*
 * Holds composable lambdas for the ageing statistics chart: a title drawn in the large title
 * style, and a legend renderer that picks its label from the legend entry index.
 */
package net.zalvitro.ui.stats.ageingstats

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.github.koalaplot.core.legend.LegendScope
import net.zalvitro.resources.Res
import net.zalvitro.resources.ageingStatisticsSection
import net.zalvitro.resources.ageingStats
import net.zalvitro.resources.purchaseDate
import org.jetbrains.compose.resources.stringResource

internal object AgeingStatsComposableSingletons {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.ageingStats),
            style = MaterialTheme.typography.titleLarge
        )
    }

    val legendLambda: @Composable LegendScope.(Int) -> Unit = {
        val text = if (it == 0) {
            stringResource(Res.string.purchaseDate)
        } else {
            stringResource(Res.string.ageingStatisticsSection)
        }
        Text(
            text = text,
        )
    }
}
