/*
 * Builds a sort dialog body as a LazyColumn with a title, one selectable row per SortOption entry,
 * a divider, and then an ascending row and a descending row. No row sets a value directly. Each
 * one passes onSortChange a function that transforms ConsanguinityWatchSortData, and the caller
 * applies that function to the state it holds. Field rows replace only sortBy, and direction rows
 * replace only ascending.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.ColumnContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.sortDialogTitle
import net.zalvitro.ui.animal.sort.AnimalSortDialogs
import net.zalvitro.ui.base.asString
import org.jetbrains.compose.resources.stringResource

internal object SortDialogComposables {
    /**
     * These lambdas are held as fields, so sortListContent hands item the same lambda instance on
     * every run instead of building a new one per call.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit = { titleItem() }
    val dividerLambda: @Composable LazyItemScope.() -> Unit = { dividerItem() }
    /**
     * Entry point for callers: it takes the current sort data and the update callback and renders
     * the whole dialog through sortDialogContent.
     */
    val sortContentLambda: @Composable (
        ConsanguinityWatchSortData,
        ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit,
    ) -> Unit = { state, onSortChange -> sortDialogContent(state, onSortChange) }

    @Composable
    private fun LazyItemScope.titleItem() {
        AppText.title(stringResource(Res.string.sortDialogTitle))
    }

    @Composable
    private fun LazyItemScope.dividerItem() {
        ListDivider.horizontal()
    }

    /**
     * Each copy changes only ascending; for example, sortBy=X with ascending=false becomes
     * sortBy=X with ascending=true under copyAscending.
     */
    private fun copyAscending(state: ConsanguinityWatchSortData): ConsanguinityWatchSortData = state.copy(ascending = true)
    private fun copyDescending(state: ConsanguinityWatchSortData): ConsanguinityWatchSortData = state.copy(ascending = false)

    /**
     * Passes the copy function itself rather than a result, so the caller decides which current
     * state it is applied to.
     */
    private fun selectAscending(onSortChange: ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit) =
        onSortChange(::copyAscending)

    private fun selectDescending(onSortChange: ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit) =
        onSortChange(::copyDescending)

    @Composable
    private fun LazyItemScope.ascendingOption(
        state: ConsanguinityWatchSortData,
        onSortChange: ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit,
    ) {
        AnimalSortDialogs.selectFromListDialogRow(
            selected = state.ascending,
            label = ConsanguinitySortLabels.labelFor(state.sortBy, true).asString(),
            onSelect = remember(onSortChange) { { selectAscending(onSortChange) } },
        )
    }

    @Composable
    private fun LazyItemScope.descendingOption(
        state: ConsanguinityWatchSortData,
        onSortChange: ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit,
    ) {
        // Selected exactly when the ascending row is not, so one of the two direction rows is
        // always marked.
        AnimalSortDialogs.selectFromListDialogRow(
            selected = !state.ascending,
            label = ConsanguinitySortLabels.labelFor(state.sortBy, false).asString(),
            onSelect = remember(onSortChange) { { selectDescending(onSortChange) } },
        )
    }

    private fun LazyListScope.sortListContent(
        state: ConsanguinityWatchSortData,
        onSortChange: ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit,
    ) {
        // Item order here is the on-screen order: title, field rows, divider, then the two
        // direction rows.
        item(content = titleLambda)
        val options = SortOption.entries
        // One row per sort field; picking one keeps the current direction.
        items(options) { option ->
            AnimalSortDialogs.selectFromListDialogRow(
                selected = option == state.sortBy,
                label = ConsanguinitySortLabels.titleFor(option).asString(),
                onSelect = remember(onSortChange, option) { { onSortChange { it.copy(sortBy = option) } } },
            )
        }
        item(content = dividerLambda)
        item { ascendingOption(state, onSortChange) }
        item { descendingOption(state, onSortChange) }
    }

    @Composable
    private fun sortDialogContent(
        state: ConsanguinityWatchSortData,
        onSortChange: ((ConsanguinityWatchSortData) -> ConsanguinityWatchSortData) -> Unit,
    ) {
        // sortListContent supplies every item of this LazyColumn.
        ColumnContainer {
            Column {
                LazyColumn {
                    sortListContent(state, onSortChange)
                }
            }
        }
    }
}
