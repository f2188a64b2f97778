/*
 * Provides a composable lambda that draws the member-validation config screen from state built
 * inline: an empty member list reported as a successful load, an empty search query, and callbacks
 * that route to private functions with empty bodies.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.runtime.Composable
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState

object ValidateUserAnimalsConfigScreenComposables {
    /**
     * Held as a value so the screen can be passed around as a composable lambda, and each call
     * runs Content, which rebuilds the state on every recomposition.
     */
    val validateUserAnimalsConfigScreenLambda: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        val loadResult = LoadResult.Success(emptyList<MemberRpc>())
        // Pairs the successful result with onDismiss as its callback, then toSuccess turns it into
        // the load state type the screen state expects.
        val uiRequest =
            NetworkResultState(loadResult, ::onDismiss)
                .toSuccess(false)
        ValidateUserAnimalsConfigScreenContent(
            ValidateUserAnimalsConfigScreenState(
                membersLoadState = uiRequest,
                searchQuery = "",
                onSearchChanged = { onSearchTextChanged(it) },
                onBack = { onBack() },
                onMemberClick = { onMemberSelected(it) }
            )
        )
    }

    private fun onDismiss() {}

    private fun onSearchTextChanged(newText: String) {}

    private fun onBack() {}

    private fun onMemberSelected(member: MemberRpc) {}
}
