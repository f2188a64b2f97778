/*
 * Builds the screen for recording an animal's death. The outer CreateDeathScreen gets an
 * InOutViewModel from the current ViewModelStoreOwner, collects its screenState and passes it to
 * the state-based overload. That overload lets loadAndBackStateDataScreenWithList handle loading
 * and back navigation, and it renders the form through DeathFromView. Each form field reads and
 * writes one DeathFormData property through a lens on the shared FormDataState.
 */
package net.zalvitro.ui.inouts.death.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.ApprovalSwitch
import net.zalvitro.design.components.DatePickerField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.Res2
import net.zalvitro.resources.corpseInaccessibleLabel
import net.zalvitro.resources.corpseLocationLabel
import net.zalvitro.resources.createDeathTitle
import net.zalvitro.resources.deathCauseLabel
import net.zalvitro.resources.deathDateLabel
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.input.StringInputForm
import net.zalvitro.ui.location.input.LocationInput
import net.zalvitro.ui.location.input.LocationInputState
import org.jetbrains.compose.resources.stringResource

@Composable
/**
 * Entry point that creates the view model and opens the set-dead flow.
 */
fun CreateDeathScreen(
    uiDiComponent: UiModule,
    animalId: String,
    createNotifyDeadTask: Boolean = true
) {
    // A missing owner throws at once instead of creating an unscoped view model.
    val viewModel = viewModel<InOutViewModel>(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    ) {
        // The factory runs only when the store has no InOutViewModel yet, so later recompositions
        // reuse the same instance.
        uiDiComponent.create(animalId, createNotifyDeadTask)
    }
    // Collection follows the composition's lifecycle, so updates are not collected while the
    // screen is below the lifecycle's active state.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()

    CreateDeathScreen(screenState)
}

@Composable
/**
 * Shows the death screen for the given state, with its title and main action.
 */
fun CreateDeathScreen(
    state: LoadAndBackState<SetDeadAnimalState>,
) {
    // The floating action button's click calls the state's setDead callback directly, so
    // submitting relies entirely on the view model.
    LoadWithBackStateScreens.loadAndBackStateDataScreenWithList(
        loadState = state,
        topBarTitle = { stringResource(Res2.StringKeys.createDeathTitle) },
        floatingActionButton = { data ->
            data.setDead.let { setDead ->
                ActionButton(onClick = setDead)
            }
        },
        listItems = { },
        body = { data -> DeathFromView(data.formData, data.corpseLocationInputState) },
    )
}

@Composable
/**
 * Stateless form composable used for death data entry.
 */
fun DeathFromView(
    formState: FormDataState<DeathFormData>,
    corpseLocationInputState: LocationInputState,
    modifier: Modifier = Modifier,
) {
    val (formData, updateFormData) = formState
    FormContainer(modifier) {
        // lensState yields the field's current value and a setter that writes back into formState;
        // it is destructured into that pair.
        val (date, onDateChange) = formState.lensState(DeathFormData.dateLens)
        DatePickerField(
            label = stringResource(Res2.StringKeys.deathDateLabel),
            value = date,
            modifier = Modifier,
            onValueChange = onDateChange,
            required = false
        )
        StringInputForm(
            form = formState,
            lens = DeathFormData.causeLens,
            label = stringResource(Res2.StringKeys.deathCauseLabel)
        )
        val (inaccessible, onInaccessibleChange) = formState.lensState(DeathFormData.inaccessibleLens)
        ApprovalSwitch(
            label = stringResource(Res2.StringKeys.corpseInaccessibleLabel),
            checked = inaccessible,
            onCheckedChange = onInaccessibleChange,
            modifier = Modifier
        )
        // The corpse location input is shown only when formData.isInaccessible is true; otherwise
        // it is not composed at all.
        if (formData.isInaccessible) {
            // Only the lens setter (second) is used here; the displayed value comes from
            // corpseLocationInputState.
            LocationInput(
                corpseLocationInputState,
                onValueChanged = formState.lensState(DeathFormData.locationLens).second,
                label = stringResource(Res2.StringKeys.corpseLocationLabel),
            )
        }

    }
}
