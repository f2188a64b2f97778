/*
 * Draws one slot of a lazy list that interleaves DiffEntry fixes with dividers. Each fix becomes
 * an AnimalRow for fix.zalvitro, whose code selection navigates through CodeSelectionCallback,
 * with a MistypedCodeSection as its body.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

internal class FixItemsBuilder(
    private val withListDivider: Boolean,
    private val fixes: List<DiffEntry>,
    private val state: FixGtrDiffState,
    private val label: String
) {

    @Composable
    fun FixItem(scope: LazyItemScope, index: Int) {
        // Even indices hold the fixes, odd indices the dividers between them
        when (index % 2) {
            0 -> {
                // Index 6 maps to fixes[3]; an even index at or beyond 2 * fixes.size throws.
                val fix = fixes[index / 2]
                // This id becomes the title that MistypedCodeSection hands to rejectMistypedCode.
                val title = fix.zalvitro.vaca.id
                AnimalRow(
                    fix.zalvitro,
                    remember(state) {
                        CodeSelectionCallback(state)
                    },
                    {
                        MistypedCodeSection(fix, label, state, title).MistypedCodeContent()
                    }
                )
            }

            else ->
                if (withListDivider) ListDivider()
                else HorizontalDivider()
        }
    }

}
