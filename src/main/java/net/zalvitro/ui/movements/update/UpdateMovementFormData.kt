/*
 * Holds the editable state of the update-movement form and turns it into
 * ValidUpdateMovementFormData. The form starts with null or empty values. toDisplayModel then
 * checks the required fields and compares arrival with departure. Those validated values are what
 * MovementFormMapper.applyToMovement copies onto a movement.
 */
package net.zalvitro.ui.movements.update

import app.flow.combine.nullIfBlank
import kotlin.time.Instant
import net.zalvitro.models.enums.TransportType
import net.zalvitro.requireBefore
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.arrivalMissing
import net.zalvitro.resources.departureMissing
import net.zalvitro.resources.destinationExploitationIdMissing
import net.zalvitro.resources.temporalMissing

/**
 * Destination, temporal, departure and arrival are nullable so the form can exist before they are
 * chosen, and toDisplayModel requires them. transportType passes through unchecked. Inside
 * toDisplayModel, departure!! runs only after the departure argument has been evaluated, because
 * Kotlin evaluates arguments in order.
 */
data class UpdateMovementFormData(
    val destinationExploitationId: String? = null,
    val temporal: Boolean? = null,
    val departure: Instant? = null,
    val arrival: Instant? = null,
    val carrierCode: String = "",
    val carrierName: String = "",
    val transportType: TransportType? = null,
    val vehicleLicensePlate: String = "",
    val driverPersonalId: String = "",
    val driverName: String = "",
) {
    /** Checks the required fields and turns blank text fields into null. */
    fun toDisplayModel(): ValidUpdateMovementFormData = ValidUpdateMovementFormData(
        destinationExploitationId = requireNotNull(destinationExploitationId, Res.string.destinationExploitationIdMissing),
        temporal = requireNotNull(temporal, Res.string.temporalMissing),
        departure = requireNotNull(departure, Res.string.departureMissing),
        arrival = requireNotNull(arrival, Res.string.arrivalMissing)
            .requireBefore(Res.string.arrivalMissing, departure!!, Res.string.departureMissing),
        carrierCode = carrierCode.nullIfBlank(),
        carrierName = carrierName.nullIfBlank(),
        transportType = transportType,
        vehicleLicensePlate = vehicleLicensePlate.nullIfBlank(),
        driverPersonalId = driverPersonalId.nullIfBlank(),
        driverName = driverName.nullIfBlank(),
    )

    /**
     * The empty companion object gives other code a target for extension members, called as
     * UpdateMovementFormData.name.
     */
    companion object
}
