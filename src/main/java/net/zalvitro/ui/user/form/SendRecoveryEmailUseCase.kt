/*
 * Requests a recovery email for the form's address and maps the returned status to either Unit or
 * a ResourceException that carries the message to show.
 */
package net.zalvitro.ui.user.form

import net.zalvitro.ResourceException
import net.zalvitro.data.api.UserApi.PasswordResetStatus as PasswordRecoveryResult
import net.zalvitro.repository.UserRepository
import net.zalvitro.resources.emailNotFound
import net.zalvitro.resources.recoveryEmailAlreadySent
import net.zalvitro.resources.Strings
import net.zalvitro.usecase.ParameterizedAction

class SendRecoveryEmailUseCase(
    var repository: UserRepository,
) : ParameterizedAction<Unit, RememberPasswordForm>() {

    /**
     * The !! throws a NullPointerException if no form value was supplied before execute runs.
     */
    override suspend fun execute() = repository.fetchProfile(
        email = value!!.email,
    ).run {
        when (this) {
            PasswordRecoveryResult.EMAIL_SENT -> Unit
            PasswordRecoveryResult.UNEXISING_EMAIL -> throw ResourceException(
                Strings.emailNotFound,
            )

            PasswordRecoveryResult.EMAIL_ALREADY_SENT -> throw ResourceException(
                Strings.recoveryEmailAlreadySent,
            )
        }
    }
}
