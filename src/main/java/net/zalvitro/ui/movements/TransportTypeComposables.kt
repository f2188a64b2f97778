/*
 * Maps each TransportType to a display string resource and feeds that mapping into three shared
 * enum pickers: a list dialog, a filter chip and a nullable select input. The private values at
 * the top are shared by the dialog and the chip, so both offer every enum entry in declaration
 * order with the same labels. The dialog and the input wrap their callbacks to drop null picks, so
 * those callers only ever receive a concrete TransportType.
 */
package net.zalvitro.ui.movements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.TransportType
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_option_selected
import net.zalvitro.resources.transport_type_horseback
import net.zalvitro.resources.transport_type_on_foot
import net.zalvitro.resources.transport_type_ship
import net.zalvitro.resources.transport_type_trailer
import net.zalvitro.resources.transport_type_train
import net.zalvitro.resources.transport_type_truck
import net.zalvitro.resources.type_of_transport
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * Every enum entry, in declaration order. A new constant in TransportType also needs a branch in
 * toUiString, because that when has no else and will not compile without it.
 */
private val transportTypes = TransportType.entries
private val toUiStringFunction = TransportType::toUiString
private val filterLabel = Res.string.type_of_transport

/**
 * The wrapper lambda forwards only non-null choices, so a null result from the dialog never
 * reaches onValueChanged.
 */
@Composable
fun SelectTransportTypeDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (TransportType) -> Unit
) = selectFromListDialogFromResource(transportTypes, onHideDialog, { it?.let(onValueChanged) }, toUiStringFunction)

/**
 * Unlike the dialog and the input, this passes null through, so onValueChanged can receive null
 * here.
 */
@Composable
fun TransportTypeFilterChip(value: TransportType?, onValueChanged: (TransportType?) -> Unit) =
    filterChipFromResource(value, transportTypes, filterLabel, onValueChanged, toUiStringFunction)

@Composable
fun SelectTransportTypeInput(value: TransportType?, label: String, onValueChanged: (TransportType) -> Unit, modifier: Modifier = Modifier) =
    selectEnumInputNullableFromResource(value, TransportType.entries, label, { it?.let(onValueChanged) }, TransportType::toUiStringOrDefault, modifier)

/**
 * The when has no else branch, so each constant maps to exactly one string resource; for example,
 * SHIP gives transport_type_ship.
 */
fun TransportType.toUiString() = when (this) {
    TransportType.TRUCK -> Res.string.transport_type_truck
    TransportType.TRAILER -> Res.string.transport_type_trailer
    TransportType.SHIP -> Res.string.transport_type_ship
    TransportType.TRAIN -> Res.string.transport_type_train
    TransportType.HORSEBACK -> Res.string.transport_type_horseback
    TransportType.ON_FOOT -> Res.string.transport_type_on_foot
}

private fun TransportType.toUiStringOrDefault(): StringResource = toUiString() ?: Res.string.no_option_selected

fun TransportType.toStringResource() = toUiString()
