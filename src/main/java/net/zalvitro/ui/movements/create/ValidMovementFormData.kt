/*
 * Holds a movement's form values in typed form: departure, arrival and both exploitation ids are
 * always present, while carrier, transport and driver fields may be null.
 */
package net.zalvitro.ui.movements.create

import net.zalvitro.models.enums.TransportType
import kotlin.time.Instant

data class ValidMovementFormData(
    val temporalMovement: Boolean,
    val departure: Instant,
    val arrival: Instant,
    val carrierCode: String?,
    val carrierName: String?,
    val transportType: TransportType?,
    val vehicleLicensePlate: String?,
    val driverPersonalId: String?,
    val driverName: String?,
    val originExploitationId: String,
    val destinationExploitationId: String,
)
