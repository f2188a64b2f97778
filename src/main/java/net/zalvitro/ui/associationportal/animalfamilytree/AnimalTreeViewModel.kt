/*
 * Loads an animal family tree for one association and user over RPC and exposes it as a reloadable
 * UI state, together with a display depth the user can change. The loader's request flow and the
 * depth flow are combined, so a new load result or a depth change each rebuild the
 * FamilyTreeState. The callbacks placed in that state lead back into this view model to navigate
 * or to change the depth.
 */
package net.zalvitro.ui.associationportal.animalfamilytree

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.client.rpcCall
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.animal.familytree.AnimalSource
import net.zalvitro.ui.animal.familytree.AnimalTreeNode
import net.zalvitro.ui.animal.familytree.FamilyTreeState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState
import net.zalvitro.ui.networkresult.ReloadingStateHolder

class AnimalTreeViewModel(
    private val associationId: String,
    private val userId: String,
    private val portalRepository: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    scope: UseCaseLauncher
) : BaseViewModel(), Navigable by navigator {
    /**
     * The RPC runs on the given scope, and its progress and result reach uiState only through
     * contentFlow.
     */
    private val treeLoader = ReloadingStateHolder(scope) {
        rpcCall { portalRepository.getAnimalTree(associationId, userId) }
    }

    /**
     * Depth starts at 4, and every write here makes combine emit a freshly built state.
     */
    private val depthFlow = MutableStateFlow(4)

    // Only a finished request is mapped to a tree; anything else is shown as loading.
    val uiState: StateFlow<LoadAndBackState<NetworkResultState<FamilyTreeState>>> = combine(treeLoader.contentFlow, depthFlow) { request, depth ->
        val mapped = if (request is UiRequest.Success) {
            // A finished request carries both the load result and a reload callback; the callback
            // is passed on unchanged, so a failure can still be retried from the screen.
            val (data, onReload) = request.value
            val familyTreeData = when (data) {
                is LoadResult.Success -> LoadResult.Success(
                    FamilyTreeState(
                        root = data.value.toTreeNode(),
                        isEditing = false,
                        maxDepth = depth,
                        onToggleEditing = {},
                        onShowEntity = ::onShowEntity,
                        onAddParent = { _, _ -> },
                        onIncreaseDepth = ::onIncreaseDepth,
                        onDecreaseDepth = ::onDecreaseDepth,
                    )
                )
                is LoadResult.Failure -> data
            }
            UiRequest.Success(NetworkResultState(familyTreeData, onReload))
        } else {
            UiRequest.Loading
        }
        provide(mapped)
    }.toStateFlow(provideNull())

    /**
     * Converts the RPC tree recursively; a missing mother or father stays null, which ends the
     * recursion at that branch.
     */
    private fun AssociationPortalRpcService.AnimalTreeNodeRpc.toTreeNode(): AnimalTreeNode {
        return AnimalTreeNode(
            entity = AnimalSource.RemoteSource(this.animal),
            mother = this.mother?.toTreeNode(),
            father = this.father?.toTreeNode()
        )
    }

    fun onShowEntity(entity: AnimalSource) {
        // The entity's label is used as the animal id for the destination.
        navigator.navigate(AssociationPortalDestinations.AnimalShow(
            associationId = associationId,
            animalId = entity.label,
        ))
    }

    fun onIncreaseDepth() { depthFlow.value = depthFlow.value + 1 }
    /**
     * The depth never drops below 1: at 1 a decrease does nothing, so starting from 4, three
     * decreases reach the floor.
     */
    fun onDecreaseDepth() { if (depthFlow.value > 1) depthFlow.value = depthFlow.value - 1 }
}
