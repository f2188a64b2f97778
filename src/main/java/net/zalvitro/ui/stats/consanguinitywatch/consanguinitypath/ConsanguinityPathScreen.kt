/*
 * Shows the consanguinity path between one female and one male. It gets a RelationViewModel scoped
 * to the current ViewModelStoreOwner and collects its state, showing a loading scaffold while that
 * state is null. Once data arrives, it renders ConsanguinityPathComposable and routes back
 * navigation and animal clicks to the view model.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res2
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConsanguinityPathScreen(
    uiDiComponent: UiModule,
    femaleId: String,
    maleId: String,
) {
    // Key única por combinación hembra-macho para evitar reutilizar VMs
    val viewModelKey = "$femaleId-$maleId"
    // Fails immediately when no owner is provided, because the view model cannot be scoped without
    // one.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // With ids "f1" and "m1" the key is "f1-m1", so each pair gets its own instance. The factory
    // runs only when no instance exists yet under that key.
    val viewModel: RelationViewModel = viewModel(
        viewModelStoreOwner = owner,
        key = viewModelKey,
        factory = viewModelFactory {
            initializer {
                createRelationViewModel(uiDiComponent, femaleId, maleId)
            }
        }
    )

    val pathData by viewModel.state.collectAsState()

    ScreenScaffold(
        isLoading = pathData == null,
        title = stringResource(Res2.string.ConflictMessage),
        onBack = { viewModel.navigateUp() },
    ) { innerPadding ->
        pathData?.let { data ->
            ConsanguinityPathComposable(
                data = data,
                modifier = Modifier.padding(innerPadding),
                onAnimalClick = {
                    viewModel.openAnimalScreen(it)
                }
            )
        }
    }
}
