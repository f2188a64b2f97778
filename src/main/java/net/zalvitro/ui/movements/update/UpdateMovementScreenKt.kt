/*
 * Builds the screen for editing one movement record. The public entry point gets a
 * MovementEditViewModel from the Compose viewModel factory, collects its state flow, and passes
 * the resulting LoadAndBackState to an internal overload. That overload hands the state to
 * loadAndBackStateDataScreen along with a title and two lambdas. UpdateMovementForm draws the
 * fields from an UpdateMovementState. Every plain field edit goes through state.onFormUpdate as a
 * copy of formData, so the form keeps no local copy of the values. Destination and animal changes
 * use their own callbacks on the state.
 */
package net.zalvitro.ui.movements.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.ApprovalSwitch
import net.zalvitro.design.components.DateField
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.movement_arrival_date
import net.zalvitro.resources.movement_carrier_code
import net.zalvitro.resources.movement_carrier_name
import net.zalvitro.resources.movement_departure_date
import net.zalvitro.resources.movement_destination
import net.zalvitro.resources.movement_driver_name
import net.zalvitro.resources.movement_driver_personal_id
import net.zalvitro.resources.movement_temporal
import net.zalvitro.resources.movement_temporal_no
import net.zalvitro.resources.movement_temporal_yes
import net.zalvitro.resources.movement_transport_type
import net.zalvitro.resources.movement_vehicle_license_plate
import net.zalvitro.resources.transport_data
import net.zalvitro.resources.update_movement
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalResumeDataUpdate
import net.zalvitro.ui.input.StringInputField
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.exploitations.composables.ExploitationSelectInput
import net.zalvitro.ui.movements.SelectTransportTypeInput
import org.jetbrains.compose.resources.stringResource

@Composable
fun UpdateMovementScreen(
        uiDiComponent: UiModule,
        movementId: String
) {
    // The factory lambda is remembered with uiDiComponent and movementId as keys, so a new lambda
    // is built only when one of them changes. viewModel is called with no key, so it stores the
    // view model under its default key. If the owner already holds a MovementEditViewModel, that
    // instance is returned and this initializer is not run.
    val creationSateEditViewModel = remember<CreationExtras.() -> MovementEditViewModel>(
            uiDiComponent,
            movementId,
    ) {
        {
            createMovementEditViewModel(
                    uiDiComponent,
                    movementId,
            )
        }
    }
    // checkNotNull throws IllegalStateException with this message when the composition provides no
    // ViewModelStoreOwner.
    val stateScreen = viewModel<MovementEditViewModel>(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
            initializer = creationSateEditViewModel,
    )
    // Collection runs only while the lifecycle is at least STARTED. Reading state.value below
    // makes this composable recompose on each new emission.
    val state = stateScreen.state.collectAsStateWithLifecycle()
    UpdateMovementScreen(
            loadState = state.value
    )
}

/**
 * Takes the state that was already collected, so this overload only renders and never touches the
 * view model. The title is passed as a composable lambda, so the string resource is resolved
 * inside loadAndBackStateDataScreen.
 */
@Composable
internal fun UpdateMovementScreen(
        loadState: LoadAndBackState<UpdateMovementState>,
) = loadAndBackStateDataScreen(
        loadState,
        {
            stringResource(
                    resource = Res.string.update_movement,
            )
        },
        UpdateMovementScreenLambdas.rowLambda,
        body = UpdateMovementScreenLambdas.columnLambda,
)

@Composable
internal fun UpdateMovementForm(
        state: UpdateMovementState,
) {
    val formData = state.formData
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        FormContainer {
            // The asterisk marks the temporal choice as required, matching isRequired on the date
            // and destination inputs below.
            AppText3(
                    text = "${
                        stringResource(
                                resource = Res.string.movement_temporal
                        )
                    }*",
            )
            // formData.temporal is a nullable Boolean, and null means no choice has been made. The
            // two switches act as one three-state control. For example, if temporal is true and
            // the user turns "no" on, temporal becomes false and the "yes" switch shows off on the
            // next render.
            ApprovalSwitch(
                    label = stringResource(
                            resource = Res.string.movement_temporal_no
                    ),
                    checked = formData.temporal == false,
                    onCheckedChange = { checked ->
                        state.onFormUpdate {
                            // takeIf gives false when checked and null when unchecked, so turning
                            // off the active switch clears the choice back to null.
                            copy(
                                    temporal = false.takeIf { checked }
                            )
                        }
                    }
            )
            ApprovalSwitch(
                    label = stringResource(
                            resource = Res.string.movement_temporal_yes
                    ),
                    checked = formData.temporal == true,
                    onCheckedChange = { checked ->
                        state.onFormUpdate {
                            // Mirrors the "no" switch: checked stores true, and unchecked stores
                            // null.
                            copy(
                                    temporal = true.takeIf { checked }
                            )
                        }
                    }
            )
            // Departure and arrival are each written on their own. This form does not check their
            // order.
            DateField(
                    label = stringResource(
                            resource = Res.string.movement_departure_date
                    ),
                    value = formData.departure,
                    onValueChange = { departure ->
                        state.onFormUpdate { copy(departure = departure) }
                    },
                    isRequired = true
            )
            DateField(
                    label = stringResource(
                            resource = Res.string.movement_arrival_date
                    ),
                    value = formData.arrival,
                    onValueChange = { arrival ->
                        state.onFormUpdate { copy(arrival = arrival) }
                    },
                    isRequired = true
            )
            // The destination list comes from destinationExploitationState rather than formData. A
            // null selection is dropped by the safe call, so clearing the picker never reaches
            // onDestinationChanged.
            ExploitationSelectInput(
                    exploitations = state.destinationExploitationState,
                    onExploitationSelected = { it?.let(state.onDestinationChanged) },
                    label = Res.string.movement_destination,
                    enabled = true,
                    isRequired = true
            )
        }
        Spacer()
        // Shows the animals in the movement together with the species. The add or update action is
        // forwarded unchanged to state.onUpdateAnimals.
        AnimalResumeDataUpdate(
                entities = state.animalResume,
                species = state.species,
                onAddUpdateAnimal = state.onUpdateAnimals
        )
        Spacer()
        // Heading for the transport fields below. Unlike the temporal heading, it has no required
        // marker.
        AppText3(
                text = stringResource(
                        resource = Res.string.transport_data
                ),
        )
        FormContainer {
            // Each text field starts from its formData value and writes back only its own property
            // through onFormUpdate.
            StringInputField(
                    initialValue = formData.carrierCode,
                    onValueChanged = { name ->
                        state.onFormUpdate { copy(carrierCode = name) }
                    },
                    label = stringResource(
                            resource = Res.string.movement_carrier_code
                    ),
            )
            StringInputField(
                    initialValue = formData.carrierName,
                    onValueChanged = { description ->
                        state.onFormUpdate { copy(carrierName = description) }
                    },
                    label = stringResource(
                            resource = Res.string.movement_carrier_name
                    ),
            )
            // The transport type uses a selector instead of free text, but it is stored in
            // formData the same way as the string fields.
            SelectTransportTypeInput(
                    label = stringResource(
                            resource = Res.string.movement_transport_type
                    ),
                    value = formData.transportType,
                    onValueChanged = { type ->
                        state.onFormUpdate { copy(transportType = type) }
                    },
            )
            StringInputField(
                    initialValue = formData.vehicleLicensePlate,
                    onValueChanged = { notes ->
                        state.onFormUpdate { copy(vehicleLicensePlate = notes) }
                    },
                    label = stringResource(
                            resource = Res.string.movement_vehicle_license_plate
                    ),
            )
            StringInputField(
                    initialValue = formData.driverPersonalId,
                    onValueChanged = { place ->
                        state.onFormUpdate { copy(driverPersonalId = place) }
                    },
                    label = stringResource(
                            resource = Res.string.movement_driver_personal_id
                    ),
            )
            // Last transport field. Like the other transport fields, it is not marked required.
            StringInputField(
                    initialValue = formData.driverName,
                    onValueChanged = { quantity ->
                        state.onFormUpdate { copy(driverName = quantity) }
                    },
                    label = stringResource(
                            resource = Res.string.movement_driver_name
                    ),
            )
        }
    }
}
