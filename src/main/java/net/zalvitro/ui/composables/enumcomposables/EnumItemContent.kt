/*
 * Renders one row of a multi-select list by looking up the value at an index, checking whether the
 * current selection holds it, resolving its label and handing the row a toggle callback.
 */
package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogRow
import net.zalvitro.ui.base.resolveString
import org.jetbrains.compose.resources.StringResource

internal class EnumItemContent<T>(
    private val values: List<T>,
    private val selection: Set<T>,
    private val toUiStringResource: (T) -> StringResource,
    private val updater: ((Set<T>) -> Set<T>) -> Unit,
) {
    @Composable
    fun LazyItemScope.itemContent(index: Int) {
        val item = values[index]
        val selected = selection.contains(item)
        val name = resolveString(toUiStringResource(item))
        // The keys include selected, so whenever the item's selection state changes a new action
        // is built that toggles in the opposite direction.
        val toggleCallback = remember(updater, selected, item) {
            ToggleAction(
                updater,
                selected,
                item,
            )
        }
        selectFromListDialogRow(selected, name, toggleCallback)
    }
}
