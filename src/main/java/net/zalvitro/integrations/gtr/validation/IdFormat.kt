package net.zalvitro.integrations.gtr.validation

/**
 * GTR users are named by their Spanish identity number: a DNI (8 digits and a check letter) or an
 * NIE (X, Y or Z, 7 digits and a check letter).
 */
object IdFormat {
    private const val LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE"
    private val dni = Regex("^[0-9]{8}[A-Z]$")
    private val nie = Regex("^[XYZ][0-9]{7}[A-Z]$")

    fun isValid(id: String): Boolean {
        val value = id.trim().uppercase()
        val digits = when {
            dni.matches(value) -> value.take(8)
            nie.matches(value) -> "XYZ".indexOf(value[0]).toString() + value.substring(1, 8)
            else -> return false
        }
        return LETTERS[(digits.toLong() % 23).toInt()] == value.last()
    }
}
