/*
 * Renders the association portal hub. A stateful entry point gets a view model tied to the
 * association, collects its hub state with lifecycle awareness, and passes it to a stateless
 * content composable that the preview can also drive with fixed data. The content adds up to three
 * action cards, each only when its flag or count calls for it, then one settings group whose rows
 * open the portal's lists and user settings. Counts become badge text through formatBadgeCount,
 * which caps large numbers.
 */
package net.zalvitro.ui.associationportal.hub

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.gridCardItem
import net.zalvitro.design.components.SettingsDivider
import net.zalvitro.design.components.SettingsGroup
import net.zalvitro.design.components.SettingsRow
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.association_portal_invalid_animal
import net.zalvitro.resources.association_portal_space
import net.zalvitro.resources.association_portal_unconsolidated_francais
import net.zalvitro.resources.can_view_buck_animals_importing_them_a_francais_tattoo
import net.zalvitro.resources.can_view_consolidated_animals
import net.zalvitro.resources.can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth
import net.zalvitro.resources.can_view_sheared_animals
import net.zalvitro.resources.my_consolidated_animals
import net.zalvitro.resources.personal_space_user_settings
import net.zalvitro.resources.reviews_to_do
import net.zalvitro.resources.turn_off_data_sharing_with_mmo_management
import net.zalvitro.resources.unconsolidated_birth_doe
import net.zalvitro.resources.unconsolidated_francais_buck
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Counts above this limit are not shown exactly; formatBadgeCount turns them into "99+".
 */
private const val BADGE_LIMIT = 99

@Composable
fun AssociationPortalHubScreen(
    uiDiComponent: UiDiComponent,
    associationId: String,
    onToggleDrawer: () -> Unit
) {
    // The factory lambda runs only when the current owner holds no instance yet, so recompositions
    // reuse the same view model and its state.
    val viewModel: AssociationPortalViewModel = viewModel {
        createAssociationPortalViewModel(uiDiComponent, associationId)
    }
    // The delegate reads the latest value, so each new emission recomposes this function, and
    // collection pauses while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    AssociationPortalHubScreenContent(state, onToggleDrawer)
}

@Composable
fun AssociationPortalHubScreenContent(
    state: UiRequest<HubState>,
    onToggleDrawer: () -> Unit
) {
    // Shadows the request with its unwrapped value. Every block below checks this for null before
    // reading counts or callbacks, so while it is null no cards or settings rows are added.
    val state = state.valueOrNull()

    val screenTitle = stringResource(Res.string.association_portal_space)
    val icon = AppIcons.associationPortal()

    // The trailing lambda gets the grid scope and an index; the cards pass both to gridCardItem,
    // and the settings group uses the index as its span.
    ScreenScaffold(
        screenTitle = screenTitle,
        icon = icon,
        onToggleDrawer = onToggleDrawer
    ) { scope, index ->
        if (state != null && state.isNotSharingData) {
            gridCardItem(
                scope = scope,
                index = index
            ) {
                ActionCard(
                    title = stringResource(Res.string.association_portal_invalid_animal),
                    subtitle = stringResource(Res.string.can_view_sheared_animals),
                    onClick = state.onReviewMembership
                )
            }
        }

        // The card appears whenever the births count is positive: a count of 3 shows it and 0
        // hides it. The same count drives the births row badge below.
        if (state != null && state.unconsolidatedBirthsCount > 0) {
            gridCardItem(
                scope = scope,
                index = index
            ) {
                ActionCard(
                    title = stringResource(Res.string.reviews_to_do),
                    subtitle = stringResource(Res.string.can_view_sheared_animals),
                    onClick = state.onReviewInvalidAnimal
                )
            }
        }

        // The same positive-count rule applies to French animals. This card's click and the French
        // row below both call onShowUnconsolidatedFrenchAnimals.
        if (state != null && state.unconsolidatedFrenchAnimalsCount > 0) {
            gridCardItem(
                scope = scope,
                index = index
            ) {
                ActionCard(
                    title = stringResource(Res.string.association_portal_unconsolidated_francais),
                    subtitle = stringResource(Res.string.can_view_sheared_animals),
                    onClick = state.onShowUnconsolidatedFrenchAnimals
                )
            }
        }

        if (state != null) {
            // The span is taken from the index that the scaffold supplies.
            scope.item(span = { GridItemSpan(index) }) {
                SettingsGroup {
                    SettingsRow(
                        title = stringResource(Res.string.my_consolidated_animals),
                        description = stringResource(Res.string.can_view_consolidated_animals),
                        leadingGlyph = AppIcons.animals().consolidated().list().icon(),
                        onAction = state.onShowMyConsolidatedAnimals
                    )
                    SettingsDivider()
                    SettingsRow(
                        title = stringResource(Res.string.unconsolidated_birth_doe),
                        description = stringResource(Res.string.can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth),
                        leadingGlyph = AppIcons.animals().births().doe(),
                        badgeText = formatBadgeCount(state.unconsolidatedBirthsCount),
                        onAction = state.onShowUnconsolidatedBirths
                    )
                    SettingsDivider()
                    SettingsRow(
                        title = stringResource(Res.string.unconsolidated_francais_buck),
                        description = stringResource(Res.string.can_view_buck_animals_importing_them_a_francais_tattoo),
                        leadingGlyph = AppIcons.frenchTattoo(),
                        badgeText = formatBadgeCount(state.unconsolidatedFrenchAnimalsCount),
                        onAction = state.onShowUnconsolidatedFrenchAnimals
                    )
                    SettingsDivider()
                    // This row has no badge and is always present once state is available.
                    SettingsRow(
                        title = stringResource(Res.string.personal_space_user_settings),
                        description = stringResource(Res.string.turn_off_data_sharing_with_mmo_management),
                        leadingGlyph = AppIcons.userSettings(),
                        onAction = state.onShowUserSettings
                    )
                }
            }
        }
    }
}

// Badge text for a count: none when zero or less, capped at "99+".
fun formatBadgeCount(count: Int): String? {
    // Branches are checked in order. For example, 0 or -2 gives null, 42 gives "42", and 100 gives
    // "99+". 99 itself gives "99" because the cap test is strictly greater than the limit.
    return when {
        count <= 0 -> null
        count > BADGE_LIMIT -> "99+"
        else -> count.toString()
    }
}

@Preview
@Composable
private fun AssociationPortalHubScreenPreview() {
    PreviewHost {
        // The preview passes a success state built from positional zeros, false and empty lambdas,
        // so every click does nothing.
        AssociationPortalHubScreenContent(
            state = UiRequest.Success(HubState(0, 0, false, {}, {}, {}, {}, {}, {})),
            onToggleDrawer = {}
        )
    }
}
