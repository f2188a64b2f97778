package net.zalvitro.ui.commoncrud.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.composables.loadStateListScreenWithSearch
import net.zalvitro.ui.controllers.UiRequest

@Composable
fun <T : Identifiable> ListModelScreenContent(
    loadState: UiRequest<ListModelState<T>>,
    onToggleDrawer: () -> Unit,
    listTitle: String?,
    addEnabled: Boolean = true,
    body: @Composable (T, () -> Unit) -> Unit
) = loadStateListScreenWithSearch(
    loadState = loadState,
    listTitle = listTitle,
    searchBarQueryText = ListModelState<T>::filter,
    searchBarOnQueryTextChanged = { state, text -> state.onFilterChanged(text) },
    onNavigateUp = onToggleDrawer,
    floatingActionButton = { state ->
        if (addEnabled) ActionButton3(onClick = state.onCreate, icon = AppIcons.add)
    },
    listItems = { state ->
        addItemsWithDivider(state, body = body)
    }
)

// Even indices show the models, odd indices the dividers between them.
fun <T : Identifiable> LazyListScope.addItemsWithDivider(
    state: ListModelState<T>,
    body: @Composable (T, () -> Unit) -> Unit
) {
    val models = state.models
    // Three models give five rows: model, divider, model, divider, model. An empty list would give
    // -1, so the count is clamped to zero.
    items((models.size * 2 - 1).atLeast(0)) { index ->
        if (index % 2 == 0) {
            // Row 4 maps back to model 2, so even rows never reach past the last model.
            val model = models[index / 2]
            // Tapping a row shows that model by its id.
            body(model, { state.onShow(model.id) })
        } else {
            ListDivider()
        }
    }
}
