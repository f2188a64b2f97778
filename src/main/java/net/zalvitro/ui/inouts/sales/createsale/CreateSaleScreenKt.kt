/*
 * Renders the create-sale screen. CreateSaleScreen gets a SaleViewModel for the current
 * ViewModelStoreOwner, collects its uiState with lifecycle awareness, and passes the
 * LoadAndBackState to CreateSaleContent. That content leaves layout to
 * loadAndBackStateDataScreenWithList, giving it shared lambdas for actions, header and body, plus
 * a list builder that puts dividers between animal rows.
 */
package net.zalvitro.ui.inouts.sales.createsale

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ListDivider
import net.zalvitro.resources.Res2
import net.zalvitro.resources.converision
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.loadAndBackStateDataScreenWithList
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateSaleScreen(uiModule: UiModule, originExploitationId: String? = null) {
    // The factory lambda runs only when this owner has no view model yet, so recompositions reuse
    // the same instance.
    val vm = viewModel { createSaleViewModel(uiModule, originExploitationId) }
    val state = vm.uiState.collectAsStateWithLifecycle().value
    CreateSaleContent(state)
}

@Composable
fun CreateSaleContent(loadingState: LoadAndBackState<CreateSaleState>) {
    loadAndBackStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { stringResource(Res2.AppStrings.converision) },
        topBarActions = CreateSaleScreenSingletons.rowContentLambda,
        listItems = { addItems(it) },
        floatingActionButton = CreateSaleScreenSingletons.headerLambda,
        body = CreateSaleScreenSingletons.screenBodyLambda,
    )
}

/**
 * The list has 2n-1 rows. With 3 animals there are 5 rows: indices 0, 2 and 4 show animals 0, 1
 * and 2, and indices 1 and 3 are dividers. An empty list gives -1, which is clamped to 0.
 */
private fun LazyListScope.addItems(items: CreateSaleState){
    val list = items.items

    // Items with dividers between them: even indices are items, odd indices are dividers
    this.items(
        count = (list.size * 2 - 1).coerceAtLeast(0),
    ) { index ->
        if (index % 2 != 0) {
            if (true) {
                ListDivider()
            } else {
                HorizontalDivider()
            }
        } else {
            val item = list[index / 2]
            AnimalRow(item.toAnimalDetail())
        }
    }
}
