package app.flow.combine

fun nullIfBlank(value: String?): String?{
    // Null, empty and whitespace-only strings all become null; others pass unchanged.
    return value?.takeIf { it.isNotBlank() }
}

/** The string, or null when it is blank. */
@JvmName("nullIfBlankExt")
fun String?.nullIfBlank(): String? = nullIfBlank(this)

/** The string helpers under the name the forms call them by. */
object StringUtils {
    /** A code as stored: without spaces, in capitals ("es 0123" is stored "ES0123"); a blank one is no code. */
    fun normalize(value: String?): String? =
        value?.let { net.zalvitro.util.StringHelper.removeSpaces(it).uppercase() }.nullIfBlank()
}
