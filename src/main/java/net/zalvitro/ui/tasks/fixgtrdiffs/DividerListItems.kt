/*
 * Draws one slot of an interleaved list: odd slots show a divider chosen by useListDivider, and
 * even slots show an AnimalRow for the matching GtrDiffItem. The row gets a StringEmitter built
 * from the shared FixGtrDiffState. Its trailing content holds two labeled buttons that call
 * sendDeathToGtrAction or undoDeath on that state with the animal's vaca id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButtons
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.apply_out_death_in
import net.zalvitro.resources.ignore_out_death
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow
import org.jetbrains.compose.resources.stringResource

/**
 * Renders a single list item at index [index] of a doubled-up list where
 * even indices hold a data item (mapped from items[index/2]) and odd indices
 * hold a divider.
 */
class DividerListItems(
    private val useListDivider: Boolean,
    private val items: List<GtrDiffItem>,
    private val state: FixGtrDiffState,
    private val label: String,
) {
    @Composable
    fun renderItem(index: Int) {
        if (index % 2 != 0) {
            if (useListDivider) {
                ListDivider.Render()
            } else {
                HorizontalDivider()
            }
        } else {
            // Index 4 reads items[2] and index 5 is a divider; an even index at or past 2 *
            // items.size throws IndexOutOfBoundsException.
            val item = items[index / 2]
            val vacaCode = item.animal.vaca.id
            // Keyed on state, so the same emitter instance survives recomposition until state
            // changes.
            val onFixGtr = remember(state) { StringEmitter(state) }

            AnimalRow(
                item.animal,
                onFixGtr,
            ) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = Dimens.horizontalPadding(),
                        vertical = Dimens.itemSpacing(),
                    ),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing()),
                ) {
                    val applyText = stringResource(Res.string.apply_out_death_in, label)
                    // Keyed on both state and vacaCode, so a reused slot that now shows a
                    // different animal gets a handler for that animal's id.
                    val onApply = remember(state, vacaCode) { { state.sendDeathToGtrAction(vacaCode) } }
                    ActionButtons.Labeled(applyText, onApply)

                    val ignoreText = stringResource(Res.string.ignore_out_death)
                    val onIgnore = remember(state, vacaCode) { { state.undoDeath(vacaCode) } }
                    ActionButtons.Labeled(ignoreText, onIgnore)
                }
            }
        }
    }
}
