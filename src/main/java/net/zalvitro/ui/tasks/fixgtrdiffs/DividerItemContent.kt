/*
 * Draws one slot of a lazy list where dividers sit between animal rows; each row slot shows an
 * AnimalRow wired to the shared FixGtrDiffState for selection and for pending-death content.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

internal class DividerItemContent(
    private val listDivider: Boolean,
    private val items: List<ActiveEntry>,
    private val state: FixGtrDiffState,
) {
    // Odd indices are dividers, even indices are the entries at i / 2.
    @Composable
    fun renderDividerOrRow(scope: LazyItemScope, i: Int) {
        with(scope) {
            if (i % 2 != 0) {
                // listDivider chooses the design-system divider over the Material 3 one.
                if (listDivider) ListDivider() else HorizontalDivider()
            } else {
                // For example, slot 4 shows items[2], so the slot count must match items.size.
                val entry = items[i / 2]
                val animal = entry.animal
                val code = animal.vaca.id

                AnimalRow(
                    animal,
                    SelectionCallback(state),
                    { PendingDeathNotInGtrContent(state, code).renderContent() },
                )
            }
        }
    }
}
