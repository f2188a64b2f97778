/*
 * Shows an association's admin hub as one group of five action cards, each opening a different
 * admin area. The first composable gets a view model for the given association, collects its
 * state, and passes it to the stateless content composable. The content draws each card and sends
 * its click to a callback held in AdminHubState, so what a card does is decided in the view
 * model's state and not here.
 */
package net.zalvitro.ui.associationportal.adminhub

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardGroup
import net.zalvitro.design.components.ActionCardSpacer
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.adminHubTitle
import net.zalvitro.resources.animalsSubtitle
import net.zalvitro.resources.animalsTitle
import net.zalvitro.resources.federationAnimalsSubtitle
import net.zalvitro.resources.federationAnimalsTitle
import net.zalvitro.resources.membersSubtitle
import net.zalvitro.resources.membersTitle
import net.zalvitro.resources.statsSubtitle
import net.zalvitro.resources.statsTitle
import net.zalvitro.resources.validateSubtitle
import net.zalvitro.resources.validateTitle
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalAdminHubScreen(
    uiDiComponent: UiModule,
    associationId: String,
    onToggleDrawer: () -> Unit,
) {
    // The factory lambda runs only when no view model of this type is stored yet, so
    // recompositions and configuration changes reuse the same instance and its state.
    val viewModel: AssociationPortalViewModel = viewModel {
        create(uiDiComponent, associationId)
    }
    // Collection pauses while the lifecycle is below STARTED, and reading through the delegate
    // makes the screen recompose whenever a new state is emitted.
    val state by viewModel.state.collectAsStateWithLifecycle()

    AssociationPortalAdminHubScreenContent(
        state = state,
        onToggleDrawer = onToggleDrawer,
    )
}

/**
 * This composable takes plain state and callbacks, so previews and tests can drive it without a
 * view model or DI component.
 */
@Composable
fun AssociationPortalAdminHubScreenContent(
    state: AdminHubState,
    onToggleDrawer: () -> Unit,
) {
    ScreenScaffold(
        title = stringResource(Res.string.adminHubTitle),
        titleIcon = AppIcons.Menu,
        onTitleClicked = onToggleDrawer,
    ) { spanCount ->
        item(span = { GridItemSpan(spanCount) }) {
            // The item spans spanCount columns, so the group fills a whole grid row; with three
            // columns it takes all three instead of sitting in one cell.
            ActionCardGroup {
                // The cards appear on screen in the order written here, with a spacer between each
                // pair.
                ActionCard(
                    title = stringResource(Res.string.statsTitle),
                    subtitle = stringResource(Res.string.statsSubtitle),
                    leadingIcon = AppIcons.Stats.icon,
                    onClick = state.onStats,
                )

                ActionCardSpacer()

                ActionCard(
                    title = stringResource(Res.string.membersTitle),
                    subtitle = stringResource(Res.string.membersSubtitle),
                    leadingIcon = AppIcons.Members.icon,
                    onClick = state.onMembers,
                )

                ActionCardSpacer()

                ActionCard(
                    title = stringResource(Res.string.animalsTitle),
                    subtitle = stringResource(Res.string.animalsSubtitle),
                    leadingIcon = AppIcons.Animals,
                    onClick = state.onAnimals,
                )

                ActionCardSpacer()

                // This card is wired to the onAubracFranceAnimals callback, not to one named after
                // the federation.
                ActionCard(
                    title = stringResource(Res.string.federationAnimalsTitle),
                    subtitle = stringResource(Res.string.federationAnimalsSubtitle),
                    leadingIcon = AppIcons.FederationAnimals,
                    onClick = state.onAubracFranceAnimals,
                )

                ActionCardSpacer()

                ActionCard(
                    title = stringResource(Res.string.validateTitle),
                    subtitle = stringResource(Res.string.validateSubtitle),
                    leadingIcon = AppIcons.Validate,
                    onClick = state.onValidate,
                )
            }
        }
    }
}

@Preview
@Composable
private fun AssociationPortalAdminHubScreenPreview() {
    PreviewHost {
        // No-op callbacks let the cards render in the preview with no navigation behind them.
        AssociationPortalAdminHubScreenContent(
            state = AdminHubState(
                onStats = {},
                onMembers = {},
                onAnimals = {},
                onAubracFranceAnimals = {},
                onValidate = {},
            ),
            onToggleDrawer = {},
        )
    }
}
