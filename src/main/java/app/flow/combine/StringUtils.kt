package app.flow.combine

fun nullIfBlank(value: String?): String?{
    // Null, empty and whitespace-only strings all become null; others pass unchanged.
    return value?.takeIf { it.isNotBlank() }
}

/** The string, or null when it is blank. */
@JvmName("nullIfBlankExt")
fun String?.nullIfBlank(): String? = nullIfBlank(this)
