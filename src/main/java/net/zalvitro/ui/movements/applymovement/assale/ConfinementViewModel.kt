/*
 * Shows the animals from every event group tied to one movement id and lets the user apply that
 * movement or cancel. Room rows and the confirm dialog's state are combined into a single screen
 * state, which carries this class's methods as callbacks. Applying runs the use case inside the
 * task launcher; only a successful result pops this screen and opens the first returned event
 * group. Back and cancel both go through the confirm dialog, and only a confirmed cancel navigates
 * up.
 */
package net.zalvitro.ui.movements.applymovement.assale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import app.component.AppJobProgressComponent
import app.component.launchWith
import net.zalvitro.data.room.MovementDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.eventgroups.EventGroupDestinations
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class ConfinementViewModel(
  private val movementId: String,
  private val jobProgressComponent: AppJobProgressComponent,
  private val navigator: NavigationEventQueue,
  private val taskLauncher: TaskLauncher,
  private val progressLauncher: UseCaseLauncher,
  private val movementStore: MovementDao,
  private val useCaseAction: ApplyMovementAsSaleUseCase,

  ) : BaseViewModel(), Navigable {

  private val movements: Flow<List<EventGroupWithDetails>> =
    movementStore.observeEventGroupsByMovement(movementId)

  /**
   * Confirming the dialog calls cancelConfined, so leaving the screen takes two steps: show the
   * dialog, then confirm.
   */
  private val confirmState: ConfirmDialogController =
    ConfirmDialogController(this::cancelConfined)

  // Rebuilds the screen state whenever the movement's animals or the dialog state change
  val state: StateFlow<LoadAndBackState<ApplyMovementAsSaleState>> =
    combine(movements, confirmState.flow) { eventGroupsWithDetails, dialogState ->
      val listOfMovements = eventGroupsWithDetails.flatMap { it.vacas }
      // Animals from all groups are flattened into one list, so two groups of 3 and 2 animals give
      // 5.
      wrapValue(
        ApplyMovementAsSaleState(
          animals = listOfMovements,
          groupedCattleCount = GroupedCattleCount(listOfMovements),
          confirmCancelDialogState = dialogState,
          species = listOfMovements.first().species,
          onApplyMovement = this::applyMovement,
          onCancel = this::cancel,
          onShowAnimal = this::showAnimal,
        )
      )
    }.toStateFlow(navigationState)


  fun showAnimal(id: String) {
    navigator.navigateWith(AnimalDestinations.AnimalShowScreen(id))
  }


  fun applyMovement() {
    taskLauncher.launchWith {
      val params = ApplyMovementAsSaleUseCase.MovementParams(movementId)
      // The params must be set on the shared use case instance before runUseCase reads them.
      useCaseAction.setParams(params)
      val confinement = progressLauncher.runUseCase(useCaseAction)

      // A null result or a failed one leaves the user on this screen.
      if (confinement?.isSuccess == true) {
        // Popping first means back from the event group screen skips this one.
        navigator.navigateUp()
        navigator.navigateWith(EventGroupDestinations.Show(confinement.getOrThrow().first()))
      }
    }
  }

  fun cancel() {
    confirmState.show()
  }

  fun cancelConfined(): Boolean {
    navigator.navigateUp()
    return true
  }

  /**
   * Back is routed through the dialog rather than leaving at once.
   */
  override fun onBackPressed() {
    cancel()
  }
}
