package net.zalvitro.integrations.gtr.ws

import kotlinx.serialization.Serializable
import net.zalvitro.integrations.gtr.models.GtrAnimalKind
import net.zalvitro.integrations.gtr.models.GtrError
import net.zalvitro.integrations.gtr.models.GtrRequestBody

/** GTR web service: lists the animals the registry places on a farm. */
object WSConsultaAnimals {
    const val NAME = "WSConsultaAnimals"

    data class Input(
        val username: String,
        val password: String,
        val animalKind: GtrAnimalKind,
        val nroReserva: String,
    ) {
        fun toParameters(): List<Pair<String, String?>> = listOf(
            "usuari" to username,
            "contrasenya" to password,
            "especie" to animalKind.code,
            "marcaOficial" to nroReserva,
        )
    }

    /** One animal: its ear tag and the official code of the farm it is on. */
    @Serializable
    data class Identifier(val id: String, val name: String)

    @Serializable
    data class Output(
        override val success: Boolean,
        override val errors: List<GtrError>? = null,
        val identifiers: List<Identifier>? = null,
    ) : GtrRequestBody()
}
