/*
 * Shows one consolidated animal record on a Compose screen. The screen-level composable gets its
 * view model from the DI module and the animal id. It collects the view model's load state with
 * the lifecycle and hands it to a stateless overload. That overload lets the shared load-and-back
 * wrapper draw the title and content. The values card lays out the breed, validation status and
 * parent rows every time, and adds the other rows only when their value is non-null.
 */
package net.zalvitro.ui.animal.consolidated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.animalNameLabel
import net.zalvitro.resources.birthDateLabel
import net.zalvitro.resources.breedLabel
import net.zalvitro.resources.calvingEaseLabel
import net.zalvitro.resources.calvingIntervalDaysLabel
import net.zalvitro.resources.dnaTestedLabel
import net.zalvitro.resources.farmLabel
import net.zalvitro.resources.fatherLabel
import net.zalvitro.resources.motherLabel
import net.zalvitro.resources.racePointsLabel
import net.zalvitro.resources.validationStatusLabel
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.actions.breedName
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.enumcomposables.consolidatedvalidationstatus.ConsolidatedValidationStatusComposables
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import org.jetbrains.compose.resources.stringResource

@Composable
fun ConsolidatedAnimalShowScreen(uiDiComponent: UiModule, animalId: String) {
    // Keying remember on the module and the id gives the same initializer lambda across
    // recompositions. viewModel only calls it when the owner holds no instance yet, so an existing
    // view model is reused.
    val animalShowViewModel: AnimalShowViewModel = viewModel(
        initializer = remember(uiDiComponent, animalId) {
            { AnimalShowViewModelFactory.create(uiDiComponent, animalId) }
        }
    )
    // Collection stops while the lifecycle is below STARTED. Reading value here makes this
    // composable recompose on each new state.
    val loadState = animalShowViewModel.state.collectAsStateWithLifecycle().value

    // The overload takes only the state, so it can also be called with a state built elsewhere.
    ConsolidatedAnimalShowScreen(loadState = loadState)
}

@Composable
fun ConsolidatedAnimalShowScreen(loadState: LoadAndBackState<ConsolidatedAnimalShowState>) {
    // The title falls back to the animal code when the name is null. The body shows the values
    // (parents open their records), the scores and the pedigree PDF.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        title = { it.data.animal.name ?: it.data.animal.code },
        content = { state -> ConsolidatedAnimalShowSingletons.screenContent(this, state) }
    )
}

/**
 * The caller decides what opening a parent means by passing onShowParent, which receives the
 * parent's id.
 */
@Composable
fun ConsolidatedAnimalValuesCard(
    data: ConsolidatedAnimalDetail,
    onShowParent: (String) -> Unit,
) {
    val animal = data.animal

    InfoRow.Section {
        InfoRow.infoRow(
            label = stringResource(Res.string.breedLabel),
            value = animal.consolidatedAnimalValidator.breedName(),
        )
        InfoRow.infoRow(
            label = stringResource(Res.string.validationStatusLabel),
            value = ConsolidatedValidationStatusComposables.toUiString(animal.validation).asString()
        )
        // The name row appears only for named animals. Unnamed ones already show their code in the
        // title.
        animal.name?.let {
            InfoRow.infoRow(
                label = stringResource(Res.string.animalNameLabel),
                value = it
            )
        }
        // The value falls back from name to code to an empty string, so a mother with no name and
        // code "X" shows "X". With no mother, the row shows an empty value without a chevron, and
        // a click does nothing. Keying remember on data and onShowParent keeps the click lambda
        // the same until either changes.
        InfoRow.infoRow(
            label = stringResource(Res.string.motherLabel),
            value = data.mother?.name ?: data.mother?.code.orEmpty(),
            chevron = if (data.mother != null) AppIcons.Chevron else null,
            onClick = remember<() -> Unit>(data, onShowParent) {
                { data.mother?.id?.let { id -> onShowParent(id) } }
            },
        )
        // Works the same way as the mother row, but for the father.
        InfoRow.infoRow(
            label = stringResource(Res.string.fatherLabel),
            value = data.father?.name ?: data.father?.code.orEmpty(),
            chevron = if (data.father != null) AppIcons.Chevron else null,
            onClick = remember<() -> Unit>(data, onShowParent) {
                { data.father?.id?.let { id -> onShowParent(id) } }
            },
        )
        animal.birthDate?.let {
            InfoRow.infoRow(
                label = stringResource(Res.string.birthDateLabel),
                value = DateFormatter.format(it)
            )
        }
        // The farm label falls back from name to code to an empty string, like the parent rows.
        data.farm?.let {
            InfoRow.infoRow(
                label = stringResource(Res.string.farmLabel),
                value = it.name ?: it.code.orEmpty()
            )
        }
        // The numeric values are shown with plain toString, so no units or formatting are added.
        animal.racePoints?.let {
            InfoRow.infoRow(
                label = stringResource(Res.string.racePointsLabel),
                value = it.toString()
            )
        }
        animal.calvingIntervalDays?.let {
            InfoRow.infoRow(
                label = stringResource(Res.string.calvingIntervalDaysLabel),
                value = it.toString()
            )
        }
        animal.calvingEase?.let {
            InfoRow.infoRow(
                label = stringResource(Res.string.calvingEaseLabel),
                value = it.toString()
            )
        }
        // Only null hides this row. A false value still shows the row, with the flag off.
        animal.dnaTested?.let {
            InfoRow.flagRow(
                label = stringResource(Res.string.dnaTestedLabel),
                on = it
            )
        }
    }

}
