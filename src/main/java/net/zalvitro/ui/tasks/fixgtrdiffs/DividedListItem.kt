/*
 * Renders one slot of a lazy list that interleaves items with dividers, turning each item into an
 * AnimalRow whose submitted text is forwarded to the state's animal navigation.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class DividedListItem(
    private val showDivider: Boolean,
    private val items: List<Any?>,
    private val state: FixGtrDiffState,
) {
    @Composable
    fun itemContent(scope: LazyItemScope, i: Int) {
        // Odd indices are dividers, even indices hold the items.
        if (i % 2 != 0) {
            if (showDivider) ListDivider() else HorizontalDivider()
        } else {
            // For example, slot 4 reads items[2]; an element that is not a DifferentExploitation
            // throws ClassCastException.
            val vacDiff = (items[i / 2] as DifferentExploitation).zalvitroAnimalData
            // Keyed on state, so the forwarder is rebuilt only when the state changes.
            val onSubmit = remember(state) { TextSubmitForwarder(state) }
            AnimalRow(vacDiff, onSubmit)
        }
    }
}
