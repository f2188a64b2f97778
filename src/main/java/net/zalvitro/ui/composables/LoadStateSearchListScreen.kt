package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.ui.controllers.UiRequest

/**
 * A list screen over [loadState] in the form the association portal's lists call it: the [title] with a back arrow,
 * a search field (its [searchIcon] before it) whose text is [label] of the value, [trailingContent] under the field
 * (filters), and the list that [content] fills.
 */
@Composable
fun <T> loadStateListScreenWithSearch(
    loadState: UiRequest<T>,
    title: String,
    label: (T) -> String,
    onValueChange: (T, String) -> Unit,
    onBackClick: () -> Unit,
    searchIcon: ImageVector? = null,
    trailingContent: @Composable (T) -> Unit = {},
    floatingActionButton: @Composable (T) -> Unit = {},
    content: (LazyListScope, T) -> Unit,
) = LoadStateScaffold(loadState, { title }, AppIcons.getBackIcon(), onBackClick, null, floatingActionButton) { padding, value ->
    Column(Modifier.fillMaxSize().padding(padding)) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            searchIcon?.let { Icon(it, null, Modifier.padding(end = 8.dp)) }
            AppTextFieldWithAction(value = label(value), onValueChange = { onValueChange(value, it) }, modifier = Modifier.weight(1f))
        }
        trailingContent(value)
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) { content(this, value) }
    }
}
