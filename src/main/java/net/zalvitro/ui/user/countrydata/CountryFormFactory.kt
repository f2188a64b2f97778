/*
 * Builds CountryFormViewModel by taking its navigator, use case launcher and repositories from the
 * UI module.
 */
package net.zalvitro.ui.user.countrydata

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object CountryFormFactory {

  /**
   * The cast throws ClassCastException if the module's use case is not a UseCaseLauncher.
   */
  fun create(module: UiModule): CountryFormViewModel = CountryFormViewModel(
    navigator = module.navigator,
    useCase = module.useCase as UseCaseLauncher,
    userRepository = module.app.userRepository(),
    countryConstants = module.app.countryRepository(),
    settings = module.app.speciesCatalog(),
    formState = module.app.tutorialPathViewModel()
  )
}
