/*
 * Draws one position of an interleaved lazy list. Odd positions show a divider. Even positions
 * show an animal row with an action button that completes that animal's birth task through the
 * shared state.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res2
import net.zalvitro.resources.StringLookup2
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

class ListItemWithDividerContent2(
    private val useListDivider: Boolean,
    private val items: List<PendingAnimal>,
    private val state: FixGtrDiffState,
    private val animalName: String
) {
    @Composable
    fun renderItem(scope: LazyItemScope, i: Int) {
        // Odd positions are dividers, even positions map to items[i / 2]
        if (i % 2 != 0) {
            // The flag chooses between the design-system divider and the Material3
            // HorizontalDivider.
            if (useListDivider) {
                ListDivider.divider()
            } else {
                HorizontalDivider()
            }
        } else {
            // For example, position 4 shows items[2] and position 5 is the divider after it. The
            // caller must keep i below 2 * items.size, or this lookup throws.
            val animal = items[i / 2]
            // The id is read once here, so the button's click lambda passes this animal's id to
            // manualCompleteBirthTask.
            val code = animal.animal.vaca.id
            // Tapping the row passes the value AnimalRow gives its callback to navigateToAnimal.
            AnimalRow(animal.animal, { state.navigateToAnimal(it) }) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = Dimens.horizontal(),
                        vertical = Dimens.vertical()
                    ),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.vertical()),
                    verticalAlignment = Alignment.Top
                ) {
                    // The label is the resolved string, formatted with animalName as its argument.
                    ActionButton4(
                          stringResource(StringLookup2.resolve(Res2.StringKeys.ConflictMessage), animalName), { state.manualCompleteBirthTask(code) },
                    )
                }
            }
        }
    }
}
