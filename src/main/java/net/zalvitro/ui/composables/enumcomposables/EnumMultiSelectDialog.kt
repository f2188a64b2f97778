/*
 * Provides a dialog and a standalone form for picking any subset of a list of values. The dialog
 * passes FormInputDialog's current selection and updater to the same form used on its own. The
 * form lays the values out in a LazyColumn whose rows EnumItemContent draws. A tap goes through
 * ToggleAction, which sends the updater a set-transforming function rather than a finished set.
 */
package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ColumnContainer
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.FormInputDialog
import org.jetbrains.compose.resources.StringResource

@Composable
fun <T> EnumMultiSelectDialog(
    values: List<T>,
    toUiStringResource: (T) -> StringResource,
    state: FormDataDialogState<Set<T>>,
) {
    FormInputDialog(
        state = state,
    ) { selection, updater ->
        DialogContent(values, toUiStringResource, selection, updater)
    }
}

@Composable
fun <T> EnumMultiSelectForm(
    values: List<T>,
    toUiStringResource: (T) -> StringResource,
    selection: Set<T>,
    updater: ((Set<T>) -> Set<T>) -> Unit,
) {
    ColumnContainer {
        FormColumn(values, selection, toUiStringResource, updater)
    }
}

@Composable
private fun <T> DialogContent(
    values: List<T>,
    toUiStringResource: (T) -> StringResource,
    selection: Set<T>,
    updater: ((Set<T>) -> Set<T>) -> Unit,
) {
    EnumMultiSelectForm(values, toUiStringResource, selection, updater)
}

@Composable
private fun <T> ColumnScope.FormColumn(
    values: List<T>,
    selection: Set<T>,
    toUiStringResource: (T) -> StringResource,
    updater: ((Set<T>) -> Set<T>) -> Unit,
) {
    Column {
        LazyColumn {
            LazyListContent(values, selection, toUiStringResource, updater)
        }
    }
}

private fun <T> LazyListScope.LazyListContent(
    values: List<T>,
    selection: Set<T>,
    toUiStringResource: (T) -> StringResource,
    updater: ((Set<T>) -> Set<T>) -> Unit,
) {
    // A single EnumItemContent is shared by every row. Each row reads its value from values by
    // index, which stays in range because count is values.size.
    val content = EnumItemContent(values, selection, toUiStringResource, updater)
    items(
        count = values.size,
        contentType = ContentTypeMapper(NullContentType, values),
    ) { index ->
        with(content) { itemContent(index) }
    }
}
