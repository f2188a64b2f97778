/*
 * Runs the startup status check behind the splash screen and turns its result into navigation and
 * messages. startSync hands the status machine a holder bound to uiState, launches the use case,
 * and then either routes at once, sets the retry flag, or parks the status in pendingEffect while
 * the recommended-update dialog is shown. Either dialog choice ends in applyPendingEffect, so
 * routing goes on after the update or after it is postponed. The state property merges the status,
 * the retry flag and the dialog into one SplashScreenState for the screen.
 */
package net.zalvitro.ui.splash

import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavOptionsBuilder
import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.zalvitro.RetentionPolicy
import net.zalvitro.data.settings.AppVersionSettings
import net.zalvitro.repository.UserRepository
import net.zalvitro.resources.Res2
import net.zalvitro.resources.event
import net.zalvitro.resources.string
import net.zalvitro.resources.subscription_ending_soon
import net.zalvitro.ui.messages.sendResource
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.messages.sendText
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.updateapp.UpdateAction
import net.zalvitro.ui.user.UserDestinations
import net.zalvitro.usecases.export.UriHandlerManager

class StartupViewModel(
    val navigator: NavigationEventQueue,
    val messages: MessageQueue,
    val uriProvider: UriHandlerManager,
    private val taskRunner: TaskLauncher,
    private val syncUseCase: UseCaseLauncher,
    private val stateMachine: AppStatusViewModel,
    private val settingsStore: SyncManager2,
    private val userRepository: UserRepository,
    private val lastSyncStore: AppVersionSettings,
    private val dataRepository: UpdateAction,
) : BaseViewModel() {
    /**
     * Lazy, so requireUriHandler is only called on first access and not when the model is built.
     */
    val uriHandler: UriHandler by lazy { uriProvider.requireUriHandler() }

    /**
     * Stays null until the holder made in startSync reports a job status.
     */
    val uiState = MutableStateFlow<JobStatus?>(null)
    /**
     * Set to true when a run ends with no result or a failure, and cleared at the start of every
     * run; the screen reads it as canRetry.
     */
    val retrying = MutableStateFlow<Boolean>(false)
    /**
     * Holds the status while the update dialog is open; applyPendingEffect reads it once and
     * clears it.
     */
    private var pendingEffect: AppStatusViewModel.AppStatus? = null

    /**
     * Confirming runs the update and dismissing records a postponement; both end by applying the
     * parked status.
     */
    private val actions =
        ConfirmDialogController(onConfirmationRequest = {
            runSync()
            true
        }, onDismissRequest = {
            markSynced()
            true
        })

    init {
        startSync()
    }

    /**
     * Starts with no status and no retry; after that, a change in any of the three flows builds a
     * new state.
     */
    val state = toStateFlow(
        initial = SplashScreenState(
            jobStatus = null,
            canRetry = false,
            onRetry = ::retry,
            recommendedUpdateDialog = actions.value,
        ),
        flow = combine(uiState, retrying, actions.flow) { status, retrying, dialog ->
            SplashScreenState(status, retrying, onRetry = { retry() }, dialog)
        },
    )

    fun retry() {
        startSync()
    }

    fun navigate(destination: Destination) {
        navigator.navigate(destination)
    }

    private fun startSync() {
        this.retrying.value = false

        // Parameters are set before launching, so each run, retries included, reports into uiState
        // through a fresh holder.
        stateMachine.withValue(AppStatusViewModel.Params(createStatusHolder(uiState)))
        taskRunner.launch {
            val result = syncUseCase.runUseCase(stateMachine)
            // A null result counts as a failure, so it also enables retry.
            if (result != null && result.isSuccess) {
                val status = result.getOrThrow()
                if (status.recommendUpdate) {
                    pendingEffect = status.appStatus
                    actions.show()
                } else {
                    handleEffect(status.appStatus)
                }
            } else {
                retrying.value = true
            }
        }
    }

    private fun runSync() {
        // The finally block applies the parked status even if update throws, so the user is still
        // routed away from the splash screen.
        scope.launch {
            try {
                dataRepository.update(messages)
            } finally {
                applyPendingEffect()
            }
        }
    }

    private fun markSynced() {
        // Records when the update was put off; applyPendingEffect then routes as if no update had
        // been recommended.
        lastSyncStore.setPostponedAt(Clock.System.now())
        applyPendingEffect()
    }

    private fun applyPendingEffect() {
        pendingEffect?.let { handleEffect(it) }
        // Clearing after use means a later dialog callback finds nothing and does not navigate a
        // second time.
        pendingEffect = null
    }

    private fun handleEffect(effect: AppStatusViewModel.AppStatus) {
        when (effect) {
            AppStatusViewModel.AppStatus.DEMO_EXPIRED -> {
                navigate(Destination.DemoExpiredDestination)
            }

            AppStatusViewModel.AppStatus.IMPORT_NOT_FINISHED -> {
                // Two navigations in a row leave the create-import screen above the import start
                // screen.
                navigate(ImportDestinations.StartDestination)
                navigator.navigateWith(ImportDestinations.CreateImportDestination)
            }

            AppStatusViewModel.AppStatus.STATUS_NO_IMPORT -> {
                navigate(ImportDestinations.StartDestination)
            }

            AppStatusViewModel.AppStatus.STATUS_INVALID_APK -> {
                navigate(Destination.MustUpdateAppDestination)
            }

            AppStatusViewModel.AppStatus.STATUS_NOT_CONFIG -> {
                this.navigate(Destination.ConfigureFarmSettings())
            }

            AppStatusViewModel.AppStatus.STATUS_NOT_LOGGED -> {
                navigate(Destination.AuthGraph)
            }

            AppStatusViewModel.AppStatus.STATUS_OK -> {
                navigate(Destination.HomeGraph)

                // The warning is only sent when a user exists and their remaining time is under
                // the retention period.
                val currentUser = userRepository.getCurrentUser()
                if (currentUser != null && currentUser.remainingDuration < RetentionPolicy.retention) {
                    messages.sendResource(Res2.StringKeys.subscription_ending_soon)
                }
            }

            is AppStatusViewModel.AppStatus.STATUS_OK_DEMO_EXPIRING -> {
                navigate(Destination.HomeGraph)

                // The days left are passed as a text argument to the string resource.
                messages.sendText(
                    message = uiText(
                        Res2.StringKeys.string,
                        listOf(uiText(effect.daysLeft.toString()))
                    )
                )
            }

            AppStatusViewModel.AppStatus.SUBSCRIPTION_FINISHED -> {
                this.navigate(UserDestinations.SubscriptionStatus)
            }

            is AppStatusViewModel.AppStatus.STATUS_SYSTEM_BLOCKING_MESSAGE -> {
                this.navigate(
                    Destination.SystemBlockingMessageDestination(effect.message.link)
                )
            }

            AppStatusViewModel.AppStatus.STATUS_COUNTRY_NOT_CONFIGURED -> {
                this.navigate(UserDestinations.UpdateCountry)
            }
        }
    }


    /**
     * Pops the back stack down to the splash screen and removes that entry too.
     */
    private fun NavOptionsBuilder.configurePopUp() {
        popUpTo(Destination.SplashScreen) { inclusive = true }
    }
}
