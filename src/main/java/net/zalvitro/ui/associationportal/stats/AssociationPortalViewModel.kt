/*
 * Exposes one association's stats dashboard as a state flow. A reloading holder runs an RPC fetch
 * of the dashboard for the fixed association id. Each request it emits is wrapped with a
 * navigate-up action, and the result is held as a state flow that starts from the empty state. Up
 * navigation goes to the shared navigation queue, and that same handler is given to every wrapped
 * state.
 */
package net.zalvitro.ui.associationportal.stats

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.client.rpcCall
import net.zalvitro.rpc.v2.AssociationPortalRpcService.DashboardData
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.NetworkResultState
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

/** View model for the association portal stats dashboard. */
class AssociationPortalViewModel(
    private val associationId: String,
    private val repository: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    scope: UseCaseLauncher,
) : BaseViewModel(), Navigable {

    /**
     * The fetch is passed to the holder as a lambda, so the holder decides when and how often the
     * RPC runs.
     */
    private val dashboardResource = ReloadingStateHolder(scope) {
        rpcCall { repository.getDashboard(associationId) }
    }

    /**
     * The flow starts from emptyState(), so collectors have a value before the first fetch result
     * arrives.
     */
    val dashboardState: StateFlow<LoadAndBackState<NetworkResultState<DashboardData>>> =
        dashboardResource.contentFlow
            .map { executeRetry(it) }
            .toStateFlow(emptyState())

    override fun navigateUp() {
        navigator.navigateUp()
    }

    private fun <T> execute(request: UiRequest<out T>): LoadAndBackState<T> = LoadAndBackStates.fromState(request, ::navigateUp)
    private fun <T> executeRetry(request: UiRequest<out T>): LoadAndBackState<T> = LoadAndBackStates.wrapState(request, ::navigateUp)
    private fun <T> wrapValue(value: T, isError: Boolean) = value.provideOr(isError)
    override fun <T> emptyState(): LoadAndBackState<T> = provideNull()
}
