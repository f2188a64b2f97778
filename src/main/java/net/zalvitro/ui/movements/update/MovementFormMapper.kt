/*
 * Converts between a stored Movement and the editable form state in both directions. toFormData
 * fills the form from a movement, turning null text fields into empty strings. applyToMovement
 * writes validated form values back with copy, so Movement fields the form does not hold are kept
 * from the original.
 */
package net.zalvitro.ui.movements.update

import net.zalvitro.models.Movement

/** The callers reach these functions through this name. */
internal object MovementFormMapper {

internal fun toFormData(movement: Movement): UpdateMovementFormData = UpdateMovementFormData(
    destinationExploitationId = movement.destinationExploitationId,
    temporal = movement.temporal,
    departure = movement.departure,
    arrival = movement.arrival,
    carrierCode = movement.carrierCode.orEmpty(),
    carrierName = movement.carrierName.orEmpty(),
    transportType = movement.transportType,
    vehicleLicensePlate = movement.vehicleLicensePlate.orEmpty(),
    driverPersonalId = movement.driverPersonalId.orEmpty(),
    driverName = movement.driverName.orEmpty(),
)

/**
 * The data normally comes from UpdateMovementFormData.toDisplayModel, so each text field carries
 * whatever nullIfBlank produced there, and a cleared field is written as that value.
 */
internal fun applyToMovement(
    data: ValidUpdateMovementFormData,
    movement: Movement,
): Movement = movement.copy(
    temporal = data.temporal,
    departure = data.departure,
    arrival = data.arrival,
    carrierCode = data.carrierCode,
    carrierName = data.carrierName,
    transportType = data.transportType,
    vehicleLicensePlate = data.vehicleLicensePlate,
    driverPersonalId = data.driverPersonalId,
    driverName = data.driverName,
    destinationExploitationId = data.destinationExploitationId,
)
}
