/*
 * Supplies fixed composable lambdas for the historic stats chart: a header title in the titleLarge
 * style and a label per legend item. Holding them as vals in an object gives callers one stable
 * instance each.
 */
package net.zalvitro.ui.stats.historicstats

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.github.koalaplot.core.legend.LegendScope
import net.zalvitro.resources.Res
import net.zalvitro.resources.firstSeriesLabelEnd
import net.zalvitro.resources.firstSeriesLabelStart
import net.zalvitro.resources.historicStatsHeader
import net.zalvitro.resources.secondSeriesLabelEnd
import net.zalvitro.resources.secondSeriesLabelStart
import org.jetbrains.compose.resources.stringResource

object HistoricStatsSingletons {
    val titleLambda: @Composable () -> Unit = {
        HistoricStatsTitle()
    }

    val legendLambda: @Composable (LegendScope, Int) -> Unit = { scope, item ->
        LegendLabel(scope, item)
    }
}

@Composable
private fun HistoricStatsTitle() {
    Text(
        text = stringResource(Res.string.historicStatsHeader),
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
private fun LegendLabel(scope: io.github.koalaplot.core.legend.LegendScope, item: Int) {
    // Item 0 gets the first series labels, and every other index, not only 1, gets the second
    // series labels; each label joins its start and end strings with a literal " + ".
    val label = if (item == 0) {
        "${stringResource(Res.string.firstSeriesLabelStart)} + ${stringResource(Res.string.firstSeriesLabelEnd)}"
    } else {
        "${stringResource(Res.string.secondSeriesLabelStart)} + ${stringResource(Res.string.secondSeriesLabelEnd)}"
    }
    Text(text = label)
}
