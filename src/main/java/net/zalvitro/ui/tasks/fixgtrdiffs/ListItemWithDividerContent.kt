/*
 * Draws one entry of a lazy list in which items and dividers alternate, so position i shows either
 * a divider or the animal row for items[i / 2].
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class ListItemWithDividerContent(
    val showDivider: Boolean,
    val items: List<Any>,
    val state: DiffScreenState,
    val gtrName: String,
) {
    // Odd indices are dividers, even indices map to items[i / 2]
    @Composable
    fun itemContent(scope: LazyItemScope, i: Int): Unit {
        if (i % 2 != 0) {
            // The showDivider flag only picks which divider style is drawn; odd positions get a
            // divider either way.
            if (showDivider)
                ListDivider()
            else HorizontalDivider()
        } else {
            // The cast throws if the list holds anything other than GtrDiffItem2; for example,
            // position 4 reads items[2].
            val item = items[i / 2] as GtrDiffItem2
            val code = item.animal.vaca.id
            // Keyed on state, so the callback instance is kept across recompositions and rebuilt
            // only when state changes.
            val onFix = remember(state) { FixGtrNameCallback(state) }
            AnimalRow(item.animal, onFix, { PendingDeathSection(gtrName, state, code).renderPendingDeathRow() })
        }
    }
}
