/*
 * Combines the user flow with the filtered integration flow into a state flow for the view. Each
 * emitted state carries references to this view model's own methods, so the view triggers actions
 * through the state. A password request goes to the request-password destination when no
 * integration is current; otherwise it goes through an auth check in a coroutine. The demo action
 * navigates to the dashboard. The email action opens a mail link and then queues a snackbar
 * message.
 */
package net.zalvitro.ui.tasks.gtrwelcome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import app.component.AppUiMessageComponent
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Strings
import net.zalvitro.resources.StringKeys
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.resources.toMessage
import net.zalvitro.snackbar.showMessage as show
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.navigateAfterAuthCheck
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.usecases.export.UriHandlerManager
import net.zalvitro.resources.SEND_EMAIL

class GtrWelcomeViewModel(
    private val authDatum: AuthDataAction,
    private val navigationQueue: NavigationEventQueue,
    private val useCaseLauncher: UseCaseLauncher,
    private val messageQueue: MessageQueue,
    private val uriHandlerManager: UriHandlerManager,
    private val userRepository: UserRepository,
    private val tasksStateUseCase: TaskIntegrationFlows,
    private val database: AuthDataDao
): BaseViewModel(),Navigable by navigationQueue {
    private val tasksState: Flow<SirImpl?> = tasksStateUseCase.observeFilteredIntegrations()

    /**
     * combine emits only after both flows have emitted once, and again on each later emission from
     * either; until then collectors see emptyState(). The user flow must emit a non-null user,
     * since user!! throws on null.
     */
    val state =  combine(
        userRepository.userFlow,
        tasksState

    ) { user, tasksStateResponse ->
        val newState = GtrWelcomeState(
            isDemo = user!!.isValidAccount,
            requestGtrPassword = ::requestGtrPassword,
            sendEmail = ::sendEmail,
            onContinueDemo = ::continueDemo,
            sirImpl = tasksStateResponse
        )
        loaded(newState, false)
    }.toStateFlow(
        initial = emptyState()
    )


    fun requestGtrPassword(){
        // The branch reads currentIntegration at call time, not the sirImpl carried in the state.
        if(tasksStateUseCase.currentIntegration == null){
            navigationQueue.navigateWith(
                TasksDestinations.GtrRequestPasswordGroupDestination(
                    authDatum
                )
            )
        }else{
            // Runs inside scope.launch, so the auth-checked navigation happens after
            // requestGtrPassword has returned.
            scope.launch {
                navigateAfterAuthCheck(
                    navigator = navigationQueue,
                    authDataDao = database,
                    action = authDatum
                )
            }
        }
    }

    fun continueDemo(){
        navigationQueue.navigateWith(TasksDestinations.DashBoardDestination)
    }

    fun sendEmail(){
        // The message is queued only if openUri returns normally, and it is shown from a coroutine
        // after that.
        uriHandlerManager.requireUriHandler().openUri("mailto:gtr.darp@gencat.cat")
        scope.launch {
            AppUiMessageComponent.box(messageQueue)
                .show(Strings.get(StringKeys.SEND_EMAIL).toMessage())
        }
    }

    override fun navigateBack() {
        navigationQueue.navigateBack()
    }

}
