/*
 * Shows the profile edit screen. One overload gets a ProfileEditViewModel from the UI module,
 * observes its result in a lifecycle-aware way and passes the value to the stateless overload.
 * That overload draws the form and a save button once data has loaded.
 */
package net.zalvitro.ui.user.userdataform

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.resources.Res2
import net.zalvitro.resources.save
import net.zalvitro.resources.Res
import net.zalvitro.resources.profile
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource

@Composable
fun UpdateUserDataScreen(uiDiComponent: UiModule) {
    val viewModel: ProfileEditViewModel =
        viewModel {
            // The factory runs only when this owner has no such ViewModel yet, so recomposition
            // reuses the existing one.
            uiDiComponent.createProfileEditViewModel()
        }
    val screenState = viewModel.result.collectAsStateWithLifecycle()
    UpdateUserDataScreen(screenState.value)
}

@Composable
fun UpdateUserDataScreen(state: LoadAndBackState<UpdateUserDataState>) {
    LoadWithBackStateScreens(
        loadState = state,
        topBarTitle = { stringResource(Res.string.profile) },
    ) { data ->
        UpdateUserDataComposables.columnContent(this, data)
        // Tapping it calls the state's onSave.
        ActionButton(stringResource(Res2.StringKeys.save), data.onSave)
    }
}
