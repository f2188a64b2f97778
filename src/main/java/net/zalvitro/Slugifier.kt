package net.zalvitro

object Slugifier {

    /**
     * Map of common diacritics to their base ASCII letters.
     * Handles most Latin-script diacritics found in Romance languages.
     */
    private val DIACRITIC_MAP = mapOf(
        "àáâãäåā" to 'a',
        "èéêëē" to 'e',
        "ìíîïī" to 'i',
        "òóôõöō" to 'o',
        "ùúûüū" to 'u',
        "ç" to 'c',
        "ñ" to 'n',
        "ý" to 'y',
    ).flatMap { (chars, base) -> chars.map { c -> c to base } }.toMap()

    /**
     * These marks are dropped rather than hyphenated, so "l'eau" becomes "leau".
     */
    private val APOSTROPHES = Regex("[·'’]")
    /**
     * Letters and digits of any script survive, so a slug is not guaranteed to be ASCII.
     */
    private val NON_ALPHANUMERIC = Regex("[^\\p{L}\\p{N}]+")

    /**
     * Transliterates diacritical characters to their ASCII equivalents.
     * e.g. "Crème" → "Creme", "Façade" → "Facade"
     */
    fun transliterate(value: String): String {
        // The lookup uses the lowercase form, so uppercase accents map too, with the case
        // restored: "Ç" becomes 'C'. Characters not in the map pass through unchanged.
        return value.map { ch ->
            DIACRITIC_MAP[ch.lowercaseChar()]?.let { base ->
                if (ch.isUpperCase()) base.uppercaseChar() else base
            } ?: ch
        }.joinToString("")
    }

    /**
     * Converts a string into a safe filename slug.
     *
     * @param value input string
     * @return slugified string, or null if input contains no alphanumeric characters
     */
    fun slugify(value: String): String? {
        // 1. Transliterate diacritics
        val transliterated = transliterate(value)

        // 2. Remove apostrophes and similar characters
        val noApostrophe = transliterated.replace(APOSTROPHES, "")

        // 3. Collapse non-alphanumeric sequences into a single hyphen
        val slug = noApostrophe.replace(NON_ALPHANUMERIC, "-").trim('-')

        // Case is kept: "Crème Brûlée!" gives "Creme-Brulee", while "!!!" trims to an empty string
        // and returns null.
        return slug.ifEmpty { null }
    }
}
