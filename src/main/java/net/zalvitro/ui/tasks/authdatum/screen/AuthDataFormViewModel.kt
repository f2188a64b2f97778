/*
 * Loads one stored auth datum by id into a nullable form state, then merges it with the filtered
 * integration status and the certificate presenter's state into a single loading-or-loaded UI
 * state. The init block starts the load, and uiState reports loading until the form arrives.
 * Saving hands the current form to the validation use case, so it needs the load to have finished
 * first. A valid result shows a success message and leaves the screen; anything else shows an
 * error and keeps the form open.
 */
package net.zalvitro.ui.tasks.authdatum.screen

import app.form.nonNullStateRefFlow
import net.zalvitro.snackbar.messageHost
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.resources.authCheckFailedMessage
import net.zalvitro.resources.authCheckSucceededMessage
import net.zalvitro.resources.integrationFallbackName
import net.zalvitro.resources.StringKeys
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.base.uiTextOf
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.snackbar.sendError
import net.zalvitro.snackbar.sendMessage
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.authdatum.AuthDataForm
import net.zalvitro.ui.tasks.authdatum.certificate.AuthDatumPresenter
import net.zalvitro.ui.tasks.authdatum.fromAuthData
import net.zalvitro.ui.tasks.toUiText
import net.zalvitro.auth.validation.AuthValidationUseCase

class AuthDataFormViewModel internal constructor(
    private val context: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val executor: UseCaseLauncher,
    private val repository: AuthDataRepository,
    private val submitter: AuthValidationUseCase,
    private val dataId: String,
    private val task: TaskIntegrationFlows,
    presenter: AuthDatumPresenter,
) : BaseViewModel(), Navigable {

    /**
     * Stays null until the init load completes; the combine below maps null to loading, and
     * saveAndCheck reads it with a non-null assertion.
     */
    private val formState = MutableStateFlow<AuthDataForm?>(null)
    private val statusFlow = task.observeFilteredIntegrations()

    init {
        // Load the stored auth data; leave the screen when it no longer exists.
        scope.launch {
            val original = repository.findById(dataId)
            // A record that no longer exists navigates up straight away, so formState is never set
            // and the state stays at loading.
            if (original == null) {
                navigateBack()
            } else {
                formState.value = original.fromAuthData()
            }
        }
    }

    val uiState: StateFlow<LoadAndBackState<AuthDatumViewState>> = toStateFlow(
        combine(
            formState.nonNullStateRefFlow(),
            statusFlow,
            presenter.stateFlow,
        ) { form, status, certificate ->
            if (form == null) {
                loading()
            } else {
                loaded(
                    AuthDatumViewState(
                        form = form,
                        onSave = { saveAndCheck() },
                        sirImpl = status,
                        certificate = certificate,
                    ),
                    false,
                )
            }
        },
        initial = loading(),
    )

    fun saveAndCheck() {
        // Falls back to a generic name resource when the current integration yields no text, so
        // both result messages always get one argument.
        val integration = task.currentIntegration.toUiText()
            ?: StringKeys.integrationFallbackName.uiTextOf()
        // Params are set on the use case before it is launched, because launchUseCase receives
        // only the use case; dataId is passed as the record to update.
        submitter.setParams(
            AuthValidationUseCase.Params(
                form = formState.value!!,
                toUpdateId = dataId,
            ),
        )
        executor.launchUseCase(submitter) { response ->
            if (response?.isValidAuth == true) {
                context.messageHost().sendMessage(
                    StringKeys.authCheckSucceededMessage.uiTextOf(listOf(integration)),
                )
                navigator.navigateUp()
            } else {
                context.messageHost().sendError(
                    StringKeys.authCheckFailedMessage.uiTextOf(listOf(integration)),
                )
            }
        }
    }

    /**
     * Also called from init when the record is missing, so both paths leave through the same
     * navigator.
     */
    override fun navigateBack() {
        navigator.navigateUp()
    }
}
