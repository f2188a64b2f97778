/*
 * Builds a screen that lists the lifecycle stages available for a species and asks for a weaning
 * age in months before the user continues. The first SelectStageInfoScreen overload gets a
 * SelectStageViewModel built by SelectStageViewModelFactory from the UI module, collects its state
 * and passes it to the second overload. That overload hands loading and back handling to
 * LoadWithBackStateScreens. Once a SelectStageInfoState is present, it passes that state's
 * species, farm settings, form state and continue callback to SelectStageInfoScreenData.
 * Weaning-age edits go back through the form state's updater, so the screen itself holds no form
 * data.
 */
package net.zalvitro.ui.importdata.selectstageinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Label
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.Title
import net.zalvitro.design.components.AppScaffold as InfoRow
import androidx.compose.foundation.layout.fillMaxWidth
import net.zalvitro.design.components.FormCardSimple
import net.zalvitro.design.components.Dimens
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.resources.Res
import net.zalvitro.resources.continue_action
import net.zalvitro.resources.select_stage_info_stages_text
import net.zalvitro.resources.select_stage_info_title
import net.zalvitro.resources.select_stage_info_weaning_text
import net.zalvitro.resources.stages_title
import net.zalvitro.resources.weaning_age_months
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.input.IntInput
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.selectstage.getAvailableStages
import net.zalvitro.ui.importdata.selectstage.toUiShortString
import net.zalvitro.ui.importdata.selectstage.toUiStringFor
import net.zalvitro.ui.stages.CattleStageResources
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SelectStageInfoScreen(uiDiComponent: UiModule) {

    // Keyed on uiDiComponent, remember keeps the same initializer lambda across recompositions.
    // viewModel runs it only when no view model is yet stored for the current owner, so the
    // factory is not called again on each recomposition.
    val viewModelInitializer: CreationExtras.() -> SelectStageViewModel =
        remember(uiDiComponent) {
            {
                SelectStageViewModelFactory.create(
                    uiDiComponent
                )
            }
        }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value here makes this composable recompose with every new state.
    SelectStageInfoScreen(viewModel(initializer = viewModelInitializer)
        .state.collectAsStateWithLifecycle().value)
}

/**
 * Works on state that has already been collected, so it can be shown without a view model.
 */
@Composable
fun SelectStageInfoScreen(loadState : LoadAndBackState<SelectStageInfoState>) {

    // The top bar is built whether or not the state has loaded, but body runs only with a loaded
    // state.
    LoadWithBackStateScreens.loadAndBackStateLoggedOutWithCardScreen(
        loadState,
        topBarTitle = { stringResource(Res.string.select_stage_info_title) },
        topBarActions = {
            // Falls back to a no-op while no state has been loaded yet
            ActionButton(
                loadState.loadState.valueOrNull()?.onContinue ?: {}
            )
        },
        body = { state ->
            SelectStageInfoScreenData(
                state.species,
                state.farmSpecieSettings,
                state.formState,
                state.onContinue,
            )
        },
    )
}


/**
 * Shows the lifecycle stages available for the selected species and collects the weaning age
 * before continuing.
 */
@Composable
fun SelectStageInfoScreenData(
    species: Species,
    farmSpecieSettings: FarmSpecieSettings?,
    formState: FormDataState<ImportExcelDataForm>,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        InfoRow.Section(
            title = stringResource(Res.string.stages_title),
        ) {
            Title(stringResource(Res.string.select_stage_info_stages_text))
            Spacer(modifier = Modifier.height(Dimens.spacingLarge()))
            // Emits one bullet row per stage returned for these settings. Each row gives a stage
            // name that depends on the species, with a short name under it that depends only on
            // the stage.
            getAvailableStages(farmSpecieSettings).forEach { stage ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Label("•")
                    Spacer(modifier = Modifier.width(Dimens.spacingSmall()))
                    // Start alignment keeps the two stage labels flush left, even though the outer
                    // column centers its children.
                    Column(horizontalAlignment = Alignment.Start) {
                        Label(
                            stringResource(CattleStageResources.toUiStringFor(stage, species)),
                        )
                        Spacer(modifier = Modifier.height(Dimens.spacingTiny()))
                        Title(
                            stringResource(CattleStageResources.toUiShortString(stage)),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(Dimens.spacingTiny()))
            }
        }
        Spacer(Modifier.height(Dimens.spacingMedium()))
        FormCardSimple {
            Title(stringResource(Res.string.select_stage_info_weaning_text))
            Spacer(modifier = Modifier.height(Dimens.spacingSmall()))
            // Each change copies the current form data with only weaningAgeInMonths replaced, so
            // the other fields of ImportExcelDataForm keep their values.
            IntInput(
                value = formState.formData.weaningAgeInMonths,
                onValueChange = { updated ->
                    formState.updater {
                        it.copy(weaningAgeInMonths = updated)
                    }
                },
                label = stringResource(Res.string.weaning_age_months),
            )
        }
        Spacer(Modifier.height(Dimens.spacingMedium()))
        // Fires the same onContinue callback as the top bar action, so both controls lead to the
        // same next step.
        PrimaryButton(
            text = stringResource(Res.string.continue_action),
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Preview
@Composable
fun SelectStageInfoScreenDataPreview() {
    PreviewHost.show {
        // Renders with the first Species entry, null farm settings, a default ImportExcelDataForm
        // and a no-op continue callback, so the preview needs no view model or DI module.
        SelectStageInfoScreenData(
            species = Species.entries.first(),
            farmSpecieSettings = null,
            formState = FormDataState(ImportExcelDataForm()) {},
            onContinue = {},
        )
    }
}
