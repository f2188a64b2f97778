/*
 * Renders one slot of a lazy list in which animal rows and dividers alternate. An even index 2k
 * shows pairs[k] as an AnimalRow, and an odd index shows a divider, so the caller's item count
 * must keep index / 2 within pairs.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.design.components.ListDivider
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class DividerItemContent2(
    private val showListDivider: Boolean,
    private val pairs: List<Pair<AnimalDetail, AnimalData>>,
    private val state: FixGtrDiffState,
) {
    @Composable
    @Suppress("UnusedParameter")
    fun LazyItemScope.DividerItem(index: Int) {
        // Odd indices render a divider between two items.
        if (index % 2 != 0) {
            // showListDivider chooses the design-system ListDivider over Material's
            // HorizontalDivider.
            if (showListDivider) ListDivider() else HorizontalDivider()
        } else {
            // For example, index 4 reads pairs[2], while index 5 falls into the divider branch
            // above.
            val (animal, animalData) = pairs[index / 2]
            // The text callback is remembered per state, and the fix row is built by a new
            // CodeFixSection each time that lambda runs.
            AnimalRow(
                animal,
                remember(state) { FixGtrTextCallback(state) },
                { CodeFixSection(animalData, state, animal).renderCodeFixRow() },
            )
        }
    }
}
