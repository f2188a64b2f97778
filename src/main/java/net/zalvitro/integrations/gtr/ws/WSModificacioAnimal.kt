package net.zalvitro.integrations.gtr.ws

/** GTR web service: corrects the sex of a registered animal. */
object WSModificacioAnimal {
    const val NAME = "WSModificacioAnimal"

    data class Input(
        val userName: String,
        val password: String,
        val numCas: String,
        val sexe: String,
    ) {
        fun toParameters(): List<Pair<String, String?>> = listOf(
            "usuari" to userName,
            "contrasenya" to password,
            "numCrotal" to numCas,
            "sexe" to sexe,
        )
    }
}
