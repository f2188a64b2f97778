/*
 * Drives account deletion. formState holds the form, and uiState maps each form state to a
 * DeleteAccountState that carries deleteAccount as its callback. deleteAccount checks the email
 * confirmation against the current user, requests deletion with that user's auth token, then signs
 * out through a SignOutViewModel.
 */
package net.zalvitro.ui.user.deleteaccount

import app.flow.mapFlow
import app.form.FormDataState
import app.form.stateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import net.zalvitro.data.api.UserApi
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.settings.SignOutViewModel

class DeleteAccountViewModel(
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
    private val userRepository: UserRepository,
    private val accountApi: UserApi
) : BaseViewModel(), Navigable {

    val deleteAccountUseCase = SignOutViewModel(
        navigator, launcher, userRepository
    )
    val formState = MutableStateFlow(
        DeleteAccountForm()
    )
    val uiState = formState.stateRefFlow()
        .mapFlow { mapFormToState(it) }
        .toStateFlow(initial = provideNull())

    fun deleteAccount() {
        // The steps run in order, so if the confirmation check or the deletion request throws,
        // signOutConfirmed is never reached. A missing current user or email throws at the !!.
        launcher.launchCatching {
            formState.value.checkEmailConfirmation(
                userRepository.getCurrentUser()?.email!!
            )

            with(accountApi) {
                userRepository.getCurrentUser()!!.authToken
                    .requestAccountDeletion()
            }

            deleteAccountUseCase.signOutConfirmed()
        }
    }

    override fun navigateBack() {
        navigator.navigateBack()
    }

    private fun mapFormToState(
        it: FormDataState<DeleteAccountForm>
    ) = DeleteAccountState(
        it, ::deleteAccount
    ).provideOr(
        isDefault = false
    )
}
