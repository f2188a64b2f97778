/*
 * Shows an overflow action button that opens a dropdown of menu entries. Choosing a group entry
 * replaces the shown entries with that group's submenu, and choosing an item entry runs its action
 * and closes the menu. Two remembered values drive this: whether the dropdown is open, and which
 * entry list is shown. Both dismissing and choosing an item put back the top-level list, so the
 * next opening starts at the root.
 */
package net.zalvitro.ui.animal.list2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.DropdownMenuHost
import net.zalvitro.design.components.menuEntry
import net.zalvitro.design.components.menuItem
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.base.asString

const val overflowMenuTestTag = "TEST_TAG_OVERFLOW_MENU"

@Composable
fun DropdownMenu(menuItems: List<MenuEntry>) {
    var expanded by remember { mutableStateOf(false) }
    // Keyed on menuItems, so a new list from the caller replaces any submenu still being shown.
    var currentItems by remember(menuItems) { mutableStateOf(menuItems) }

    Box(Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        ActionButton(
            icon = AppIcons.overflowMenu,
            onClick = { expanded = true },
            modifier = Modifier.testTag(overflowMenuTestTag),
        )
        DropdownMenuHost(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                currentItems = menuItems
            }
        ) {
            currentItems.forEach { menuEntry ->
                when (menuEntry) {
                    is MenuEntry.Group -> {
                        menuEntry(
                            text = menuEntry.title.asString(),
                            icon = menuEntry.icon,
                        ) {
                            // Entering a group only swaps the shown list and leaves the menu open;
                            // the only way back up is dismissing, which resets to the root.
                            currentItems = menuEntry.subMenu
                        }
                    }

                    is MenuEntry.Item -> {
                        menuItem(
                            text = menuEntry.title.asString(),
                            icon = menuEntry.icon,
                        ) {
                            menuEntry.onClick()
                            expanded = false
                            currentItems = menuItems
                        }
                    }
                }
            }
        }
    }
}
