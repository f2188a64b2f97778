/*
 * Holds the draft input of the movement creation form and turns it into a ValidMovementFormData. A
 * new draft starts with sendNow true, no temporal choice, and departure and arrival both set to
 * the instant the object is built. toPayload checks the fields in a fixed order: temporal flag,
 * departure, arrival, arrival against departure, then origin and destination. Each required value
 * goes to a check helper along with its field's string resource. The values those helpers return
 * fill the payload.
 */
package net.zalvitro.ui.movements.create

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.TransportType
import net.zalvitro.requireBefore
import net.zalvitro.requireDistinct
import net.zalvitro.requireNotNull
import net.zalvitro.requireNotPast
import net.zalvitro.resources.Res
import net.zalvitro.resources.movement_arrival
import net.zalvitro.resources.movement_departure
import net.zalvitro.resources.movement_destination
import net.zalvitro.resources.movement_origin
import net.zalvitro.resources.movement_temporal
import app.flow.combine.nullIfBlank
import app.flow.combine.current
import kotlin.time.Instant

/**
 * Draft state of the movement creation form.
 *
 * Holds raw user input until [toPayload] validates it into [ValidMovementFormData].
 */
data class MovementFormData(
    val sendNow: Boolean = true,
    val temporalMovement: Boolean? = null,
    val departure: Instant? = Instant.current(),
    val arrival: Instant? = Instant.current(),
    val carrierCode: String = "",
    val carrierName: String = "",
    val transportType: TransportType? = null,
    val vehicleLicensePlate: String = "",
    val driverPersonalId: String = "",
    val driverName: String = "",
    val originExploitationId: String? = null,
    val destinationExploitationId: String? = null
) {
    /**
     * Validates the required fields, each reported with its own string resource, and builds a
     * [ValidMovementFormData] payload from them.
     */
    fun toPayload(sir: SirImpl): ValidMovementFormData {
        // temporalMovement defaults to null, so it counts as missing until the user makes an
        // explicit choice.
        val temporalMovement = requireNotNull(
            this.temporalMovement,
            Res.string.movement_temporal
        )
        // Departure goes through two checks: first for presence, then against the past, and both
        // use the departure label.
        val departure = requireNotPast(
            requireNotNull(
                this.departure,
                Res.string.movement_departure
            ),
            Res.string.movement_departure
        )
        val arrival = requireNotNull(
            this.arrival,
            Res.string.movement_arrival
        )
        // Arrival is compared with the form's own departure field, not the local departure value;
        // the !! throws if that field is null.
        val safeArrival = requireBefore(
            arrival,
            Res.string.movement_arrival,
            this.departure!!,
            Res.string.movement_departure
        )
        // The carrier, vehicle and driver fields have no required check. Each string passes
        // through nullIfBlank, and transportType is copied unchanged.
        val carrierCode = carrierCode.nullIfBlank()
        val carrierName = carrierName.nullIfBlank()
        val transportType = transportType
        val vehicleLicensePlate = vehicleLicensePlate.nullIfBlank()
        val driverPersonalId = driverPersonalId.nullIfBlank()
        val driverName = driverName.nullIfBlank()

        val originExploitationId = requireNotNull(
            this.originExploitationId,
            Res.string.movement_origin
        )
        // Destination is first checked for presence and then compared with the form's raw origin
        // id. The origin and destination labels are both passed so the check can name the
        // conflicting pair.
        val destinationExploitationId = requireDistinct(
            requireNotNull(
                this.destinationExploitationId,
                Res.string.movement_destination
            ),
            Res.string.movement_destination,
            this.originExploitationId,
            Res.string.movement_origin
        )
        // Required fields take the values returned by the checks above rather than the raw
        // properties.
        return ValidMovementFormData(
            temporalMovement = temporalMovement,
            departure = departure,
            arrival = safeArrival,
            carrierCode = carrierCode,
            carrierName = carrierName,
            transportType = transportType,
            vehicleLicensePlate = vehicleLicensePlate,
            driverPersonalId = driverPersonalId,
            driverName = driverName,
            originExploitationId = originExploitationId,
            destinationExploitationId = destinationExploitationId
        )
    }

    companion object
}
