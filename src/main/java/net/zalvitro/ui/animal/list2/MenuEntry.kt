/*
 * Models a menu tree: each entry has a title and an optional icon, and is either a clickable leaf
 * item or a group that nests further entries.
 */
package net.zalvitro.ui.animal.list2

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import org.jetbrains.compose.resources.StringResource

sealed interface MenuEntry {
    val title: UiText
    val icon: ImageVector?

    data class Item(
        override val title: UiText,
        override val icon: ImageVector? = null,
        val onClick: () -> Unit,
    ) : MenuEntry {
        // Builds the title from a string resource; onClick defaults to a no-op.
        constructor(title: StringResource, icon: ImageVector? = null, onClick: () -> Unit = {}) : this(title.toUiText(), icon, onClick)
    }

    data class Group(
        override val title: UiText,
        override val icon: ImageVector? = null,
        val subMenu: List<MenuEntry>,
    ) : MenuEntry {
        /**
         * Groups can contain other groups, so subMenu can nest to any depth.
         */
        constructor(title: StringResource, icon: ImageVector? = null, subMenu: List<MenuEntry>) : this(title.toUiText(), icon, subMenu)
    }
}
