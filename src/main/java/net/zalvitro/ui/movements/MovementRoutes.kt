/*
 * Registers the movement feature's navigation destinations on a Compose NavGraphBuilder. Each
 * destination decodes its typed route with toRoute and passes the route's ids, along with
 * uiModule, to its screen. The "apply movement as herd" flow is a nested graph. Its two screens
 * share one ApplyMovementViewModel held by the parent graph's back stack entry, which
 * createApplyMovementViewModel looks up. The animal-selection screen also builds its own state
 * view model from that shared instance, keyed by the herd id taken from its route.
 */
package net.zalvitro.ui.movements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.movements.applymovement.asherdmovement.ApplyMovementAsHerdAnimalSelectionScreen
import net.zalvitro.ui.movements.applymovement.asherdmovement.ApplyMovementAsHerdScreen
import net.zalvitro.ui.movements.applymovement.asherdmovement.ApplyMovementViewModel
import net.zalvitro.ui.movements.applymovement.asherdmovement.buildState
import net.zalvitro.ui.movements.applymovement.assale.ApplyMovementAsSaleScreen
import net.zalvitro.ui.movements.checklist.MovementChecklistScreen
import net.zalvitro.ui.movements.create.CreateMovementScreen
import net.zalvitro.ui.movements.create.MovementAnimalSelectionScreen
import net.zalvitro.ui.movements.list.MovementsListScreen
import net.zalvitro.ui.movements.show.MovementShowScreen
import net.zalvitro.ui.movements.update.UpdateMovementScreen
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.models.Vaca
import net.zalvitro.ui.animal.list.AnimalSelectionListStateImpl
import net.zalvitro.ui.controllers.LoadAndBackState

/**
 * Groups all navigation routes that belong to the movement feature.
 */
fun movementDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    navController: NavController,
) = with(builder) {

    composable<MovementDestinations.AddAnimalsToMovement> { backStackEntry ->
        // The route argument is read, but the screen does not take it.
        val exploitationId = backStackEntry.toRoute<MovementDestinations.AddAnimalsToMovement>().exploitationId
        MovementAnimalSelectionScreen(uiModule = uiModule)
    }

    composable<MovementDestinations.CreateMovementDestination> {
        CreateMovementScreen(uiDiComponent = uiModule)
    }

    // Destination for the "Apply movement as sale" flow.
    composable<MovementDestinations.ApplyMovementAsSaleDestination> { backStackEntry ->
        val route = backStackEntry.toRoute<MovementDestinations.ApplyMovementAsSaleDestination>()
        // The movement id comes from the typed route. The screen receives only that id and
        // uiModule.
        ApplyMovementAsSaleScreen(uiDiComponent = uiModule, movementId = route.movementId)
    }

    // Destination for the "Apply movement as herd" flow.
    navigation<MovementDestinations.ApplyMovementAsHerdDestination>(
        startDestination = MovementDestinations.ApplyMovementAsHerdDestination.HerdSelectionDestination
    ) {
        // This is the nested graph's start destination, so it opens first when the graph is
        // entered. Its view model lives in the parent graph entry, not in this entry.
        composable<MovementDestinations.ApplyMovementAsHerdDestination.HerdSelectionDestination> { backStackEntry ->
            val applyMovementViewModel: ApplyMovementViewModel =
                createApplyMovementViewModel(uiModule, navController, backStackEntry)
            ApplyMovementAsHerdScreen(viewModel = applyMovementViewModel)
        }

        // createApplyMovementViewModel returns the same instance here as in the herd-selection
        // screen because both use the parent entry as the store owner. Selections made in either
        // screen are therefore visible to the other.
        composable<MovementDestinations.ApplyMovementAsHerdDestination.AnimalSelectionDestination> { backStackEntry ->
            val applyMovementViewModel: ApplyMovementViewModel =
                createApplyMovementViewModel(uiModule, navController, backStackEntry)
            val herdId = backStackEntry
                .toRoute<MovementDestinations.ApplyMovementAsHerdDestination.AnimalSelectionDestination>()
                .destinationUuid
            // The store owner here is this destination's own back stack entry. The herd id serves
            // as the key, so each herd id gets a separate view model. The initializer runs only
            // when no view model exists yet for that key. After that, the existing state is
            // returned, even if applyMovementViewModel changes.
            val navigationViewModel: StateViewModel<LoadAndBackState<AnimalSelectionListStateImpl<Vaca>>> = viewModel(
                key = herdId,
                initializer = {
                    applyMovementViewModel.animalSelection(herdId).createScopedState()
                }
            )
            ApplyMovementAsHerdAnimalSelectionScreen(viewModel = navigationViewModel)
        }
    }

    // List
    composable<MovementDestinations.MovementListDestination>(
    ) { backStackEntry ->
        val arguments = backStackEntry.toRoute<MovementDestinations.MovementListDestination>()

        // The initial filter is whatever getInitialFilterEnum derives from the route's arguments.
        MovementsListScreen(
            uiDiComponent = uiModule,
            initialFilter = arguments.getInitialFilterEnum(),
        )
    }

    // Show details
    composable<MovementDestinations.ShowDestination>(
    ) {
        val arguments = it.toRoute<MovementDestinations.ShowDestination>()

        // The route's movementId is passed as the screen's eventGroupId.
        MovementShowScreen(
            uiDiComponent = uiModule,
            eventGroupId = arguments.movementId,
        )
    }

    // Update
    composable<MovementDestinations.Update> {
        val arguments = it.toRoute<MovementDestinations.Update>()

        // The update screen loads its data by the movement id from the route.
        UpdateMovementScreen(
            uiDiComponent = uiModule,
            movementId = arguments.movementId,
        )
    }

    composable<MovementDestinations.ChecklistDestination> {
        val arguments = it.toRoute<MovementDestinations.ChecklistDestination>()

        // The checklist screen is also addressed only by the route's movement id.
        MovementChecklistScreen(
            uiDiComponent = uiModule,
            movementId = arguments.movementId,
        )
    }
}

/**
 * Returns the apply-movement view model scoped to the parent "apply movement as herd" graph entry,
 * so every screen of that flow shares the same instance.
 */
@Composable
fun createApplyMovementViewModel(
    uiModule: UiModule,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
): ApplyMovementViewModel {
    // The lookup is remembered per backStackEntry, so it runs once per child entry rather than on
    // every recomposition. getBackStackEntry throws if the ApplyMovementAsHerdDestination graph is
    // not on the back stack, so this may only be called from screens inside that graph.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry(MovementDestinations.ApplyMovementAsHerdDestination::class)
    }
    // The movement id is read from the parent graph's route, not from the child's route. Both
    // children therefore see the id the flow was opened with.
    val parentArguments = parentEntry.toRoute<MovementDestinations.ApplyMovementAsHerdDestination>()
    // Parent entry provides the movement id for the apply-movement view model.
    val movementId = parentArguments.movementId
    val parentViewModelStoreOwner = parentEntry
    // The first call for the parent entry runs buildState. Later calls, from either child screen,
    // return that instance and ignore the movementId passed. The instance is cleared when the
    // parent graph entry leaves the back stack.
    return viewModel(
        viewModelStoreOwner = parentViewModelStoreOwner,
        initializer = {
            buildState(uiModule, movementId)
        }
    )
}
