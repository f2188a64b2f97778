package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.TransportType
import kotlin.time.Instant

/**
 * Domain model representing a movement between two exploitations.
 *
 * This entity tracks a transport from an origin to a destination,
 * including transport and driver details.
 *
 * @property id Unique identifier.
 * @property dirtyStatus Synchronization state flag.
 * @property temporal Indicates whether this movement is temporal or permanent.
 * @property departure Departure timestamp.
 * @property arrival Arrival timestamp.
 * @property carrierCode Transport carrier code.
 * @property carrierName Name of the transport carrier.
 * @property transportType Type of transport used.
 * @property vehicleLicensePlate License plate of the transport vehicle.
 * @property driverPersonalId Identification document of the driver.
 * @property driverName Name of the driver.
 * @property originExploitationId Identifier of the origin exploitation.
 * @property destinationExploitationId Identifier of the destination exploitation.
 * @property exploitationCodePIF PIF code associated with the exploitation.
 * @property appliedToEventGroup Indicates whether this movement applies to an event group.
 * @property gtrMobilitat GTR mobility flag.
 */
@Entity(
    indices = [
        Index(value = ["destinationExploitationId"]),
        Index(value = ["originExploitationId"])
    ]
)
/**
 * Room takes column names and kotlinx.serialization takes keys from these property names, so
 * renaming a property changes both the stored column and the serialized field. The index entries
 * above name originExploitationId and destinationExploitationId as plain strings and must be
 * renamed with them.
 */
@Serializable
data class Movement(
    @PrimaryKey
    override var id: String,

    override var dirtyStatus: Int = 0,

    val temporal: Boolean,
    val departure: Instant,
    val arrival: Instant,

    // Transport information
    val carrierCode: String?,
    val carrierName: String?,
    val transportType: TransportType?,
    val vehicleLicensePlate: String?,

    // Driver information
    val driverPersonalId: String?,
    val driverName: String?,

    // Related exploitations
    val originExploitationId: String,
    val destinationExploitationId: String,
    val exploitationCodePIF: String?,

    // Additional attributes
    val appliedToEventGroup: Boolean,
    val gtrMobilitat: Boolean
) : AnimalBase()
{
    /**
     * This is a literal string, so renaming the class leaves its value unchanged.
     */
    companion object {
        val tag = "Movement"
    }
}
