package net.zalvitro.integrations.gtr.ws

/** GTR web service: corrects the birth (identification) date of a registered animal. */
object WSModificacioDataIdentificacioAnimal {
    const val NAME = "WSModificacioDataIdentificacioAnimal"

    data class Input(
        val userName: String,
        val password: String,
        val numCas: String,
        val dataNaixement: String,
    ) {
        fun toParameters(): List<Pair<String, String?>> = listOf(
            "usuari" to userName,
            "contrasenya" to password,
            "numCrotal" to numCas,
            "dataNaixement" to dataNaixement,
        )
    }
}
