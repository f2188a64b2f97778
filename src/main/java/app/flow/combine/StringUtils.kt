package app.flow.combine

fun nullIfBlank(value: String?): String?{
    // Null, empty and whitespace-only strings all become null; others pass unchanged.
    return value?.takeIf { it.isNotBlank() }
}

/** The string, or null when it is blank. */
@JvmName("nullIfBlankExt")
fun String?.nullIfBlank(): String? = nullIfBlank(this)

/** Text as the app stores codes typed by hand. */
object StringUtils {
    /** Trimmed, without inner spaces, in capitals ("es 0123" is stored "ES0123"). */
    fun normalize(code: String): String = net.zalvitro.util.StringHelper.removeSpaces(code).uppercase()
}
