/*
 * Draws one slot of a lazy list in which items and dividers alternate. An even slot shows an entry
 * as an `AnimalRow` with its birth-date content, and an odd slot shows a divider.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class ItemsWithDividerContent2(
    private val useListDivider: Boolean,
    private val items: List<DatedEntry>,
    private val state: FixGtrDiffState,
    private val label: String,
) {

    @Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
        // Odd indices hold the dividers between items.
        if (index % 2 != 0) {
            // The flag chooses between the design-system divider and the Material3 one.
            if (useListDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            // Even slots map to entries by halving, so index 4 reads `items[2]` and index 5 draws
            // the divider after it.
            val item = items[index / 2]
            val animal = item.animal.vaca.id
            val callback =
                remember(state) { StringCallbackAdapter2(state) }

            AnimalRow(
                item.animal,
                callback,
            ) {
                DifferentBirthDateContent(
                    label,
                    item,
                    state,
                    animal
                ).content()
            }
        }
    }
}
