package net.zalvitro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.composables.LoadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * A details screen with a top bar and back action: [topContent], then the rows of [lazyContent],
 * then [bottomContent], in one scrolling list.
 */
@Composable
fun <T> LoadWithBackStateScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: @Composable RowScope.(T) -> Unit,
    lazyContent: LazyListScope.(T) -> Unit,
    topContent: @Composable (T) -> Unit,
    bottomContent: @Composable (T) -> Unit,
) = LoadAndBackStateListScreenWithAppBar(
    loadState = loadState,
    topBarTitle = topBarTitle,
    topBarActions = topBarActions,
    filterChipBar = null,
) { state ->
    item { topContent(state) }
    lazyContent(state)
    item { bottomContent(state) }
}
