/*
 * Renders one entry of a lazy list that interleaves dividers with diff items: odd indices draw a
 * divider, and even indices draw an AnimalRow whose body holds the item's DiffRowContent actions.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

internal class DiffListItemContent(private val showDivider: Boolean, private val items: List<DiffItem>, private val state: FixGtrDiffState) {
    @Composable
    fun LazyItemScope.RenderItem(index: Int) {
        // Odd indices render a divider between two items.
        if (index % 2 != 0) {
            // showDivider picks the design-system divider over the plain Material3 one.
            if (showDivider) {
                ListDivider.Divider()
            } else {
                HorizontalDivider()
            }
        } else {
            // Index 4 renders items[2], and index 3 is the divider between items[1] and items[2].
            val item = items[index / 2]
            val key = item.animal.vaca.id
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Remembered on state, so one forwarder survives recomposition and is replaced
                // only when state changes.
                AnimalRow(item.animal, remember(state) { SelectionForwarder(state) }) {
                    DiffRowContent(state, key, item).RenderRow()
                }
            }
        }
    }
}
