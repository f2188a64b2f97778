package net.zalvitro.util

@Deprecated("Fallback methods: Move to Kotlin versions")
object StringHelper {

    fun isNullOrEmpty(s: String?) = s.isNullOrEmpty()

    // Non-breaking spaces count as ordinary spaces; all control characters and spaces are trimmed
    fun trim(s: String) = s.replace('\u00A0', ' ').trim { it <= ' ' }

    fun removeSpaces(s: String): String {
        return trim(s).replace(" ", "")
    }

    /**
     * Throws on an empty string, since substring(0, 1) needs at least one character.
     */
    fun capitalize(s: String) = s.substring(0, 1).uppercase() + s.substring(1)

    fun toStringOrDefault(integer: Int?, s: String) = integer?.toString() ?: s

    /**
     * Null for non-numeric text or values outside the Int range.
     */
    fun parseIntOrNull(s: String) =
        try {
            s.toInt()
        } catch (e: Exception) {
            null
        }
}
