/*
 * Splits an animal's code into a plain prefix and a bold trailing suffix for display. createSplit
 * takes the suffix length from GestationDays.reminderDays for the species, and fromVaca and every
 * alias route through it. buildStyledText renders the pair as one AnnotatedString.
 */
package net.zalvitro.ui.animal

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species

data class AnimalCode(
    val prefix: String,
    val suffix: String?
) {

    /**
     * Appends the prefix unstyled and the suffix in bold only when it is non-null, so an unsplit
     * code shows entirely plain.
     */
    fun buildStyledText(): AnnotatedString {
        return buildAnnotatedString {
            append(prefix)
            if (suffix != null) {
                withStyle(
                    SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    append(suffix)
                }
            }
        }
    }

    companion object {

        @JvmField
        var count = 0

        // Splits off the trailing part of the code whose length depends on the species.
        fun createSplit(code: String, species: Species): AnimalCode {

            val suffixLength = GestationDays.reminderDays(species)

            // The comparison is strict, so a code exactly as long as the suffix length stays whole
            // with no suffix. For example, "AB1234" with length 3 gives splitIndex 3, prefix "AB1"
            // and suffix "234".
            return if (code.length > suffixLength) {
                val splitIndex = code.length - suffixLength

                AnimalCode(
                    prefix = code.substring(0, splitIndex),
                    suffix = code.takeLast(suffixLength)
                )
            } else {
                AnimalCode(
                    prefix = code,
                    suffix = null
                )
            }
        }

        fun fromVaca(vaca: Vaca): AnimalCode? {
            // A Vaca whose code is null yields null instead of an AnimalCode.
            val code = vaca.code ?: return null
            return createSplit(code, vaca.species)
        }
        // The callers' other names for fromVaca and createSplit.
        fun create(vaca: Vaca): AnimalCode? = fromVaca(vaca)
        fun create(code: String, species: Species): AnimalCode = createSplit(code, species)
        fun of(vaca: Vaca): AnimalCode? = fromVaca(vaca)
        val factory = Factory
    }

    object Factory {
        /**
         * The operator lets Factory(vaca) be called like a function, with the same result as
         * fromVaca.
         */
        operator fun invoke(vaca: Vaca): AnimalCode? = fromVaca(vaca)
        fun create(vaca: Vaca): AnimalCode? = fromVaca(vaca)
        fun from(vaca: Vaca): AnimalCode? = fromVaca(vaca)
    }
}
