/*
 * Runs the country form screen. It loads the current user into a form flow, lets
 * CountrySearchSource follow the chosen country code, and merges the form and the search result
 * into one state flow for the view. Saving hands the form to formState and launches it, and the
 * callback navigates to SplashScreen.
 */
package net.zalvitro.ui.user.countrydata

import app.form.nonNullStateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.SpeciesCatalog
import net.zalvitro.repository.UserRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.countries.CountrySearchSource

class CountryFormViewModel internal constructor(
  private val navigator: NavigationEventQueue,
  private val useCase: UseCaseLauncher,
  private val userRepository: UserRepository,
  private val countryConstants: CountryRepository,
  private val settings: SpeciesCatalog,
  private val formState: CountryUpdateAction
) : BaseViewModel(), Navigable {

  /**
   * This stays null until the init coroutine has loaded the user, and while it is null the state
   * shows loading.
   */
  private val formFlow = MutableStateFlow<CountryDataForm?>(null)

  // The country list is only refreshed when the selected country code changes.
  private val listProvider = CountrySearchSource(
    formFlow.map { form -> form?.countryCode }.distinctUntilChanged(),
    countryConstants
  )

  init {
    scope.launch {
      // With no current user the form starts empty, so the screen still leaves loading.
      val user = userRepository.getCurrentUser()
      formFlow.value = if (user == null) {
        CountryDataForm()
      } else {
        CountryFormMapper.toCountryDataForm(user)
      }
    }
  }

  /**
   * This starts as loading(). combine emits only once both the form flow and the search source
   * have a value.
   */
  val state: StateFlow<LoadAndBackState<ConfigureCountryViewState>> = toStateFlow(
    combine(formFlow.nonNullStateRefFlow(), listProvider.state) { form, countryList ->
      if (form == null) {
        loading()
      } else {
        loaded(
          ConfigureCountryViewState(
            form = form,
            validationStatus = countryList,
            onSave = ::save
          ),
          false
        )
      }
    },
    loading()
  )

  fun save() {
    // If the user has not loaded yet, save sends an empty form instead of doing nothing.
    val form = formFlow.value ?: CountryDataForm()
    formState.withValue(form)
    // formState gets the form before it is launched, and the callback sends the user to
    // SplashScreen.
    useCase.launchUseCase(formState) {
      navigator.navigate(Destination.SplashScreen)
    }
  }

  override fun goBack() {
    navigator.navigateUp()
  }

}
