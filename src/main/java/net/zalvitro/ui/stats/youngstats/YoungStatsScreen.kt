/*
 * Shows the stats screen by getting a YoungStatsViewModel from the current ViewModelStoreOwner and
 * collecting its stats flow as Compose state. While that value is null, ScreenScaffold shows
 * loading and no content is drawn. Once a list arrives, YoungStatsComposable renders it inside the
 * scaffold padding. Back calls navigateUp, and tapping an animal calls viewAnimal.
 */
package net.zalvitro.ui.stats.youngstats

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.resources.Res
import net.zalvitro.resources.youngStatsTitle
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun YoungStatsScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when the owner has no stored instance, so the view model and
    // its flow outlive recomposition.
    val viewModel = viewModel<YoungStatsViewModel> {
        createViewModel(uiDiComponent, this)
    }
    val stats = viewModel.stats.collectAsState()
    ScreenScaffold(
        isLoading = stats.unwrapStats() == null,
        title = stringResource(Res.string.youngStatsTitle),
        onBack = viewModel::navigateUp,
        content = { padding ->
            stats.unwrapStats()?.also { youngStats ->
                YoungStatsComposable(
                    animals = youngStats,
                    modifier = Modifier.padding(padding),
                    onViewAnimal = viewModel::viewAnimal
                )
            }
        }
    )
}

private fun State<List<AnimalDetail>?>.unwrapStats(): List<AnimalDetail>? = value

private fun createViewModel(
    uiModule: UiModule,
    creationExtras: CreationExtras,
): YoungStatsViewModel {
    return create(uiModule)
}
