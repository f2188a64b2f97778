/*
 * Adapts a combined load-and-navigation state holder to the plain load-state screen builders. Each
 * of the six composables splits LoadAndBackState<T> into its load state, via getLoadState(), and
 * its up-navigation callback, via getOnNavigateUp(). It then forwards both, with its own arguments
 * unchanged, to the matching lowercase builder. No state is kept here: both getters are read again
 * each time a wrapper recomposes, so the builder gets what the holder returns at that moment.
 */
package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * Custom-layout variant: body receives the scaffold's PaddingValues together with the loaded
 * value, so it must apply that padding itself. topBarMainActionIcon defaults to the back icon from
 * AppIcons, and an explicit null is forwarded as null.
 */
@Composable
fun <T> LoadAndBackStateCustomScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    body: @Composable (PaddingValues, T) -> Unit
) {
    loadStateCustomScreen(
        loadState = loadState.getLoadState(),
        topBarTitle = topBarTitle,
        topBarMainActionIcon = topBarMainActionIcon,
        onNavigateUp = loadState.getOnNavigateUp(),
        topBarActions = topBarActions,
        body = body
    )
}

/**
 * Here body runs with a ColumnScope receiver and gets the loaded value as its argument.
 * scrollToBottomMessage defaults to null and is passed through untouched, as is the topBarActions
 * default, which is an empty lambda rather than null.
 */
@Composable
fun <T> LoadAndBackStateDataScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    scrollToBottomMessage: String? = null,
    body: @Composable ColumnScope.(T) -> Unit
) {
    loadStateDataScreen(
        loadState = loadState.getLoadState(),
        topBarTitle = topBarTitle,
        topBarMainActionIcon = topBarMainActionIcon,
        onNavigateUp = loadState.getOnNavigateUp(),
        topBarActions = topBarActions,
        scrollToBottomMessage = scrollToBottomMessage,
        body = body
    )
}

/**
 * Takes the same parameters as the data variant, except that body gets only the loaded value with
 * no receiver scope. It routes to the logged-out-with-card builder.
 */
@Composable
fun <T> LoadAndBackStateLoggedOutWithCardScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    scrollToBottomMessage: String? = null,
    body: @Composable (T) -> Unit
) {
    loadStateLoggedOutWithCardScreen(
        loadState = loadState.getLoadState(),
        topBarTitle = topBarTitle,
        topBarMainActionIcon = topBarMainActionIcon,
        onNavigateUp = loadState.getOnNavigateUp(),
        topBarActions = topBarActions,
        scrollToBottomMessage = scrollToBottomMessage,
        body = body
    )
}

/**
 * Unlike the three wrappers above, this one takes no topBarMainActionIcon and passes none on.
 * listItems is a non-composable LazyListScope builder. filterChipBar and listTitle default to
 * null, while floatingActionButton defaults to an empty lambda. So leaving a slot at its default
 * and passing null explicitly can give the builder different values.
 */
@Composable
fun <T> LoadAndBackStateDataScreenWithList(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    filterChipBar: (@Composable (T) -> Unit)? = null,
    listItems: LazyListScope.(T) -> Unit,
    listTitle: (@Composable (T) -> Unit)? = null,
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    body: @Composable (T) -> Unit
) {
    loadStateDataScreenWithList(
        loadState = loadState.getLoadState(),
        topBarTitle = topBarTitle,
        onNavigateUp = loadState.getOnNavigateUp(),
        topBarActions = topBarActions,
        filterChipBar = filterChipBar,
        listItems = listItems,
        listTitle = listTitle,
        floatingActionButton = floatingActionButton,
        body = body
    )
}

/**
 * filterChipBar has no default here, so every caller must supply it, even if only as null.
 * selectionBar takes no T argument, and lazyColumnHorizontalAlignment defaults to Alignment.Start.
 */
@Composable
fun <T> LoadAndBackStateListScreenWithAppBar(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    filterChipBar: (@Composable (T) -> Unit)?,
    selectionBar: (@Composable () -> Unit)? = {},
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    lazyColumnHorizontalAlignment: Alignment.Horizontal? = Alignment.Start,
    listItems: LazyListScope.(T) -> Unit
) {
    loadStateListScreenWithAppBar(
        loadState = loadState.getLoadState(),
        topBarTitle = topBarTitle,
        onNavigateUp = loadState.getOnNavigateUp(),
        topBarActions = topBarActions,
        filterChipBar = filterChipBar,
        selectionBar = selectionBar,
        floatingActionButton = floatingActionButton,
        lazyColumnHorizontalAlignment = lazyColumnHorizontalAlignment,
        listItems = listItems
    )
}

/**
 * This wrapper has no topBarTitle; listTitle is a plain nullable String instead.
 * searchBarQueryText reads the current query from the loaded value, and
 * searchBarOnQueryTextChanged receives that value along with the new text. Both are non-composable
 * lambdas forwarded as given.
 */
@Composable
fun <T> LoadAndBackStateListScreenWithSearch(
    loadState: LoadAndBackState<T>,
    listTitle: String?,
    searchBarQueryText: (T) -> String,
    searchBarOnQueryTextChanged: (T, String) -> Unit,
    searchBarHintedText: String? = null,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    filterChipBar: (@Composable (T) -> Unit)? = null,
    selectionBar: (@Composable () -> Unit)? = {},
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    listItems: LazyListScope.(T) -> Unit
) {
    loadStateListScreenWithSearch(
        loadState = loadState.getLoadState(),
        listTitle = listTitle,
        searchBarQueryText = searchBarQueryText,
        searchBarOnQueryTextChanged = searchBarOnQueryTextChanged,
        searchBarHintedText = searchBarHintedText,
        topBarMainActionIcon = topBarMainActionIcon,
        onNavigateUp = loadState.getOnNavigateUp(),
        filterChipBar = filterChipBar,
        selectionBar = selectionBar,
        floatingActionButton = floatingActionButton,
        listItems = listItems
    )
}
