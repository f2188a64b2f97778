/*
 * Describes the movement-guide registration call. Input holds the guide's details and flattens
 * them into the request's ordered name/value pairs. Output is the answer: the shared
 * success/errors shape plus the guide code and status.
 */
package net.zalvitro.integrations.gtr.ws

import kotlinx.serialization.Serializable
import net.zalvitro.integrations.gtr.models.GtrError
import net.zalvitro.integrations.gtr.models.GtrRequestBody
import net.zalvitro.integrations.gtr.models.OperationType
import net.zalvitro.integrations.gtr.models.formatGtrDateTime
import kotlin.time.Instant

/** GTR web service: registers a movement guide for animals leaving a farm. */
object WSAltaGuia {
    const val NAME = "WSAltaGuia"

    /**
     * The departure and arrival instants are sent as their local time in Catalonia, in dd/MM/yyyy
     * HH:mm form. The nullable fields are optional parts of the guide.
     */
    data class Input(
        val userPhone: String,
        val userPassword: String,
        val operation: OperationType,
        val originCode: String,
        val destinationCode: String,
        val destinationCity: String?,
        val exploitationCodePIF: String?,
        val temporal: Boolean,
        val departure: Instant,
        val arrival: Instant,
        val carrierCode: String?,
        val carrierName: String?,
        val animalKind: String?,
        val vehicleLicense: String?,
        val driverDni: String?,
        val driverName: String?,
        val gtrMobility: Boolean,
        val animals: List<String>,
    ) {
        /**
         * Booleans become "S" or "N". Null optional fields stay as pairs with a null value rather
         * than being dropped. Each animal adds its own repeated "animal" pair after the 17 fixed
         * ones, so three ear tags give 20 pairs and an empty list adds none.
         */
        fun toParameters(): List<Pair<String, String?>> = listOf(
            "usuari" to userPhone,
            "contrasenya" to userPassword,
            "operacio" to operation.code,
            "marcaOficialOrigen" to originCode,
            "marcaOficialDesti" to destinationCode,
            "municipiDesti" to destinationCity,
            "codiPIF" to exploitationCodePIF,
            "temporal" to if (temporal) "S" else "N",
            "dataSortida" to formatGtrDateTime(departure),
            "dataArribada" to formatGtrDateTime(arrival),
            "codiTransportista" to carrierCode,
            "nomTransportista" to carrierName,
            "mitjaTransport" to animalKind,
            "matricula" to vehicleLicense,
            "dniConductor" to driverDni,
            "nomConductor" to driverName,
            "mobilitatGtr" to if (gtrMobility) "S" else "N",
        ) + animals.map { "animal" to it }
    }

    /**
     * The answer's status is read by these constant names as written. Output keeps status null
     * when the answer has none.
     */
    @Serializable
    enum class GuideStatus { APPROVED, PENDING, IN_PROGRESS, ON_HOLD }

    /** The guide number and its state when the guide was accepted. */
    @Serializable
    data class Output(
        override val success: Boolean,
        override val errors: List<GtrError>? = null,
        val code: String? = null,
        val status: GuideStatus? = null,
    ) : GtrRequestBody()
}
