/*
 * Provides fixed composable lambdas for the association portal's animal family tree screen, plus a
 * preview that renders that screen with sample data. The padded lambda hands its network result to
 * NetworkResultComposable, whose content lambda passes the FamilyTreeState and padding on to the
 * screen body. The preview wraps a sample state in a successful LoadResult, a NetworkResultState
 * and LoadAndBackStates, with every callback a no-op.
 */
package net.zalvitro.ui.associationportal.animalfamilytree

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.Gender
import net.zalvitro.ui.animal.familytree.AnimalSource
import net.zalvitro.ui.animal.familytree.FamilyTreeState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultComposable
import net.zalvitro.ui.networkresult.NetworkResultState

internal object AnimalFamilyTreeScreenSingletons {
    /**
     * Forwards both arguments unchanged, so callers get the result-handling wrapper without
     * writing it themselves.
     */
    val paddedScreenLambda:
        @Composable
        (paddingValues: PaddingValues, networkResult: NetworkResultState<FamilyTreeState>) -> Unit =
        { paddingValues, networkResult ->
            ScreenWithPadding(
                paddingValues = paddingValues,
                networkResult = networkResult
            )
        }

    val screenPreviewLambda: @Composable
        () -> Unit = {
        AnimalFamilyTreeScreenPreview()
    }

    @Composable
    private fun ScreenWithPadding(
        paddingValues: PaddingValues,
        networkResult: NetworkResultState<FamilyTreeState>,
    ) {
        NetworkResultComposable(networkResult) { state ->
            StateContent(paddingValues, state)
        }
    }

    @Composable
    private fun StateContent(paddingValues: PaddingValues, state: FamilyTreeState) {
        AssociationPortalAnimalFamilyTreeScreenBody(state = state, padding = paddingValues)
    }

    @Composable
    fun AnimalFamilyTreeScreenPreview() {
        val sampleTree = buildSampleTree()
        // The arguments are positional, so their order must match FamilyTreeState's constructor;
        // the flag and 8 are fixed preview values.
        val state = FamilyTreeState(
            sampleTree,
            false,
            8,
            ::ignoreClick,
            ::handleNode,
            ::handleSelection,
            ::ignoreExpand,
            ::ignoreDismiss
        )

        // The state starts as an already successful result, so no loading step is simulated.
        val success = LoadResult.Success(state)
        val loadState = NetworkResultState(success, ::ignoreSelect)

        // The preview builds the full content composable through LoadAndBackStates, not through
        // paddedScreenLambda.
        AssociationPortalAnimalFamilyTreeScreenContent(
            loadState = LoadAndBackStates.fromValue(
                loadState,
                ::ignoreRefresh,
                false
            )
        )
    }

    /**
     * These empty handlers satisfy the callback parameters, so interactions in the preview do
     * nothing.
     */
    private fun ignoreClick() { /* no-op for preview */
    }

    private fun handleNode(node: AnimalSource) { /* no-op for preview */
    }

    private fun handleSelection(name: String, gender: Gender) { /* no-op for preview */
    }

    private fun ignoreSelect() { /* no-op for preview */
    }

    private fun ignoreRefresh() { /* no-op for preview */
    }

    private fun ignoreExpand() { /* no-op for preview */
    }

    private fun ignoreDismiss() { /* no-op for preview */
    }

}
