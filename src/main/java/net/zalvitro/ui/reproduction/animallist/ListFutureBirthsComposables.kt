/*
 * Exposes a composable lambda that draws the animal filter bar from the state's filter state, with
 * the pregnancy-status filter hidden.
 */
package net.zalvitro.ui.reproduction.animallist

import androidx.compose.runtime.Composable
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.filter.AnimalListFilterBarView

object ListFutureBirthsComposables {
    // Filter bar shown above the list of future births
    val birthsLambda: @Composable ((ListFutureBirthState) -> Unit) = { content(it) }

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
