/*
 * Shows a gender-notification prompt for one animal, offering ways to act on it. The first
 * overload gets or creates a view model for the animal id through TaskActionViewModelFactory. It
 * collects that view model's state and passes it to the second overload. The second overload hands
 * loading and back handling to loadAndBackStateDataScreen. Once data is present, it shows a
 * message with the sir implementation text and two or three buttons whose click handlers come
 * straight from the state.
 */
package net.zalvitro.ui.animal.creategendernotification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.SecondaryActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_gender_notification_message
import net.zalvitro.resources.create_gender_notification_title
import net.zalvitro.resources.create_task
import net.zalvitro.resources.send_now
import net.zalvitro.resources.skip
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.tasks.toUiText
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateGenderNotificationScreen(
    uiDiComponent: UiModule,
    animalId: String,
) {
    // viewModel scopes the instance to the current ViewModelStoreOwner, so the factory lambda runs
    // only when no instance exists yet, and a later animalId change for the same owner returns the
    // existing view model.
    val viewModel =
        viewModel { TaskActionViewModelFactory.createTaskViewModel(uiDiComponent, animalId) }
    // Collection pauses while the lifecycle is below STARTED, so the screen only recomposes from
    // state it can show.
    val loadState by viewModel.state.collectAsStateWithLifecycle()

    CreateGenderNotificationScreen(
        loadState = loadState,
    )
}

/**
 * Depends only on its parameter, so any LoadAndBackState can drive it without a view model or DI
 * module.
 */
@Composable
fun CreateGenderNotificationScreen(
    loadState: LoadAndBackState<CreateGenderNotificationState>,
) {
    loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.create_gender_notification_title) },
        body = { state ->
            Column(
                modifier = Modifier.padding(Dimens.spacing()),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing()),
            ) {
                // The message resource takes the sir implementation's UI text as its format
                // argument.
                AppText(
                    text = stringResource(
                        Res.string.create_gender_notification_message,
                        state.sirImplementation.toUiText().asString(),
                    ),
                )

                // Send now appears only when canSendNow is true, while create task and skip are
                // always shown.
                if (state.canSendNow) {
                    ActionButton(
                        onClick = state.onSendNow,
                        text = stringResource(Res.string.send_now),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                SecondaryActionButton(
                    text = stringResource(Res.string.create_task),
                    onClick = state.onCreateTask,
                    modifier = Modifier.fillMaxWidth(),
                )

                SecondaryActionButton(
                    text = stringResource(Res.string.skip),
                    onClick = state.onSkip,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    )
}
