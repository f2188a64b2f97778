/*
 * Holds what the member list screen draws: the member load state, the current search text, and the
 * callbacks for search edits, back navigation and member selection.
 */
package net.zalvitro.ui.associationportal.validateanimals

import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.NetworkResultState

data class ValidateUserAnimalsConfigScreenState(
    val membersLoadState: UiRequest<NetworkResultState<List<MemberRpc>>>,
    val searchQuery: String,
    val onSearchChanged: (String) -> Unit,
    val onBack: () -> Unit,
    val onMemberClick: (MemberRpc) -> Unit
)
