/*
 * Renders one slot of a lazy list that interleaves race entries with dividers. Odd slots are
 * dividers, and even slot i shows items[i / 2] as an AnimalRow. The row's callback navigates
 * through TextChangeHandler, and its content is a DifferentRaceContent for the same entry.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class RaceItemsContent(
    private val useCustomDivider: Boolean,
    private val items: List<*>,
    private val state: FixGtrDiffState,
    private val gtrLabel: String,
) {

    @Composable
    fun intervalContent(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            when {
                // Odd indices are the dividers between items
                index % 2 != 0 -> if (useCustomDivider) ListDivider() else HorizontalDivider()
                else -> {
                    // Slot 6 reads items[3]. Each element must be a RaceEntry, or this cast fails
                    // at draw time.
                    val pair = items[index / 2] as RaceEntry
                    val animal = pair.animal
                    // Remembered per state instance. Any string AnimalRow passes to this callback
                    // is treated as the animal id to navigate to.
                    val onValueChangeHandled = remember(state) { TextChangeHandler(state)::onValueChange }
                    AnimalRow(
                        animal,
                        onValueChangeHandled,
                        {
                            DifferentRaceContent(
                                pair = pair,
                                gtrLabel = gtrLabel,
                                state = state
                            ).RaceSectionContentDifferentRace()
                        }
                    )
                }
            }
        }
    }
}
