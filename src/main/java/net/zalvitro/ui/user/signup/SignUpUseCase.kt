/*
 * Turns a sign-up form and language code into an API user and passes it to the repository; value
 * must be set before execute, or !! throws.
 */
package net.zalvitro.ui.user.signup

import net.zalvitro.data.api.SignUpUser
import net.zalvitro.repository.UserRepository
import net.zalvitro.usecase.ParameterizedAction

class SignUpUseCase(var repository: UserRepository) :
    ParameterizedAction<Unit, SignUpUseCase.Params>() {
    override suspend fun execute() {
        val user: SignUpUser = value!!.signUpForm.toSignUpUser(value!!.languageCode)
        repository.signUp(user)
    }

    data class Params(
        val signUpForm: SignUpForm,
        val languageCode: String
    )
}
