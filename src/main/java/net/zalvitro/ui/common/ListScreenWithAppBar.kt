package net.zalvitro.ui.common

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.composables.loadStateDataScreenWithList
import net.zalvitro.ui.controllers.UiRequest

/**
 * A detail screen over a loaded value: the title and one action in the app bar, then the header,
 * the content and the value's list. [onActionLambda] gives the action's click for the value.
 */
@Composable
fun <T> ListScreenWithAppBar(
    listState: UiRequest<T>,
    titleLambda: @Composable (T) -> String,
    deleteButtonLambda: @Composable (T, () -> Unit) -> Unit,
    addItemsLambda: (LazyListScope, T) -> Unit,
    headerLambda: @Composable (T) -> Unit,
    contentLambda: @Composable (T) -> Unit,
    onActionLambda: (T) -> () -> Unit,
    onNavigateUp: () -> Unit = {},
) = loadStateDataScreenWithList(
    loadState = listState,
    topBarTitle = titleLambda,
    onNavigateUp = onNavigateUp,
    topBarActions = { value -> deleteButtonLambda(value, onActionLambda(value)) },
    listItems = { value -> addItemsLambda(this, value) },
    body = { value ->
        headerLambda(value)
        contentLambda(value)
    },
)
