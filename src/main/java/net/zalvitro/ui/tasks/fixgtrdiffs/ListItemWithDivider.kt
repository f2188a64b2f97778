/*
 * Renders one slot of a lazy list where items and dividers alternate. Odd slots draw a divider,
 * and showCustomDivider picks which kind. Even slots draw an exploitation row above an action
 * button labelled with the conflict message. Each slot remembers its two click triggers, keyed on
 * state and item.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Column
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
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.StringKeys
import net.zalvitro.resources.StringLookup
import net.zalvitro.ui.exploitations.composables.ExploitationRow
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

/**
 * Holds the list data and shared state, so a lazy list can render a slot from only its scope and
 * index.
 */
class ListItemWithDivider(
    private val showCustomDivider: Boolean,
    private val items: List<Any>,
    private val state: FixGtrDiffState,
    private val detail: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Odd indices hold dividers; even indices map to items[index / 2].
        if (index % 2 != 0) {
            if (showCustomDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            // Even index 4 reads items[2]; halving the index skips the divider slots between
            // items.
            val item = items[index / 2]
            // Every item reached here must be an ExploitationItem, or this cast throws.
            val exploitationItemModel = item as ExploitationItem
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.itemPadding()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ExploitationRow(
                    exploitationItemModel.exploitation,
                    remember(state, exploitationItemModel) {
                        // Because the trigger is keyed on state and item, the same instance
                        // survives recomposition until either one changes.
                        PrimaryActionTrigger(state, exploitationItemModel)
                    },
                )
                // The conflict message is formatted with detail as its argument, so every item's
                // button shows the same text.
                ActionButton(
                    stringResource(StringLookup.resolve(StringKeys.ConflictMessage), detail),
                    remember(state, exploitationItemModel) {
                        SecondaryActionTrigger(state, exploitationItemModel)
                    },
                )
            }
        }
    }
}
