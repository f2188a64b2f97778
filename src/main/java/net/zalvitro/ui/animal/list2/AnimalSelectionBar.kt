package net.zalvitro.ui.animal.list2

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.SelectionTopBar

/**
 * Shows the menu entries as given, so any ordering or grouping is up to the caller.
 */
@Composable
fun AnimalSelectionBar(
    selectionCount: Int,
    items: List<MenuEntry>,
    endSelection: () -> Unit,
) {
    // Top bar actions: dropdown with the operations for the selected animals
    SelectionTopBar(selectionCount, endSelection) {
        DropdownMenu(items)
    }
}
