/*
 * Draws one slot of a lazy list where item rows and dividers take turns, and passes the same
 * click, selection and text callbacks to every row built by selectFromListDialogRow.
 */
package net.zalvitro.ui.composables.enumcomposables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ListDivider

internal class DividedItemContent(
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
        // Slot i = 4 shows items[4 / 2] = items[2]. An even slot of 2 * items.size or more throws.
        if (i % 2 == 0) {
            selectFromListDialogRow(
                item = items[i / 2],
                onClick = onClick,
                onItemSelected = onItemSelected,
                itemToText = itemToText,
            )
        } else {
            if (useListDivider) ListDivider.Divider() else HorizontalDivider()
        }
    }
}
