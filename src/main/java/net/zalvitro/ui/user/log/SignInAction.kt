/*
 * Signs a user in via the repository, using the form set as parameter.
 */
package net.zalvitro.ui.user.log

import net.zalvitro.repository.UserRepository
import net.zalvitro.usecase.ParameterizedAction

class SignInAction(
    var repository: UserRepository
) : ParameterizedAction<Unit, UserLogForm>() {

    override suspend fun execute() {

        // Throws if no parameter was set before execute runs.
        repository.signIn(parameter!!.toSignInUser())
    }
}
