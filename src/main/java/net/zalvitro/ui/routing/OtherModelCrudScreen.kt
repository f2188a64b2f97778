/*
 * Shows a menu screen of action cards, one each for tags, exploitations, vets, drugs, medicine
 * providers and inseminator bulls, inside a scaffold whose header can open the drawer. The first
 * overload obtains a navigator view model from the current ViewModelStoreOwner, turns its
 * navigation methods into stable callbacks and passes them to the second overload. The second
 * overload holds no state and only lays out the cards, so any set of plain lambdas can drive it.
 */
package net.zalvitro.ui.routing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardColumn
import net.zalvitro.design.components.ActionCardSpacer
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.drugs
import net.zalvitro.resources.exploitations
import net.zalvitro.resources.inseminator_bulls
import net.zalvitro.resources.medicine_providers
import net.zalvitro.resources.other_models
import net.zalvitro.resources.tags
import net.zalvitro.resources.vets
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun OtherModelCrudScreen(
    uiDiComponent: UiModule,
    onOpenDrawer: () -> Unit
) {
    // Fails immediately with an exception when no owner is in scope, because viewModel needs an
    // owner to store the navigator and return it again across recompositions.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The factory object is rebuilt on every recomposition, but viewModel only runs this
    // initializer when the owner does not yet hold a DestinationNavigator, so createNavigator runs
    // once per owner.
    val factory = viewModelFactory {
        addInitializer(DestinationNavigator::class) {
            createNavigator(uiDiComponent)
        }
    }
    val drawerViewModel: DestinationNavigator = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = factory
    )
    // Each method reference is remembered with the view model as its key, so the child receives
    // the same lambda instances across recompositions until the navigator instance itself changes.
    val onConfigureTags = remember(drawerViewModel) { drawerViewModel::navigateToTags }
    val onConfigureExploitations = remember(drawerViewModel) { drawerViewModel::navigateToExploitations }
    val onConfigureVets = remember(drawerViewModel) { drawerViewModel::navigateToVets }
    val onConfigureDrugs = remember(drawerViewModel) { drawerViewModel::navigateToDrugs }
    val onConfigureMedicineProviders = remember(drawerViewModel) { drawerViewModel::navigateToMedicineProviders }
    val onConfigureInseminatorBulls = remember(drawerViewModel) { drawerViewModel::navigateToHome }

    // Calls the stateless overload, which is selected because its parameter names differ from this
    // function's.
    OtherModelCrudScreen(
        onOpenDrawer = onOpenDrawer,
        onConfigureTags = onConfigureTags,
        configureExploitations = onConfigureExploitations,
        configureVets = onConfigureVets,
        configureDrugs = onConfigureDrugs,
        configureMedicineProviders = onConfigureMedicineProviders,
        configureInseminatorBulls = onConfigureInseminatorBulls
    )

}

@Composable
fun OtherModelCrudScreen(
    onOpenDrawer: () -> Unit,
    onConfigureTags: () -> Unit,
    configureExploitations: () -> Unit,
    configureVets: () -> Unit,
    configureDrugs: () -> Unit,
    configureMedicineProviders: () -> Unit,
    configureInseminatorBulls: () -> Unit
) {

    // The scaffold receives the screen title, the header icon and the drawer callback, and the
    // card column becomes its content.
    ScreenScaffold(
        title = stringResource(Res.string.other_models),
        icon = AppIcons.otherModels(),
        onOpenDrawer = onOpenDrawer,
    ) {
        ActionCardColumn {
            // Cards appear on screen in the order written here, with an ActionCardSpacer between
            // each pair, and every card passes null as its second positional argument.
            ActionCard(
                title = stringResource(Res.string.tags),
                null,
                icon = AppIcons.entities().tags().tag(),
                onClick = onConfigureTags
            )
            ActionCardSpacer()
            ActionCard(
                title = stringResource(Res.string.exploitations),
                null,
                icon = AppIcons.entities().exploitation(),
                onClick = configureExploitations
            )
            ActionCardSpacer()
            ActionCard(
                title = stringResource(Res.string.vets),
                null,
                icon = AppIcons.entities().health().vet(),
                onClick = configureVets
            )
            ActionCardSpacer()
            ActionCard(
                title = stringResource(Res.string.drugs),
                null,
                icon = AppIcons.entities().health().drug(),
                onClick = configureDrugs
            )
            ActionCardSpacer()
            // Unlike the other cards, this card passes a null icon.
            ActionCard(
                title = stringResource(Res.string.medicine_providers),
                null,
                icon = null,
                onClick = configureMedicineProviders
            )
            ActionCardSpacer()
            ActionCard(
                title =  stringResource(Res.string.inseminator_bulls),
                null,
                icon = AppIcons.entities().animals().bull(),
                onClick = configureInseminatorBulls
            )
        }
    }
}
