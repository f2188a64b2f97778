/*
 * Shows the screen for applying a movement as a sale. A view model is built for the given
 * movementId through ApplyMovementViewModelFactory, and its state flow is passed to a generic
 * load-with-back screen. That screen takes its title, top-bar action and body from
 * ApplyMovementComposables, plus a list of the state's animals with dividers between them. Tapping
 * an animal passes its id to the state's onShowAnimal.
 */
package net.zalvitro.ui.movements.applymovement.assale

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.resources.Res2
import net.zalvitro.resources.apply_movement_as_sale_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.SimpleAnimalRow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import org.jetbrains.compose.resources.stringResource

@Composable
fun ApplyMovementAsSaleScreen(uiDiComponent: UiModule, movementId: String) {
    // The factory lambda runs only when the current store owner has no view model of this type
    // yet, so a different movementId in a later recomposition does not rebuild it.
    val viewModel: ConfinementViewModel = viewModel {
        ApplyMovementViewModelFactory.create(uiDiComponent, movementId)
    }
    // Collection pauses while the lifecycle is below STARTED, so the screen recomposes only with
    // states emitted while visible.
    val loadingState by viewModel.state.collectAsStateWithLifecycle()
    ApplyMovementLoadingContent(loadingState = loadingState)
}

@Composable
fun ApplyMovementLoadingContent(
    loadingState: LoadAndBackState<ApplyMovementAsSaleState>
) {
    // The title lambda ignores the state and always shows the same string resource.
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { state -> stringResource(Res2.StringKeys.apply_movement_as_sale_title) },
        topBarActions = ApplyMovementComposables.rowContent,
        listItems = { state -> addMovementItems(state) },
        body = ApplyMovementComposables.bodyContent,
    )
}

/**
 * With three animals this adds five items, at indices 0, 2 and 4 for the animals and 1 and 3 for
 * the dividers.
 */
private fun LazyListScope.addMovementItems(
    state: ApplyMovementAsSaleState,
) {
    val animals = state.animals
    val useListDivider = true

    // Even positions hold the animals, odd positions the dividers between them
    items(count = atLeast(animals.size * 2 - 1, 0)) { index ->
        if (index % 2 != 0) {
            if (useListDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            // Halving an even index recovers the animal position, so index 4 reads animals[2].
            val animal = animals[index / 2]
            SimpleAnimalRow(
                animal = animal,
                onClick = {
                    state.onShowAnimal(animal.id)
                },
            )
        }
    }

}
