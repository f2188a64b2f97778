package net.zalvitro.ui.user.deleteaccount

import kotlinx.serialization.Serializable
import net.zalvitro.ResourceException
import net.zalvitro.resources.Res
import net.zalvitro.resources.delete_account_not_confirmed

@Serializable
data class DeleteAccountForm(
    val understandTheRisks: Boolean = false,
    val email: String = "",
) {
    /** Throws unless the risks were acknowledged and the entered email matches the account's email. */
    fun checkEmailConfirmation(accountEmail: String) {
        // Exact, case-sensitive match: a trailing space or different letter case fails
        // confirmation.
        if (!this.understandTheRisks || this.email != accountEmail)
            throw ResourceException(Res.string.delete_account_not_confirmed)
    }

    /**
     * Empty companion is the receiver for the lens extensions.
     */
    companion object
}
