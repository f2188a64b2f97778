/*
 * Holds the email and password entered for sign-in and turns them into a sign-in request.
 */
package net.zalvitro.ui.user.log

import app.flow.combine.nullIfBlank
import net.zalvitro.data.api.SignInUser
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.email_required
import net.zalvitro.resources.password_required

data class UserLogForm (
    val email: String = "",
    val password: String = ""
) {
    companion object {}

    /**
     * Each field is blanked to null and passed with its own required-field message to
     * requireNotNull, email checked before password.
     */
    fun toSignInUser(): SignInUser = SignInUser(
        email = email.nullIfBlank().requireNotNull(Res.string.email_required),
        password = password.nullIfBlank().requireNotNull(Res.string.password_required)
    )
}
