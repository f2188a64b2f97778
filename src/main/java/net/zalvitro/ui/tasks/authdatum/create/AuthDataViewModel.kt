/*
 * Builds the state for the authentication-data screen from a form, the filtered integrations and
 * the presenter's state. On save it runs the validation use case, then shows a message and
 * navigates according to the import mode. Until the init coroutine creates the form, the UI state
 * stays at the null-state value and saving only shows an error.
 */
package net.zalvitro.ui.tasks.authdatum.create

import app.form.nonNullStateRefFlow
import net.zalvitro.snackbar.messageSink
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.zalvitro.auth.validation.AuthValidationUseCase
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictAnimalText
import net.zalvitro.resources.conflictText
import net.zalvitro.resources.conflictTextWithArgs
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.snackbar.showError
import net.zalvitro.snackbar.sendSuccess as showSuccess
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.AuthDataForm
import net.zalvitro.ui.tasks.authdatum.certificate.AuthDatumPresenter
import net.zalvitro.ui.tasks.authdatum.screen.AuthDatumViewState
import net.zalvitro.ui.tasks.toUiText

internal class AuthDataViewModel(
  private val context: MessageQueue,
  private val navigator: NavigationEventQueue,
  private val launcher: UseCaseLauncher,
  private val validationEvent: AuthValidationUseCase,
  private val importMode: AuthDataAction,
  private val repository: TaskIntegrationFlows,
  private val dataSource: AuthDatumPresenter,
) : BaseViewModel(), Navigable {

  private val formState = MutableStateFlow<AuthDataForm?>(null)

  init {
    // Only the first emission of the task types is used, so later changes do not rebuild the form.
    // A null first value throws instead of leaving the form empty.
    scope.launch {
      formState.value =
        AuthDataForm(repository.observeTaskTypes().first() ?: error("No SIR available"))
    }
  }

  private val authFlow = repository.observeFilteredIntegrations()
  /**
   * Emits a new state whenever any of the three flows changes. It starts from the null-state value
   * so collectors have something before all three flows have emitted.
   */
  val uiState: StateFlow<LoadAndBackState<AuthDatumViewState>> =
    combine(formState.nonNullStateRefFlow(), authFlow, dataSource.stateFlow) { formData, sir, state ->
      if (formData == null) provideNull()
      else loaded(
        AuthDatumViewState(
          formData, ::saveAndCheck, sir, state
        ),
        false
      )
    }
      .toStateFlow(
        initial = provideNull()
      )

  fun saveAndCheck() {
    val form = formState.value
    if (form == null) {
      context.messageSink().showError(Res.string.conflictText.uiText())
      return
    }
    // The integration label is read once here, before the use case is launched, so the success and
    // failure messages name the same integration.
    val integrationText = repository.currentIntegration.toUiText()
    validationEvent.withValue(AuthValidationUseCase.Params(form))
    launcher.launchUseCase(
      validationEvent
    ) {
      // A null result counts as a failure just like an invalid one, since only an explicit true
      // shows success.
      if (it?.isValidAuth == true) {
        context.messageSink().showSuccess(Res.string.conflictTextWithArgs.uiText(listOf(integrationText)))
        when (importMode) {
          AuthDataAction.IMPORT, AuthDataAction.COMPARE_ANIMALS -> navigator.navigateWith(
            TasksDestinations.AuthenticationValidatedDestination(importMode)
          ) {
            // Removes the add-authentication entry for the same mode from the back stack, so going
            // back from the validated screen does not return to this form.
            popUpTo(TasksDestinations.AddAuthentication(importMode)) { inclusive = true }
          }
          AuthDataAction.NONE -> navigator.navigateUp()
        }

      } else context.messageSink().showError(Res.string.conflictAnimalText.uiText(listOf(integrationText)))
    }
  }

  override fun goBack() {
    navigator.navigateUp()
  }

}
