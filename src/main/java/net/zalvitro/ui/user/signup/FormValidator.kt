/*
 * Validates sign-up input with an email pattern check and require helpers that return the value
 * unchanged when it passes and otherwise throw ResourceException carrying a localized message.
 */
package net.zalvitro.ui.user.signup

import net.zalvitro.ResourceException
import net.zalvitro.resources.Res2
import net.zalvitro.resources.invalidEmail
import net.zalvitro.resources.minLengthError
import net.zalvitro.ui.base.format

private val EMAIL_PATTERN =
    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
private val EMAIL_REGEX = Regex(EMAIL_PATTERN)

/**
 * matches tests the whole string, so any text around an otherwise valid address makes it fail.
 */
fun isValidEmail(value: String): Boolean = EMAIL_REGEX.matches(value)

fun requireEmail(value: String): String {
    if (!isValidEmail(value)) throw ResourceException(Res2.string.invalidEmail)
    return value
}

fun requireMinLength(value: String, minimum: Int): String {
    if (value.length < minimum) throw ResourceException(
        Res2.string.minLengthError.format(minimum.toString())
    )
    return value
}

val emailRegex: Regex
    get() = EMAIL_REGEX
