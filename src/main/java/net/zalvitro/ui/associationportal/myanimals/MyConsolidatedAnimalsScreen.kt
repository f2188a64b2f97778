/*
 * Hosts the consolidated animals screen. It gets a MyAnimalsViewModel through the factory,
 * collects its UI state and renders the shared animals content with validation shown and a
 * localized title. The preview renders the fixed singleton content instead.
 */
package net.zalvitro.ui.associationportal.myanimals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.resources.Res2
import net.zalvitro.resources.my_consolidated_animals
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.animals.AssociationPortalAnimalsContent
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun MyConsolidatedAnimalsScreen(
    uiDiComponent: UiModule,
    associationId: String
) {
    // viewModel keeps one instance per owner, so the initializer, and with it associationId, only
    // take effect when that instance is first created.
    val viewModel: MyAnimalsViewModel = viewModel(
        initializer = {
            createViewModel(uiDiComponent, associationId)
        }
    )

    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    AssociationPortalAnimalsContent(
        displayValidation = true,
        state = state,
        baseTitle = stringResource(Res2.StringKeys.my_consolidated_animals),
    )
}
@Preview
@Composable
private fun MyConsolidatedAnimalsScreenPreview() {
    PreviewHost(ConsolidatedAnimalsSingletons.consolidatedAnimalsScreenLambda)
}
