/*
 * Draws one slot of a divided list in which odd indexes are dividers and even indexes are diff
 * entries taken from items[i / 2]. Each entry is shown as an AnimalRow whose trailing row holds
 * one action button that opens that entry's code through CodeClickAction. Callbacks are remembered
 * so they are rebuilt only when their keys change.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.actionButton
import net.zalvitro.design.components.ListDivider
import net.zalvitro.resources.Res
import net.zalvitro.resources.StringLookup
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

class ItemsWithDividerContent(private val showDivider: Boolean, private val items: List<DiffEntryWrapper>, private val state: FixGtrDiffState) {

    @Composable
    fun RenderItem(scope: LazyItemScope, i: Int) {
        // For example, i = 5 draws a divider, while i = 4 draws items[2].
        if (i % 2 != 0) {
            // showDivider chooses the design-system divider; otherwise the plain Material3
            // HorizontalDivider is drawn.
            if (showDivider) {
                ListDivider.divider()
            } else {
                HorizontalDivider()
            }
        } else {
            val entry = items[i / 2]
            val animal = entry.animal
            // The copy callback is keyed on state only, so it survives recomposition and is
            // rebuilt only when state changes.
            AnimalRow(animal, remember(state) { CodeSelectionCopyCallback(state) }) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = Dimens.horizontalPadding(),
                        vertical = Dimens.verticalPadding(),
                    ),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.verticalPadding()),
                    verticalAlignment = Alignment.Top,
                ) {
                    // This callback is keyed on both state and entry, so each row's button opens
                    // its own entry through the bound openCode reference.
                    actionButton(stringResource(StringLookup.getString(Res.StringKeys.ConflictMessage)), remember(state, entry) { CodeClickAction(state, entry)::openCode })
                }
            }
        }
    }
}
