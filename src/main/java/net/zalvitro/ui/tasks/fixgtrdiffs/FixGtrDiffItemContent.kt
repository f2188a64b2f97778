/*
 * Renders one slot of a lazy list where archived entries alternate with dividers. Even slots show
 * the entry through AnimalRow, with a tap that opens the animal and a remove button that calls
 * undoSale for that entry's id. Odd slots draw a ListDivider or a HorizontalDivider, depending on
 * withListDivider.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.Res
import net.zalvitro.resources.remove
import org.jetbrains.compose.resources.stringResource

class FixGtrDiffItemContent(
    private val withListDivider: Boolean,
    private val items: List<ArchivedEntry>,
    private val state: FixGtrDiffState
) {
    // Odd indices render a divider, even indices render items[i / 2].
    @Composable
    fun renderItem(scope: LazyItemScope, i: Int) {
        if (i % 2 != 0) {
            if (withListDivider) ListDivider()
            else HorizontalDivider()
            return
        }
        // For example, slot 4 reads items[2], so i must stay below 2 * items.size or this lookup
        // throws.
        val entry = items[i / 2]
        val eid = entry.animal.vaca.id
        AnimalRow(
            entry.animal,
            remember(state) { { eid: String -> state.navigateToAnimal(eid) } },
            { ActionButton(stringResource(Res.string.remove), { state.undoSale(eid) }) }
        )
    }
}
