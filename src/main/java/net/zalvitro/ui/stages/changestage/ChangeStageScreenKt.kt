/*
 * Shows a screen that moves animal records to a new stage. The first overload gets a view model
 * for the given stage, collects its state and hands it to the second overload. That overload has
 * the shared load-and-back scaffold draw a stage-based title, a confirm dialog, the form, the
 * record list, a confirm action and a reset button. The form edits its data through the state
 * holder, and it shows the herd picker only while moving animals is switched on.
 */
package net.zalvitro.ui.stages.changestage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AddButton
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.SettingSwitch
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res2
import net.zalvitro.resources.changeDateLabel
import net.zalvitro.resources.destinationHerdLabel
import net.zalvitro.resources.moveAnimalsLabel
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.loadAndBackStateDataScreenWithList
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import net.zalvitro.ui.herds.location.SelectHerd
import net.zalvitro.ui.stages.toUiStringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun ChangeStageScreen(uiDiComponent: UiModule, newStage: Stage) {
    // The factory lambda runs only when the owner has no view model of this type yet, so later
    // recompositions reuse the existing instance.
    val stageViewModel = viewModel { createChangeStageViewModel(uiDiComponent, newStage) }
    // Collection pauses while the lifecycle is below STARTED, so the screen reads only the latest
    // state.
    val loadingState by stageViewModel.state.collectAsStateWithLifecycle()

    ChangeStageScreen(loadingState, newStage)
}

@Composable
fun ChangeStageScreen(loadingState: LoadAndBackState<EditorArgs>, newStage: Stage) {
    // The title ignores the loaded arguments and depends on newStage alone.
    val title: @Composable (EditorArgs) -> String = {
        stringResource(newStage.toUiStringResource())
    }
    loadAndBackStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = title,
        body = { ConfirmCancelDialog(it.navigator); ChangeStageForm(it) },
        listItems = { changeStageState ->
            itemsWithDivider(changeStageState.records, true) { record ->
                AnimalRow(record.toAnimalDetail())
            }
        },
        topBarActions = { ActionButton3(it.onConfirm) },
        floatingActionButton = { AddButton(onClick = it.onReset) },
    )
}

@Composable
fun ChangeStageForm(changeStageState: EditorArgs) {
    val formState = changeStageState.stateHolder

    FormContainer {
        // Date input bound to the form data through its lens
        val dateLabel = stringResource(Res2.StringKeys.changeDateLabel)
        // lensState yields the current date and a setter that writes it back into the form data.
        val (focusDate, onFocusDateChange) = formState.lensState(ChangeStageFormData.date)
        DatePickerField(dateLabel, focusDate, Modifier, onFocusDateChange, false)

        SettingSwitch(
            label = stringResource(Res2.StringKeys.moveAnimalsLabel),
            checked = formState.formData.moveAnimals,
            onCheckedChange = remember(formState) {
                { checked: Boolean ->
                    formState.updater { data -> data.copy(moveAnimals = checked) }
                }
            }
        )

        // Switching this off only changes moveAnimals, so an earlier destinationHerdId stays in
        // the form data.
        if (formState.formData.moveAnimals) {
            val destination = changeStageState.herdState
            SelectHerd(
                herdState = destination,
                onSelect = remember(formState) {
                    { herdId: String ->
                        formState.updater { data -> data.copy(destinationHerdId = herdId) }
                    }
                },
                inputLabel = stringResource(Res2.StringKeys.destinationHerdLabel),
                withEmptyOption = true,
                withExtendedHeader = true,
            )
        }
    }
}
