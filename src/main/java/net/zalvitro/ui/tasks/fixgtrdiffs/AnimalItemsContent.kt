/*
 * Renders one slot of a lazy list in which entries and dividers alternate. Odd slots draw a
 * divider, and even slots draw the entry at half the slot index as an AnimalRow. The entries must
 * be GenderMismatchEntry values. Selection goes to the shared FixGtrDiffState through a remembered
 * SelectionForwarder. The row's content lambda builds a GenderSectionContent for the same entry,
 * state and GTR label.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class AnimalItemsContent(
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
                index % 2 != 0 -> {
                    // The flag picks the design system's ListDivider over the plain Material
                    // HorizontalDivider.
                    if (useCustomDivider) {
                        ListDivider()
                    } else {
                        HorizontalDivider()
                    }
                }

                else -> {
                    // Slot 4 reads items[2]. Every element must be a GenderMismatchEntry, or this
                    // cast throws ClassCastException when the slot is drawn.
                    val pair = items[index / 2] as GenderMismatchEntry
                    val animal = pair.animal
                    val animalId = animal.vaca.id
                    // Keyed on state, so the same forwarder survives recompositions and a new one
                    // is made only when a different state instance arrives.
                    val onAnimalSelected = remember(state) { SelectionForwarder(state) }
                    AnimalRow(
                        animal,
                        onAnimalSelected,
                        {
                            GenderSectionContent(
                                pair = pair,
                                genderName = gtrLabel,
                                state = state,
                                animalCode = animalId
                            ).drawSection()
                        }
                    )
                }
            }
        }
    }
}
