/*
 * View model for the screen shown after auth data is validated. It maps the filtered integrations
 * from TaskIntegrationFlows into LoadAndBackState view states, and each state carries
 * onContinueClicked as its continue callback. The continue action is routed by the AuthDataAction
 * fixed at construction. Navigation events go to the NavigationEventQueue, which also supplies
 * Navigable by delegation.
 */
package net.zalvitro.ui.tasks.authdatum.onauthdatumvalidated

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.ui.tasks.TasksDestinations
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

class RootCertificateViewModel internal constructor(
    private val nextStep: AuthDataAction,
    private val certificateInstaller: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val dataSource: TaskIntegrationFlows
) : BaseViewModel(), Navigable by navigator {

    /**
     * Holds emptyState() until the source flow emits its first integration.
     */
    private val viewState: StateFlow<LoadAndBackState<AuthDatumValidatedState>> =
        MappedViewStateFlow(dataSource.observeFilteredIntegrations())
            .toStateFlow(emptyState())

    // Maps every integration emitted by the source flow to a wrapped view state.
    private inner class MappedViewStateFlow(
        private val flow: Flow<SirImpl?>
    ) : Flow<LoadAndBackState<AuthDatumValidatedState>> {

        private inner class MappedViewStateCollector(
            private val collector: FlowCollector<LoadAndBackState<AuthDatumValidatedState>>
        ) : FlowCollector<SirImpl?> {

            /**
             * Each value, null included, becomes a fresh state that holds nextStep and this view
             * model's onContinueClicked, wrapped by provideOr(false).
             */
            override suspend fun emit(value: SirImpl?) {
                val state = AuthDatumValidatedState(
                        onAuthenticationSuccessStep = nextStep,
                        sirImpl = value,
                        onContinue = ::onContinueClicked
                ).provideOr(false)

                collector.emit(state)
            }
        }


        override suspend fun collect(collector: FlowCollector<LoadAndBackState<AuthDatumValidatedState>>) {
            // Every collection of this flow starts its own collection of the source flow and feeds
            // it through a new mapping collector.
            flow.collect(MappedViewStateCollector(collector))
        }

    }

    private fun configurePopUp(builder: NavOptionsBuilder) {
        builder.apply {
            // Inclusive popUpTo also removes HomeGraph itself, so nothing below the dashboard
            // stays on the back stack.
            popUpTo(Destination.HomeGraph) {
                setInclusiveTrue(this)
            }
        }
    }

    private fun setInclusiveTrue(builder: PopUpToBuilder) {
        builder.apply {
            inclusive = true
        }
    }

    fun onContinueClicked() {

        // COMPARE_ANIMALS queues two events in order: first the dashboard with the stack cleared,
        // then compare animals on top, so going back from compare animals lands on the dashboard.
        when(nextStep) {
            AuthDataAction.NONE -> navigateBack()
            AuthDataAction.COMPARE_ANIMALS -> {
                navigator.navigateWith(
                    destination = TasksDestinations.DashBoardDestination,
                    block = ::configurePopUp
                )
                navigator.navigateWith(
                    destination = TasksDestinations.CompareAnimalsDestination
                )
            }
            AuthDataAction.IMPORT -> {
                navigator.navigateWith(ImportDestinations.GtrImportStartDestination)
            }
        }

    }

    fun getViewState(): StateFlow<LoadAndBackState<AuthDatumValidatedState>> {
        return viewState
    }
}
