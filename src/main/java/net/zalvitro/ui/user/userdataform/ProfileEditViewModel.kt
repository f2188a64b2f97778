/*
 * Drives the profile edit screen. The form is held in a nullable state flow that starts as null
 * and is filled once from the current user. The form's country code feeds a country search source.
 * The form and the search state are then combined into a loading or loaded screen state that
 * carries a save callback. Saving sends the form to the update action, runs that action through
 * the launcher and then navigates to the splash screen.
 */
package net.zalvitro.ui.user.userdataform

import app.form.nonNullStateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import net.zalvitro.SpeciesCatalog
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySearchSource

class ProfileEditViewModel(
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
    private val userRepo: UserRepository,
    private val countryRepository: CountryRepository,
    private val speciesCatalog: SpeciesCatalog,
    private val updateUserDataUsecase: UpdateUserDataAction,
) : BaseViewModel(), Navigable {

    /**
     * Null means the user has not been loaded yet, and the result flow reports loading until then.
     */
    private val state = MutableStateFlow<UpdateUserDataForm?>(null)

    /**
     * distinctUntilChanged stops the country search from running again when an edit leaves the
     * country code the same.
     */
    private val countrySearchFlow = CountrySearchSource(
        NameFlow(state).distinctUntilChanged(),
        countryRepository
    )

    val result: StateFlow<LoadAndBackState<UpdateUserDataState>> = toStateFlow(
        combine(state.nonNullStateRefFlow(), countrySearchFlow.state) { state, fieldState ->
            // Stay in the loading state until the form has been filled from the current user
            if (state == null) return@combine loading<UpdateUserDataState>()
            loaded(
                UpdateUserDataState(
                    state,
                    fieldState,
                    ::save
                ),
                false
            )
        },
        loading()
    )

    init {
        scope.launch {
            val current = userRepo.getCurrentUser()
            // When there is no current user, an empty form is used instead, so the screen still
            // leaves the loading state.
            state.value = current?.toEditState() ?: UpdateUserDataForm()
        }
    }

    fun save() {
        // If save is called before loading finishes, an empty form is sent.
        val r = state.value ?: UpdateUserDataForm()
        updateUserDataUsecase.withValue(r)
        launcher.launchUseCase(updateUserDataUsecase) {
            navigator.navigate(Destination.SplashScreen)
        }
    }

    override fun navigateUp() {
        navigator.navigateUp()
    }
}
