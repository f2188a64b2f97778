/*
 * Draws the same animal filter bar as ListFutureBirthsComposables, built from a
 * ListFutureBirthState, with the pregnancy-status filter turned off.
 */
package net.zalvitro.ui.reproduction.animallist

import androidx.compose.runtime.Composable
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.filter.AnimalListFilterBarView

object ListFutureHeatComposables {
    // Filter bar shown above the list of future heats
    val heatLambda: @Composable ((ListFutureBirthState) -> Unit) = { content(it) }

    @Composable
    private fun content(
        state: ListFutureBirthState
    ) {
        AnimalListFilterBarView(
            state = state.animalListFilterState,
            animalFilterVisibility = AnimalFilterVisibility(
                mayShowPregnancyStatus = false,
            )
        )
    }
}
