/*
 * Renders one slot of a lazy list in which even indices hold exploitation groups and odd indices
 * hold dividers, so group k sits at index 2k. A group slot stacks the exploitation row, an info
 * row with the group's error lines, and two action buttons. The row and both buttons get callbacks
 * built from the shared state and the group. The constructor flag picks the divider style, and
 * resourceArg fills the secondary button label.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.Dimens
import net.zalvitro.models.Exploitation
import net.zalvitro.resources.Res
import net.zalvitro.resources.differencesLabel
import net.zalvitro.resources.noDifferencesLabel
import net.zalvitro.resources.primaryActionLabel
import net.zalvitro.resources.secondaryActionLabel
import net.zalvitro.ui.exploitations.composables.ExploitationRow
import org.jetbrains.compose.resources.stringResource

class ItemsWithDividerContent3(
    private val listDivider: Boolean,
    private val exploitationGroups: List<ExploitationGroup>,
    private val state: FixGtrDiffState,
    private val resourceArg: String,
) {
    @Composable
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Odd indices are dividers between the items.
        if(index % 2 != 0) {
            if(listDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
            return
        }

        // Integer division maps even index 2k to group k, so index 4 reads exploitationGroups[2];
        // an even index at or beyond twice the list size throws IndexOutOfBoundsException.
        val group = exploitationGroups[index / 2]
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.contentPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val exploitation: Exploitation = group.exploitation

            // Keying remember on state and group keeps the same callback across recompositions,
            // and rebuilds it only when either key changes.
            val onClickCb: () -> Unit = remember(state, group) { FirstActionCallback(state, group) }
            ExploitationRow(exploitation, onClickCb)

            val first = stringResource(Res.string.differencesLabel)
            // A null error list shows the no-differences label, but an empty list joins to an
            // empty string and shows no label.
            val second = group.errors?.joinToString("\n") ?: stringResource(Res.string.noDifferencesLabel)
            InfoRow(first, second)

            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing()),
                verticalAlignment = Alignment.Top
            ) {
                val buttonText1 = stringResource(Res.string.primaryActionLabel)
                // Each button gets its own callback type, remembered with the same keys as the row
                // callback.
                val onClick1: () -> Unit = remember(state, group) { SecondActionCallback(state, group) }
                ActionButton(buttonText1, onClick1)

                // resourceArg is passed as the format argument of the secondary label.
                val buttonText2 = stringResource(Res.string.secondaryActionLabel, resourceArg)
                val onClick2: () -> Unit = remember(state, group) { ThirdActionCallback(state, group) }
                ActionButton(buttonText2, onClick2)
            }
        }
    }
}
