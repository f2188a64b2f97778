/*
 * Shows one animal's family tree in the association portal. The entry composable builds a view
 * model from the DI module and the two ids, collects its state, and passes it to a content
 * composable. That composable wraps loading and navigate-up handling around the tree. Once the
 * network result holds data, the body shows a generation stepper above an adaptive tree view, and
 * both are driven by callbacks carried in FamilyTreeState. The rest of the code builds a fixed
 * three-node sample tree for the preview.
 */
package net.zalvitro.ui.associationportal.animalfamilytree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionBar
import net.zalvitro.design.components.DepthStepper
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.family_tree_generations
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.familytree.AdaptiveFamilyTreeContent
import net.zalvitro.ui.animal.familytree.AnimalSource
import net.zalvitro.ui.animal.familytree.AnimalTreeNode
import net.zalvitro.ui.animal.familytree.FamilyTreeState
import net.zalvitro.ui.composables.loadStateCustomScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.networkresult.NetworkResultComposable
import net.zalvitro.ui.networkresult.NetworkResultState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalAnimalFamilyTreeScreen(
    uiDiComponent: UiModule,
    associationId: String,
    animalId: String
) {
    // The initializer runs only when no view model of this type exists yet for the current owner.
    // If associationId or animalId change later, the existing view model is reused rather than
    // rebuilt.
    val detailViewModel = viewModel(initializer = {
        AnimalTreeViewModelFactory.create(
            uiDiComponent,
            associationId,
            animalId
        )
    })
    // Collection pauses while the lifecycle is below STARTED, and the delegated read recomposes
    // this screen on each new state.
    val uiState by detailViewModel.uiState.collectAsStateWithLifecycle()

    AssociationPortalAnimalFamilyTreeScreenContent(
        loadState = uiState,
    )
}

@Composable
fun AssociationPortalAnimalFamilyTreeScreenContent(
    loadState: LoadAndBackState<NetworkResultState<FamilyTreeState>>
) {
    // The shared screen wrapper receives the load state and the navigate-up callback. Its content
    // lambda gets the scaffold padding and the result, and NetworkResultComposable unwraps that
    // result into the FamilyTreeState the body needs.
    loadStateCustomScreen(
        loadState = loadState.loadState,
        onNavigateUp = loadState.onNavigateUp,
        // Title is the root animal's name, falling back to its code
        topBarTitle = { result ->
            (result.dataValue?.root?.entity as? AnimalSource.RemoteSource)?.animal
                ?.let { it.name ?: it.code } ?: ""
        },
    ) { padding, result -> NetworkResultComposable(result) { state ->
        AssociationPortalAnimalFamilyTreeScreenBody(state, padding)
    } }
}

@Composable
fun AssociationPortalAnimalFamilyTreeScreenBody(state: FamilyTreeState, padding: PaddingValues) {
    // The scaffold padding is applied before fillMaxSize so content stays clear of the bars, and
    // the Column lets the tree take the leftover height.
    Column(
        modifier = Modifier.padding(padding).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ActionBar {
            // The stepper displays state.maxDepth and reuses the state's own increase and decrease
            // callbacks, so depth changes go back through FamilyTreeState.
            DepthStepper(
                stringResource(Res.string.family_tree_generations),
                state.maxDepth,
                onIncreaseDepth = state.onIncreaseDepth,
                onDecreaseDepth = state.onDecreaseDepth,
            )
        }
        // The tree is read-only here: editing is off and onAddParent does nothing. The no-op
        // lambda is remembered so the same instance is passed on every recomposition, and
        // weight(1f) gives the tree all the height left below the action bar.
        AdaptiveFamilyTreeContent(
            root = state.root,
            isEditing = false,
            maxDepth = state.maxDepth,
            onShowEntity = state.onShowEntity,
            onAddParent = remember { { _: String, _: Gender -> } },
            onIncreaseDepth = state.onIncreaseDepth,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Renders only the tree, using the sample data at depth 1, without the view model, load handling
 * or stepper.
 */
@Preview
@Composable
private fun AssociationPortalAnimalFamilyTreeScreenPreview() {
    PreviewHost {
        AdaptiveFamilyTreeContent(
            root = buildSampleTree(),
            isEditing = false,
            maxDepth = 1,
            onShowEntity = {},
            onAddParent = { _, _ -> },
            onIncreaseDepth = {},
        )
    }
}

// Sample tree for previews: a root animal with its mother and father
internal fun buildSampleTree(): AnimalTreeNode {
    // The mother is the only sample with Pending status; the other two get the Valid default, so
    // the preview shows both statuses.
    val mother = AnimalTreeNode(
        entity = AnimalSource.RemoteSource(
            createAnimalRpc(
                id = "2",
                countryCode = "ES0002",
                animalName = "Luna",
                gender = Gender.FEMALE,
                registrationStatus = ValidationStatus.Pending,
            )
        ),
        mother = null,
        father = null,
    )
    val father = AnimalTreeNode(
        entity = AnimalSource.RemoteSource(
            createAnimalRpc(
                id = "3",
                countryCode = "ES0003",
                animalName = "Toro",
                gender = Gender.MALE,
            )
        ),
        mother = null,
        father = null,
    )
    // The root links both parents, and the parents have null mother and father, so the tree ends
    // after one generation, which matches maxDepth 1 in the preview.
    return AnimalTreeNode(
        entity = AnimalSource.RemoteSource(
            createAnimalRpc(
                id = "1",
                countryCode = "ES0001",
                animalName = "Bella",
                gender = Gender.FEMALE,
            )
        ),
        mother = mother,
        father = father,
    )
}

/**
 * Fills the AnimalRpc constructor by position. The fourth and ninth arguments stay null, and every
 * sample shares one placeholder farm and the Vacuno species.
 */
@Suppress("LongParameterList")
private fun createAnimalRpc(
    id: String,
    countryCode: String,
    animalName: String,
    gender: Gender,
    registrationStatus: ValidationStatus = ValidationStatus.Valid
): AssociationPortalRpcService.AnimalRpc {
    return AssociationPortalRpcService.AnimalRpc(
        id,
        countryCode,
        animalName,
        null,
        gender,
        AssociationPortalRpcService.ConsolidatedFarmRpc("id", "code", null, null),
        Species.Vacuno,
        registrationStatus,
        null,
    )
}
