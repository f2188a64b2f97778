/*
 * Draws one lazy-list slot: either a selectFromListDialogRow for the item at half the slot index,
 * or a divider.
 */
package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ListDivider

/**
 * Even indices show an item row, odd indices show a divider between rows.
 */
internal class DividedItemContentVariant(
    val useListDivider: Boolean,
    val items: List<Any>,
    val onClick: () -> Unit,
    val onItemSelected: (Any) -> Unit,
    val itemToText: (Any) -> Unit,
) {
    @Composable
    fun renderItem(
        scope: LazyItemScope,
        i: Int,
    ) {
        if (i % 2 == 0) {
            // Slot 6 maps to items[3]. An even slot of 2 * items.size or higher indexes past the
            // list.
            selectFromListDialogRow(
                item = items[i / 2],
                onClick = onClick,
                onItemSelected = onItemSelected,
                itemToText = itemToText,
            )
        } else {
            // When useListDivider is true, this uses the design-system ListDivider. Otherwise it
            // uses the Material 3 HorizontalDivider.
            if (useListDivider) ListDivider.Divider() else HorizontalDivider()
        }
    }
}
