package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.ui.controllers.UiRequest

/**
 * A list screen opened from the drawer: the selection bar (when the value has one), a search field, the list, and a
 * bottom bar. The search field shows [getTitle]'s text; it starts again from that text whenever [getSubtitle]'s key
 * changes (the text was replaced from outside), and hands each edit to [getSearch]. It takes input while
 * [isSearchEnable] holds.
 */
@Composable
fun <T> LoadStateListScreenWithSearch(
    loadState: UiRequest<T>,
    title: String,
    getTitle: (T) -> String,
    getSubtitle: (T) -> String,
    getSearch: (T, String) -> Unit,
    isSearchEnable: (T) -> Boolean,
    getFloatingButton: @Composable (T) -> Unit,
    onToggleDrawer: () -> Unit,
    getBottomBar: @Composable (T) -> Unit,
    getSelectionBar: @Composable (T) -> Unit,
    loadItems: LazyListScope.(T) -> Unit,
) = LoadStateScaffold(loadState, { title }, AppIcons.menu, onToggleDrawer, null, getFloatingButton) { padding, value ->
    Column(Modifier.fillMaxSize().padding(padding)) {
        getSelectionBar(value)
        var query by remember(getSubtitle(value)) { mutableStateOf(getTitle(value)) }
        AppTextFieldWithAction(
            value = query,
            onValueChange = {
                query = it
                getSearch(value, it)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = isSearchEnable(value),
        )
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) { loadItems(value) }
        getBottomBar(value)
    }
}
