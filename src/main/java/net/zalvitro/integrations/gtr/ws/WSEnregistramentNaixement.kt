/*
 * Describes the birth-registration call. Its Input formats its dates and flattens itself, together
 * with the language from GtrSettings, into the request's name/value pairs.
 */
package net.zalvitro.integrations.gtr.ws

import kotlinx.datetime.LocalDate
import net.zalvitro.integrations.gtr.models.GtrSettings
import net.zalvitro.integrations.gtr.models.formatGtrDate

/** GTR web service: registers the birth of a calf. */
object WSEnregistramentNaixement {
    const val NAME = "WSEnregistramentNaixement"

    data class Input(
        val username: String,
        val password: String,
        val idVaca: String,
        val idMadre: String,
        val data: LocalDate,
        val dataArrencada: LocalDate?,
        val sexe: String,
        val raca: String,
        val settings: GtrSettings,
    ) {
        /**
         * Dates become dd/MM/yyyy with day and month padded, so day 5 of the third month starts
         * "05/03/". A missing dataArrencada stays a pair with a null value.
         */
        fun toParameters(): List<Pair<String, String?>> = listOf(
            "usuari" to username,
            "contrasenya" to password,
            "idioma" to settings.language,
            "numCrotal" to idVaca,
            "numCrotalMare" to idMadre,
            "dataNaixement" to formatGtrDate(data),
            "dataArrencada" to dataArrencada?.let(::formatGtrDate),
            "sexe" to sexe,
            "raca" to raca,
        )
    }
}
