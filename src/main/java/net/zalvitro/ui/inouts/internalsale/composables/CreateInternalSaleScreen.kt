/*
 * Shows the create-internal-sale screen. It builds or reuses an InternalSaleViewModel from the DI
 * component and the optional origin and destination ids, and collects its LoadAndBackState. That
 * state goes to loadAndBackStateDataScreenWithList along with the title, actions, body and a list
 * builder. The list builder turns the state's lines into animal rows separated by dividers.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_internal_sale_title
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.loadAndBackStateDataScreenWithList
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateInternalSaleScreen(
    uiDiComponent: UiDiComponent,
    initialOriginExploitationId: String? = null,
    initialDestinationExploitationId: String? = null,
) {
    // The initializer runs only when this store owner has no InternalSaleViewModel yet, so changed
    // initial ids on later recompositions do not rebuild it.
    val vm = viewModel<InternalSaleViewModel> {
        buildViewModel(
            uiDiComponent = uiDiComponent,
            initialOriginExploitationId = initialOriginExploitationId,
            initialDestinationExploitationId = initialDestinationExploitationId
        )
    }
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val loadInitialData by vm.state.collectAsStateWithLifecycle()

    LoadingStateContent(loadingState = loadInitialData)
}

@Composable
fun LoadingStateContent(loadingState: LoadAndBackState<CreateInternalSaleState>) {
    loadAndBackStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { stringResource(Res.string.create_internal_sale_title) },
        topBarActions = CreateInternalSaleLambdas.rowLambda,
        floatingActionButton = CreateInternalSaleLambdas.headerLambda,
        listItems = { state -> buildSaleItems(state) },
        body = CreateInternalSaleLambdas.bodyLambda,
    )
}

private fun LazyListScope.buildSaleItems(state: CreateInternalSaleState) {
    val rows = state.lines
    val useListDivider = true
    // Rows alternate with dividers: odd indexes hold a divider, even ones an animal row.
    items(
        count = atLeast(rows.size * 2 - 1, 0),
        key = null,
    ) { index ->
        if (index % 2 != 0) {
            if (useListDivider) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            AnimalRow(rows[index / 2].toAnimalDetail())
        }
    }
}
