/*
 * Loads an association's members and exposes screen state with that list narrowed by a search
 * query. The members flow and the query flow are combined, so a change to either rebuilds the
 * state. Selecting a member opens that member's validation destination.
 */
package net.zalvitro.ui.associationportal.validateanimals

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.client.callRpcResult
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class ValidateUserAnimalsViewModel(
    private val associationId: String,
    private val repository: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    useCaseLauncher: UseCaseLauncher
) : BaseViewModel(), Navigable by navigator {

    /**
     * Sorts by last name, ignoring case; sortedBy puts members with a null last name first.
     */
    private val membersFlow = ReloadingStateHolder(useCaseLauncher) {
        callRpcResult {
            repository.getMembers(associationId)
                .sortedBy { it.lastName?.lowercase() }
        }
    }
    /**
     * Starts empty, so the first combined state shows the whole list.
     */
    private val searchQueryState = MutableStateFlow("")

    val state = combine(membersFlow.contentFlow, searchQueryState) { rawState, query ->
        // Only loaded members are filtered, by full name or e-mail
        val filtered = if (query.isBlank()) {
            // A blank query, even one made only of spaces, leaves the load state as it is.
            rawState
        } else if (rawState is UiRequest.Success) {
            val result = rawState.value.data
            val filteredResult = if (result is LoadResult.Success) {
                LoadResult.Success(
                    result.data.filter { member ->
                        val fullName = listOfNotNull(member.firstName, member.lastName).joinToString(" ")
                        // A member with only a last name is matched on that name alone, because
                        // listOfNotNull drops the missing first name before the join.
                        fullName.contains(query, ignoreCase = true) || member.email.contains(query, ignoreCase = true)
                    }
                )
            } else {
                // A result that is not a success passes through without filtering.
                rawState.value.data
            }
            // Keeps the reload action and the staleness so that only the list changes.
            UiRequest.Success(NetworkResultState(filteredResult, rawState.value.onReload), rawState.stale)
        } else {
            rawState
        }

        // Search edits write to the query flow, which makes combine emit a new state.
        ValidateUserAnimalsConfigScreenState(
            membersLoadState = filtered,
            searchQuery = query,
            onSearchChanged = { searchQueryState.value = it },
            onBack = ::navigateUp,
            onMemberClick = ::onMemberClick
        )
    }.toStateFlow(
        ValidateUserAnimalsConfigScreenState(
            membersLoadState = UiRequest.Empty,
            searchQuery = "",
            onSearchChanged = {},
            onBack = ::navigateUp,
            onMemberClick = ::onMemberClick
        )
    )

    private fun onMemberClick(member: MemberRpc) {
        // The name becomes null when both parts are missing or blank; for example, first name "A"
        // with no last name gives "A".
        val fullName = listOfNotNull(member.firstName, member.lastName).joinToString(" ").takeIf { it.isNotBlank() }
        navigator.navigate(AssociationPortalDestinations.ValidateUser(associationId, member.id, fullName))
    }

}
