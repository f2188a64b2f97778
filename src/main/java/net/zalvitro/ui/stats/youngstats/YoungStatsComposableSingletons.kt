/*
 * Holds the stats list's composable lambdas in one object, so each lambda is one shared instance
 * rather than a new one per call. rowLambda lays out a row of gaps and two titles: standardWidth,
 * 5dp, the first title at columnWidth, 15dp, the second title at standardWidth, then 5dp.
 * itemLambda wraps that same row in a ContentCard, and spacerLambda gives a 5dp vertical gap.
 */
package net.zalvitro.ui.stats.youngstats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.ContentCard
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.youngStatsFirstColumnTitle
import net.zalvitro.resources.youngStatsSecondColumnTitle
import org.jetbrains.compose.resources.stringResource

object YoungStatsComposableSingletons {

    /**
     * The three values are plain properties of the object, so every caller gets the same lambda
     * instance.
     */
    val rowLambda: @Composable RowScope.() -> Unit = { RowContent() }
    val itemLambda: @Composable LazyItemScope.(Int) -> Unit = { ItemContent(it) }
    val spacerLambda: @Composable LazyItemScope.() -> Unit = { SpacerContent() }

    // Row with the column titles of the list
    @Composable
    private fun RowScope.RowContent() {
        Spacer(Modifier.width(Dimens.standardWidth))

        Spacer(Modifier.width(5.dp))

        StatsColumnTitle(
            stringResource(Res.string.youngStatsFirstColumnTitle),
            width = columnWidth
        )

        Spacer(Modifier.width(15.dp))

        StatsColumnTitle(
            stringResource(
                Res.string.youngStatsSecondColumnTitle
            ),
            width = Dimens.standardWidth
        )

        Spacer(Modifier.width(5.dp))
    }

    @Composable
    private fun LazyItemScope.ItemContent(index: Int) {
        // The card body is rowLambda, so each card holds the same gaps and two titles as the title
        // row.
        ContentCard(Modifier.padding(horizontal = 5.dp), content = rowLambda)
    }

    @Composable
    private fun LazyItemScope.SpacerContent() {
        Spacer(modifier = Modifier.height(5.dp))
    }

}
