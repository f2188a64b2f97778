/*
 * Shows one herd's location screen. ShowHerdScreen gets a view model built by createHerdViewModel,
 * collects its state and passes it to ShowHerdContent. ShowHerdContent hands that loadable state
 * to a generic list screen, using the herd's location as the title and populateHerdList for the
 * rows. The preview builds a fixed state from sample data with no-op callbacks.
 */
package net.zalvitro.ui.herds.location.show

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.SampleData.sampleHerd
import net.zalvitro.ui.SampleData.sampleVacaItems
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createScopedState
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ShowHerdScreen(uiDiComponent: UiDiComponent, id: String) {
    // The initializer runs only when the owner's store has no view model of this type yet, so the
    // id is read only at creation.
    val viewModel = viewModel<StateViewModel<LoadAndBackState<ShowHerdState>>>(
        initializer = {
            createHerdViewModel(uiDiComponent, id, this)
        }
    )

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // recomposes with each new value.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    ShowHerdContent(state)
}

@Preview
@Composable
fun ShowHerdScreenPreview() {
    val herd = sampleHerd
    val herdList = sampleVacaItems

    val state = ShowHerdState(
        herd = herd,
        animals = herdList,
        ::noopAction,
        ::noopAction,
        ::noopAction,
        ::noopCallback,
        ::noopAction,
        ::noopAction,
        ::noopAction
    )

    // Wraps the fixed state into the loadable form that ShowHerdContent expects.
    ShowHerdContent(state.fromValue(::noopToggle))
}

@Composable
fun ShowHerdContent(state: LoadAndBackState<ShowHerdState>) {
    loadAndBackStateListScreenWithAppBar(
        loadState = state,
        topBarTitle = { herdTitle(it) },
        topBarActions = ShowHerdScreenSingletons.rowLambda,
        listItems = { populateHerdList(this, it) },
        filterChipBar = ShowHerdScreenSingletons.herdDetailLambda
    )
}

private fun createHerdViewModel(uiDiComponent: UiDiComponent, id: String, extras: CreationExtras): StateViewModel<LoadAndBackState<ShowHerdState>> =
    ShowHerdViewModelFactory.create(uiDiComponent, id).createScopedState()

private fun herdTitle(state: ShowHerdState):String =
    state.herd.location

private fun populateHerdList(lazyListScope: LazyListScope, state: ShowHerdState) {
    val vacas = state.animals
    // An empty herd renders a single placeholder item instead of rows.
    if (vacas.isEmpty()) {
        lazyListScope.item(content = ShowHerdScreenSingletons.lazyItemLambda)
    } else {
        // The list holds 2n−1 slots for n animals, with dividers between rows. For example, 3
        // animals give 5 slots: indexes 0, 2 and 4 show animals 0, 1 and 2, and indexes 1 and 3
        // show dividers.
        val useAppDivider = true

        // Odd indexes are separators, even indexes map to an item of the list
        lazyListScope.items(
            atLeast(vacas.size * 2 - 1, 0),
            null
        ) { index ->
            if (index % 2 != 0) {
                if (useAppDivider) AppDivider() else HorizontalDivider()
            } else {
                // Data item
                val vaca = vacas[index / 2]
                // Clicking a row passes that animal's id to the state's onAniamlShow callback.
                AnimalRow(
                    vaca,
                    onClick = { state.onAniamlShow(vaca.vaca.id) },
                )
            }
        }
    }
}

/**
 * The empty stubs fill the preview's callback slots.
 */
private fun noopAction() {}
private fun noopCallback(str: String) {}
private fun noopToggle() {}
