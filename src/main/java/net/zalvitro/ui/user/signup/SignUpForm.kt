/*
 * Holds the sign-up screen's field values and turns them into a SignUpUser request. The empty
 * defaults describe a blank form, and data-class copy lets one field change without mutating the
 * rest. The checks run in a fixed order and stop at the first ResourceException, so only one error
 * message shows at a time.
 */
package net.zalvitro.ui.user.signup

import app.flow.combine.nullIfBlank
import net.zalvitro.ResourceException
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.Region
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.require
import net.zalvitro.resources.Res2
import net.zalvitro.resources.countryCodeRequired
import net.zalvitro.resources.emailRequired
import net.zalvitro.resources.passwordConfirmationRequired
import net.zalvitro.resources.passwordRequired
import net.zalvitro.resources.passwordsDoNotMatch
import net.zalvitro.resources.phoneRequired
import net.zalvitro.resources.termsNotAccepted
import net.zalvitro.ui.user.countrydata.validateRegion

data class SignUpForm(
    val email: String = "",
    val password: String = "",
    val passwordConfirmation: String = "",
    val phone: String = "",
    val countryCode: String? = null,
    val region: Region? = null,
    val acceptTerms: Boolean = false,
    val acceptMailing: Boolean = false,
) {
    fun toSignUpUser(sessionId: String): SignUpUser {
        val requiredEmail = requireEmail(email.nullIfBlank().require(Res2.string.emailRequired))
        // The length check runs before the confirmation comparison, so a seven-character password
        // reports the minimum-length error even when the confirmation differs.
        val requiredPassword = requireMinLength(password.nullIfBlank().require(Res2.string.passwordRequired), 8)
        val confirm = passwordConfirmation.nullIfBlank().require(Res2.string.passwordConfirmationRequired)
        if (confirm != requiredPassword) {
            throw ResourceException(Res2.string.passwordsDoNotMatch)
        }
        if (!acceptTerms) throw ResourceException(Res2.string.termsNotAccepted)
        val requiredPhone = phone.nullIfBlank().require(Res2.string.phoneRequired)
        val cc = countryCode.nullIfBlank().require(Res2.string.countryCodeRequired)
        // Region validation gets the raw country code, and a null result sends no region id.
        val requiredRegion = validateRegion(region, countryCode!!)

        // The request passes the caller's sessionId through unchanged and always starts with
        // default farm settings.
        return SignUpUser(
            requiredEmail,
            requiredPassword,
            sessionId,
            cc,
            null,
            requiredPhone,
            requiredRegion?.id,
            FarmSettings.defaults(),
        )
    }

    companion object
}
