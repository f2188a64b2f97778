/*
 * Builds the create-movement screen in Compose. The entry composable gets a MovementEditViewModel
 * through viewModel, collects its state with lifecycle awareness, and passes the current
 * LoadAndBackState to a second overload. That overload hands layout to LoadWithBackStateScreens,
 * supplying the title, the list rows built by addMovementItems, and shared action and body
 * lambdas. The preview builds a CreateMovementState from zero counts and empty lists, routes its
 * callbacks to local handlers, and renders it through the same overload inside HerdHostPreview.
 */
package net.zalvitro.ui.movements.create

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.design.components.HerdHostPreview
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.createMovementTitle
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun CreateMovementScreen(uiDiComponent: UiModule) {
  // The factory lambda runs only when the current ViewModelStore holds no MovementEditViewModel
  // yet, so the view model survives recomposition. The CreationExtras receiver is passed on as
  // this.
  val moveEditViewModel = viewModel<MovementEditViewModel> {
    createViewModel(uiDiComponent, this)
  }
  // Reading the value during composition subscribes this composable, so each state emitted while
  // the lifecycle is at least STARTED recomposes the screen.
  val loadingState = moveEditViewModel.state().collectAsStateWithLifecycle().unwrapLoadingState()
  CreateMovementScreen(loadingState = loadingState)
}

private fun createViewModel(
  uiDiComponent: UiModule,
  extras: CreationExtras
): MovementEditViewModel {
  return toMovementState(
    uiDiComponent
  )
}

@Composable
fun CreateMovementScreen(
  loadingState: LoadAndBackState<CreateMovementState>
) {
  // Title, list rows and body are given as functions of the loaded state. addMovementItems is
  // passed by reference and receives the lazy list scope together with that state.
  LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
    loadState = loadingState,
    topBarTitle = { state -> CreateMovementContent(state) },
    topBarActions = CreateMovementScreenSingletons.rowContentLambda,
    listItems = ::addMovementItems,
    body = CreateMovementScreenSingletons.columnContentLambda
  )
}

private fun State<LoadAndBackState<CreateMovementState>>.unwrapLoadingState(): LoadAndBackState<CreateMovementState> {
  return value
}

@Composable
private fun CreateMovementContent(state: CreateMovementState): String {
  // The title is the same string resource whatever the state holds.
  return stringResource(Res.string.createMovementTitle)
}

private fun addMovementItems(
  scope: LazyListScope,
  state: CreateMovementState
) {
  val list = state.animals
  // Rows are separated by the design-system divider rather than the Material one
  val useListDivider = true
  // Animals and dividers share one index space. For 3 animals, 3 * 2 - 1 = 5 slots give animal,
  // divider, animal, divider, animal. An empty list gives -1, which is why the count goes through
  // RangeUtils.atLeast with 0.
  scope.items(
    count = RangeUtils.atLeast(list.size * 2 - 1, 0),
    key = null,
    itemContent = { i: Int ->
      // Odd positions are dividers, even positions are the animals
      if (i % 2 != 0) {
        if (useListDivider) {
          ListDivider()
        } else {
          HorizontalDivider()
        }
      } else {
        // Even slots map back to animals by halving, so slot 4 shows animal 2. The last slot, 2n -
        // 2, stays in range.
        val item = list[i / 2]
        AnimalRow(item.toAnimalDetail())
      }
    }
  )
}

private fun onBackClicked() {
}

private fun onSaveClicked() {
}

private fun onCancelClicked() {
}

private fun onDismissed() {
}

private fun onDateSelected(instant: Instant) {
}

private fun onTextChanged(text: String) {
}

@Composable
@Preview
fun CreateMovementScreenPreview() {
  val cattleCount = GroupedCattleCount(
    total = 0,
    cows = 0,
    bulls = 0,
    calfs = 0,
    weaned = 0,
    feeder = 0,
    replacement = 0
  )
  val species = Species.Vacuno
  // Zero counts and an empty animal list mean the preview shows no animal rows. The same count
  // object fills both animalResume and selectableAnimals.
  CreateMovementState(
    species = species,
    movementFormData = SampleData.SAMPLE.withClickHandler(MovementFormData()),
    animals = emptyList(),
    animalResume = cattleCount,
    exploitationWithAnimals = listOf(),
    originExploitationState = SelectInputState(),
    destinationExploitationState = SelectInputState(),
    confirmCancelDialogState = ConfirmationDialogState(),
    updateMovedAnimals = { onBackClicked() },
    onCreateMovement = { onSaveClicked() },
    onCancel = { onCancelClicked() },
    onChangeDepartureDate = { instant: Instant -> onDateSelected(instant) },
    selectableAnimals = cattleCount,
    onChangeOriginExploitation = { text: String? -> onTextChanged(text.orEmpty()) },
    SirImpl.GTR
  ).let {
    HerdHostPreview {
      MovementPreviewContent(
        state = it
      )
    }
  }
}

@Composable
private fun MovementPreviewContent(state: CreateMovementState) {
  // Wraps the state as already loaded and not refreshing, with onDismissed as the second argument.
  CreateMovementScreen(
    loadingState = LoadAndBackStates.fromValue(
      value = state,
      { onDismissed() },
      isRefreshing = false
    )
  )
}
