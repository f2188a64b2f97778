/*
 * Renders one position of a lazy list that interleaves assignment items with dividers. Each item
 * shows its title, description and date in one row, then an action row with an optional primary
 * button and a secondary button. The click handlers for both buttons are built from the shared
 * FixGtrDiffState and the item itself.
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

import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.item_date
import net.zalvitro.resources.item_description
import net.zalvitro.resources.item_primary_action
import net.zalvitro.resources.item_secondary_action
import net.zalvitro.ui.animal2.DateFormatter

import org.jetbrains.compose.resources.stringResource

class ItemsWithDividerContent(
    val showDivider: Boolean,
    val items: List<AssignmentItem>,
    val state: FixGtrDiffState
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Odd indices are dividers; even indices show items[index / 2].
        if (index % 2 != 0) {
            // showDivider chooses the design system's ListDivider instead of the plain Material 3
            // HorizontalDivider.
            if (showDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            // For example, index 4 maps to items[2], and index 5 is the divider after it. The
            // index must stay below 2 * items.size, or this lookup throws
            // IndexOutOfBoundsException.
            val item = items[index / 2]
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingRegular),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingRegular),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText3.Headline(item.entry.title)
                    // A null description is passed to the format resource as an empty argument, so
                    // the label still renders.
                    AppText3.Body(stringResource(Res.string.item_description, item.entry.description ?: ""))
                    AppText3.Body(stringResource(Res.string.item_date, item.entry.date?.let { DateFormatter.format(it) } ?: ""))
                }
                Row(Modifier.padding(horizontal = Dimens.spacingRegular, vertical = Dimens.spacingCompact), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingCompact), verticalAlignment = Alignment.Top) {
                    if (item.showPrimaryAction) {
                        // remember keyed on state and item keeps the same action object across
                        // recompositions until either key changes.
                        ActionButton4(stringResource(Res.string.item_primary_action), remember(state, item) {
                            ItemPrimaryAction(state, item)
                        })
                    }
                    // The secondary action appears for every item, whatever showPrimaryAction
                    // says.
                    ActionButton4(stringResource(Res.string.item_secondary_action), remember(state, item) {
                        ItemSecondaryAction(state, item)
                    })
                }
            }
        }
    }
}
