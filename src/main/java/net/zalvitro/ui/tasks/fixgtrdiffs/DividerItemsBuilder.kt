/*
 * Draws one slot of a lazy list that interleaves ComparisonData rows with dividers. Each row is an
 * AnimalRow for data.zalvitro, where selecting a code navigates through CodeSelectionCallback and
 * ImperfectCodeFixContent fills the body.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

internal class DividerItemsBuilder(
    private val withListDivider: Boolean,
    private val items: List<ComparisonData>,
    private val state: FixGtrDiffState,
    private val label: String
) {

    @Composable
    fun DividerItem(scope: LazyItemScope, index: Int) {
        // Even indices hold the items, odd indices the dividers between them
        when (index % 2) {
            0 -> {
                // Index 4 maps to items[2]; an even index at or beyond 2 * items.size throws.
                val data = items[index / 2]
                AnimalRow(
                    data.zalvitro,
                    remember(state) {
                        CodeSelectionCallback(state)
                    },
                    {
                        ImperfectCodeFixContent(data, label, state).content()
                    }
                )
            }

            else ->
                if (withListDivider) ListDivider()
                else HorizontalDivider()
        }
    }

}
