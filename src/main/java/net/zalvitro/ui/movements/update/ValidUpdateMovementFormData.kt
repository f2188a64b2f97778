/*
 * Typed update-movement form values: destination, temporal flag, and departure and arrival
 * Instants are required, while carrier, transport type, vehicle and driver fields may be null.
 */
package net.zalvitro.ui.movements.update

import kotlin.time.Instant
import net.zalvitro.models.enums.TransportType

data class ValidUpdateMovementFormData(
    val destinationExploitationId: String,
    val temporal: Boolean,
    val departure: Instant,
    val arrival: Instant,
    val carrierCode: String?,
    val carrierName: String?,
    val transportType: TransportType?,
    val vehicleLicensePlate: String?,
    val driverPersonalId: String?,
    val driverName: String?
)
