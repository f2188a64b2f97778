/*
 * Renders one position of a lazy list that interleaves items with dividers: even indexes draw
 * items[index / 2], odd indexes draw a divider, and each item's action unselects it from the
 * AnimalSelectionState.
 */
package net.zalvitro.ui.animal.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.platform.PlatformType
import net.zalvitro.ui.importdata.selectstage.MySelectBox
import net.zalvitro.ui.importdata.selectstage.SelectMode

class ClearListItemWithDivider<T : Any>(
    private val showDivider: Boolean,
    private val items: List<T>,
    private val state: AnimalSelectionState<T>,
    private val content: @Composable (T, () -> Unit) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Index 4 draws items[2] and index 3 draws a divider; an even index at or past twice
        // items.size fails in the list lookup.
        if (index % 2 == 0) {
            val item = items[index / 2]

            // On touch systems the CLEAR box gets UnsupportedSelectionAction, which throws when
            // called, and content receives onUnSelectableAnimalClick.
            if (PlatformType.current.isTouchSystem()) {
                MySelectBox(
                    SelectMode.CLEAR,
                    UnsupportedSelectionAction,
                    {
                        state.onUnSelect(item)
                    },
                ) {
                    content(item, state.onUnSelectableAnimalClick)
                }
            } else {
                // Keying remember on state and item keeps one unselect lambda across
                // recompositions until either changes.
                content(item, remember(state, item) { { state.onUnSelect(item) } })
            }
        } else {
            if (showDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        }
    }
}
