/*
 * Builds a two-column statistics dashboard for one species. StatsDashboard resolves the species'
 * visual labels and passes them, with the exploitation list and the event callbacks, to
 * populateGrid. populateGrid adds a summary header first, then one card per statistic. Each card
 * is a private composable that wraps InfoRowCard and uses one StatsDashboardEvents callback as its
 * click handler. The rate card is added only when isWeight is true.
 */
package net.zalvitro.ui.stats.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.time.Instant
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import net.zalvitro.design.components.fullSpanRow
import net.zalvitro.design.components.InfoRowCard
import net.zalvitro.ui.animal2.AnimalLabelSet
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.metricFourSubtitle
import net.zalvitro.resources.metricFourTitle
import net.zalvitro.resources.metricThreeSubtitle
import net.zalvitro.resources.metricThreeTitle
import net.zalvitro.resources.metricTwoSubtitle
import net.zalvitro.resources.metricTwoTitle
import net.zalvitro.resources.primarySubtitle
import net.zalvitro.resources.primaryTitle
import net.zalvitro.resources.rateSubtitle
import net.zalvitro.resources.rateTitle
import net.zalvitro.resources.secondarySubtitle
import net.zalvitro.resources.secondaryTitle
import net.zalvitro.resources.summaryLabel
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.animal2.getCategoryVisual
import org.jetbrains.compose.resources.stringResource

@Composable
fun StatsDashboard(
    specie: Species,
    exploitations: List<Pair<Exploitation, Instant>>,
    isWeight: Boolean,
    events: StatsDashboardEvents,
    openDialog: () -> Unit
) {
    // Resolved once per composition and shared by the primary and secondary cards, which take
    // their female adult and young icons from it.
    val speciesInfo = getCategoryVisual(specie)

    LazyVerticalGrid(
        GridCells.Fixed(2)
    ) {
        // The columns value goes to fullSpanRow for the header, so keep it equal to the count
        // given to GridCells.Fixed above.
        populateGrid(
            columns = 2,
            isWeight = isWeight,
            openDialog = openDialog,
            exploitations = exploitations,
            speciesInfo = speciesInfo,
            events = events,
            scope = this
        )
    }
}

@Composable
private fun RowScope.ExploitationSummary(
    openDialog: () -> Unit,
    exploitations: List<Pair<Exploitation, Instant>>
) {
    // Row measures weighted children after unweighted ones. With weight(1f), the text column takes
    // all the width the IconButton leaves, which pushes the button to the row's end.
    Column(
        Modifier.weight(1f),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(Res.string.summaryLabel),
            style = MaterialTheme.typography.labelSmall
        )

        // Writes one bullet line per pair: the Exploitation through its string form and the
        // Instant through formatDate. With an empty list, only the summary label shows above the
        // edit button.
        exploitations.forEach {
            Text(
                text = "• ${it.first}: ${formatDate(it.second)}",
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

    // The edit button only calls openDialog; any change to the exploitation list must come back
    // through the exploitations parameter.
    IconButton(
        onClick = openDialog,
        content = {
            Icon(Icons.Default.Edit, contentDescription = null)
        }
    )
}


/**
 * Card that calls events.navigateToMothers when clicked, with the species' adult-female icon.
 */
@Composable
private fun LazyGridItemScope.PrimaryStatItem(
    speciesInfo: AnimalLabelSet,
    events: StatsDashboardEvents
) {
    InfoRowCard(
        title = stringResource(Res.string.primaryTitle),
        subtitle = stringResource(Res.string.primarySubtitle),
        icon = speciesInfo.adultFemale(),
        onClick = events.navigateToMothers
    )
}

/**
 * Card that calls events.navigateToYoungs when clicked, with the species' young-female icon.
 */
@Composable
private fun LazyGridItemScope.SecondaryStatItem(
    speciesInfo: AnimalLabelSet,
    events: StatsDashboardEvents
) {
    InfoRowCard(
        title = stringResource(Res.string.secondaryTitle),
        subtitle = stringResource(Res.string.secondarySubtitle),
        icon = speciesInfo.youngFemale(),
        onClick = events.navigateToYoungs
    )
}

/**
 * Uses a fixed chart icon rather than a species icon, so it needs only the events.
 */
@Composable
private fun LazyGridItemScope.RateStatItem(
    events: StatsDashboardEvents
) {
    InfoRowCard(
        title = stringResource(Res.string.rateTitle),
        subtitle = stringResource(Res.string.rateSubtitle),
        icon = AppIcons.stats.chart,
        onClick = events.navigateToWeights
    )
}

/**
 * This card and the two below pass no icon, so InfoRowCard's own handling of a missing icon
 * applies.
 */
@Composable
private fun LazyGridItemScope.MetricItemTwo(
    events: StatsDashboardEvents
) {
    InfoRowCard(
        title = stringResource(Res.string.metricTwoTitle),
        subtitle = stringResource(Res.string.metricTwoSubtitle),
        onClick = events.navigateToAgeing
    )
}

@Composable
private fun LazyGridItemScope.MetricItemThree(
    events: StatsDashboardEvents
) {
    InfoRowCard(
        title = stringResource(Res.string.metricThreeTitle),
        subtitle = stringResource(Res.string.metricThreeSubtitle),
        onClick = events.navigateToHistoric
    )
}

@Composable
private fun LazyGridItemScope.MetricItemFour(
    events: StatsDashboardEvents
) {
    InfoRowCard(
        title = stringResource(Res.string.metricFourTitle),
        subtitle = stringResource(Res.string.metricFourSubtitle),
        onClick = events.navigateToConsanguinity
    )
}

// Top-level function for populating the grid
private fun populateGrid(
    columns: Int,
    isWeight: Boolean,
    openDialog: () -> Unit,
    exploitations: List<Pair<Exploitation, Instant>>,
    speciesInfo: AnimalLabelSet,
    events: StatsDashboardEvents,
    scope: LazyGridScope
) {
    // Header using grid helper
    scope.fullSpanRow(columns) {
        // Added first so the summary sits above every card, spanning the full row.
        ExploitationSummary(openDialog, exploitations)
    }

    scope.item {
        PrimaryStatItem(speciesInfo, events)
    }
    scope.item {
        SecondaryStatItem(speciesInfo, events)
    }
    // Item order sets the grid layout. With isWeight true, the six cards fill three rows: Primary
    // and Secondary, then Rate and Two, then Three and Four. With isWeight false, the five cards
    // give Primary and Secondary, then Two and Three, and Four alone in the last row.
    if (isWeight) scope.item {
        RateStatItem(events)
    }
    scope.item {
        MetricItemTwo(events)
    }
    scope.item {
        MetricItemThree(events)
    }
    scope.item {
        MetricItemFour(events)
    }
}
