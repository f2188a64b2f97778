/*
 * Describes the death-registration call, whose Input turns the death's details into the request's
 * name/value pairs.
 */
package net.zalvitro.integrations.gtr.ws

/** GTR web service: registers the death of an animal. */
object WSEnregistramentMort {
    const val NAME = "WSEnregistramentMort"

    data class Input(
        val username: String,
        val password: String,
        val registrationType: RegistrationType,
        val numCrotal: String,
        val data: String,
        val causa: String?,
        val inaccessible: Boolean,
        val latitude: String?,
        val longitude: String?,
    ) {
        /**
         * The only registration type; it is sent as its code under "tipus".
         */
        enum class RegistrationType(val code: String) { DEATH("M") }

        /**
         * The date is passed on as given, so the caller must format it. The coordinates go as
         * coordY for latitude and coordX for longitude, null when unknown. inaccessible becomes
         * "S" or "N".
         */
        fun toParameters(): List<Pair<String, String?>> = listOf(
            "usuari" to username,
            "contrasenya" to password,
            "tipus" to registrationType.code,
            "numCrotal" to numCrotal,
            "dataMort" to data,
            "causa" to causa,
            "inaccessible" to if (inaccessible) "S" else "N",
            "coordY" to latitude,
            "coordX" to longitude,
        )
    }
}
