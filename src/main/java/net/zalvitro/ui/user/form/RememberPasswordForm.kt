/*
 * Form state for the remember-password screen; the empty companion only anchors the optics
 * extensions.
 */
package net.zalvitro.ui.user.form

import app.flow.combine.nullIfBlank
import net.zalvitro.orError
import net.zalvitro.resources.Res
import net.zalvitro.resources.email_error

data class RememberPasswordForm(
    val email: String = ""
) {
    fun getErrorText(): String {
        // The email passes through nullIfBlank before orError with the email_error resource.
        return email.nullIfBlank().orError(Res.string.email_error)
    }

    companion object
}
