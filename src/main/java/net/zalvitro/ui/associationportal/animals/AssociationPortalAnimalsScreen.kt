/*
 * Shows an association's animals as a searchable, paged list, with an optional validation-status
 * filter and a validation icon per row. The screen composable gets a view model built from the UI
 * module and association id, collects its state with lifecycle awareness, and passes it to the
 * stateless content composable. The content builds the title from the loaded data and forwards
 * search, back, filter, click and load-more events to callbacks held in the state. Paging is
 * driven from inside the list: a trailing item either shows a spinner or requests the next page.
 */
package net.zalvitro.ui.associationportal.animals

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.Gender
import net.zalvitro.resources.Res
import net.zalvitro.resources.association_portal_animal_app_bar_title
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ConsolidatedFarmRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalMainIcon
import net.zalvitro.ui.animal.AnimalRowLayoutWithText
import net.zalvitro.ui.composables.enumcomposables.consolidatedvalidationstatus.ConsolidatedValidationStatusFilterChip
import net.zalvitro.ui.composables.enumcomposables.consolidatedvalidationstatus.toIcon
import net.zalvitro.ui.composables.loadStateListScreenWithSearch
import net.zalvitro.ui.toAnnotatedString
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalAnimalsScreen(
    uiDiComponent: UiModule,
    associationId: String,
    displayValidation: Boolean
) {
    // The factory lambda runs only when the store has no view model of this type yet, so later
    // recompositions with a different associationId keep the existing instance.
    val viewModel: AnimalListViewModel = viewModel { createAnimalsScreen(uiDiComponent, associationId) }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    AssociationPortalAnimalsContent(
        displayValidation = displayValidation,
        state = state,
        baseTitle = stringResource(Res.string.association_portal_animal_app_bar_title)
    )
}

@Composable
fun AssociationPortalAnimalsContent(
    displayValidation: Boolean,
    state: AnimalsScreenState,
    baseTitle: String,
    floatingActionButton: @Composable (AnimalsData) -> Unit = {}
) {
    val data = state.animalsLoadState.valueOrNull()
    // With loaded data whose totalCount is 42, the title becomes the base title followed by "
    // (42)"; when there is no value, the bare base title is shown.
    val title = data?.let { "$baseTitle (${it.totalCount})" } ?: baseTitle
    val searchIcon = AppIcons.search
    loadStateListScreenWithSearch(
        loadState = state.animalsLoadState,
        title = title,
        label = { state.searchQuery },
        onValueChange = { _, query -> state.onSearchChanged(query) },
        onBackClick = state.onBack,
        searchIcon = searchIcon,
        trailingContent = {
            if (displayValidation) {
                // The filter chip reads the current status from the state and reports a new choice
                // through the state's callback.
                ActionChip { ConsolidatedValidationStatusFilterChip(state.validationStatus, state.onValidationStatusChanged) }
            }
        },
        floatingActionButton = floatingActionButton,
        content = { scope, listData ->
            scope.itemsWithDivider(listData.animals) { animal ->
                AnimalPortalRow(
                    animal = animal,
                    displayValidation = displayValidation,
                    onClick = { state.onAnimalClick(animal.id) }
                )
            }

            if (listData.isLoadingMore) {
                // While a page is loading, only the spinner is shown, so no further request
                // starts. Otherwise the effect is keyed on the loaded size: with 20 of 50 loaded
                // it fires once, fires again when the size becomes 40, and at 50 of 50 no trigger
                // item is added.
                scope.item { CircularProgressIndicator() }
            } else if (listData.animals.size < listData.totalCount) {
                // Reaching the end of the loaded animals requests the next page
                scope.item { LaunchedEffect(listData.animals.size) { state.onLoadMore() } }
            }
        }
    )
}

@Composable
fun AnimalPortalRow(
    animal: AnimalRpc,
    displayValidation: Boolean,
    onClick: () -> Unit = {}
) {
    // Every gender other than FEMALE gets the male icon.
    val icon = if (animal.gender == Gender.FEMALE) {
        AppIcons.genericFemale()
    } else {
        AppIcons.genericMale()
    }

    AnimalRowLayoutWithText(
        animal.name,
        animal.subtitle?.toAnnotatedString(),
        onClick = onClick,
        icon = { modifier ->
            AnimalMainIcon(icon, null, modifier)
        },
        topEndContent = {
            animal.consolidatedFarm?.subtitleOf()?.let { farmName ->
                AppText(farmName)
            }
        },
        bottomEndContent = {
            animal.birthDate?.let { birthDate ->
                AppText(birthDate.toString())
            }
        },
        trailing = {
            if (displayValidation) {
                // When the status has no consolidated form, the trailing slot stays empty.
                animal.validationStatus.toConsolidated()?.let { AppIcon(it.toIcon()) }
            }
        }
    )
}

/**
 * Prefers displayName and falls back to name; when both are null, the row shows no farm text.
 */
fun ConsolidatedFarmRpc.subtitleOf(): String? =
    displayName ?: name

@Preview
@Composable
private fun AssociationPortalAnimalsScreenPreview() {
    // Renders an empty host with no screen content.
    PreviewHost {}
}
