/*
 * Accepts a code in one of two formats and returns it, or null if the input is blank.
 */
package net.zalvitro

import app.flow.combine.nullIfBlank
import net.zalvitro.resources.Res
import net.zalvitro.resources.usecases_field_invalid_format
import org.jetbrains.compose.resources.StringResource

object CodeValidator {
    const val CODE_LENGTH = 6
    const val IBAN_LENGTH = 14
    val CODE_PATTERN: Regex = Regex("^[A-Z0-9]{6}$")
    val IBAN_PATTERN: Regex = Regex("^ES\\d{12}$")

    fun isIban(code: String): Boolean = code.matches(IBAN_PATTERN)
    fun isCode(code: String): Boolean = code.matches(CODE_PATTERN)

    fun validate(code: String, fieldName: StringResource): String? {
        val normalized = nullIfBlank(code) ?: return null
        // For example, "AB12CD" fits the six-character code and "ES123456789012" fits ES plus 12
        // digits, while "ab12cd" fails because of its lowercase letters and throws.
        val valid = isIban(normalized) || isCode(normalized)
        if (!valid) {
            throw ValidationError(Res.string.usecases_field_invalid_format, fieldName)
        }
        return normalized
    }
}
