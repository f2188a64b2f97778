/*
 * Renders one position of a lazy list mixing items and dividers: even indexes show items[index /
 * 2], odd indexes show a divider, and each item's action selects it in the AnimalSelectionState.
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

class SelectListItemWithDivider<T : Any>(
    private val showDivider: Boolean,
    private val items: List<T>,
    private val state: AnimalSelectionState<T>,
    private val content: @Composable (T, () -> Unit) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Index 6 draws items[3]; index 7 draws a divider, with showDivider choosing ListDivider
        // over HorizontalDivider.
        if (index % 2 == 0) {
            val item = items[index / 2]

            // On touch systems the SELECT box gets the select call and UnsupportedSelectAction,
            // which throws when run.
            if (PlatformType.current.isTouchSystem()) {
                MySelectBox(
                    SelectMode.SELECT,
                    {
                        state.onSelect(item)
                    },
                    UnsupportedSelectAction,
                ) {
                    content(item, state.onSelectableAnimalClick)
                }
            } else {
                // Remember, keyed on state and item, reuses the select lambda until either
                // changes.
                content(item, remember(state, item) { { state.onSelect(item) } })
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
