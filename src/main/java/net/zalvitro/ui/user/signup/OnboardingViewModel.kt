/*
 * Holds a sign-up form in a mutable state flow and exposes it as one view state, joined with a
 * country search that is driven by the form's country code. The view state's callbacks either
 * submit the form or navigate away. Submitting first hands the current form and the given string
 * to the sign-up use case, then launches it, and the completion block moves to the splash screen.
 * Instances come only from the companion factory, which takes every dependency from a UI module.
 */
package net.zalvitro.ui.user.signup

import androidx.lifecycle.viewModelScope
import app.form.stateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.repository.UserRepository
import net.zalvitro.sync.SyncManager2
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySearchSource

class OnboardingViewModel private constructor(
    val navigator: NavigationEventQueue,
    val actionRunner: UseCaseLauncher,
    val resultHandler: TaskLauncher,
    val signUpUseCase: SignUpUseCase,
    val appSettings: SyncManager2,
    val sessionStore: UserRepository,
    val countryRepository: CountryRepository,
) : BaseViewModel(), Navigable by navigator {

    val uiState = MutableStateFlow(SignUpForm())

    /**
     * distinctUntilChanged keeps the search from receiving a new value when only fields other than
     * the country code change.
     */
    private val countrySearch = CountrySearchSource(
        flow = uiState.map { it.countryCode }.distinctUntilChanged(),
        repository = countryRepository
    )

    /**
     * Every emission from either source rebuilds the whole SignUpState, and the flow holds
     * initialState() until the first one.
     */
    val viewState = uiState.stateRefFlow().combine(countrySearch.state) { formData, countrySelectInput ->
        wrapValue(
            value = SignUpState(
                formData = formData,
                countrySelectInput = countrySelectInput,
                onSignUp = ::signUp,
                onNavigateToLogin = ::navigateToLogIn,
                onLoginAsDemoUser = ::goToDemo
            )
        )
    }.toStateFlow(initialState())

    fun signUp(data: String) {
        // Params are set before launching so the run gets this snapshot of the form together with
        // the passed string.
        signUpUseCase.withValue(SignUpUseCase.Params(uiState.value, data))
        actionRunner.launchUseCase(signUpUseCase) {
            navigator.navigate(Destination.SplashScreen)
        }
    }

    fun navigateToLogIn() {
        // Because the navigation runs in viewModelScope, it is cancelled if the view model is
        // cleared before it completes.
        viewModelScope.launch {
            navigator.navigateWith(
                destination = Destination.AuthSignIn
            )
        }
    }

    fun goToDemo() {
        goBack()
    }

    companion object {

        fun create(component: UiModule): OnboardingViewModel {
            return OnboardingViewModel(
                navigator = component.navigator,
                actionRunner = component.useCase as UseCaseLauncher,
                resultHandler = component.repository,
                signUpUseCase = component.app.signUpUseCase,
                appSettings = component.app.syncManager,
                sessionStore = component.app.userRepository,
                countryRepository = component.app.countryRepository
            )
        }

    }

}
