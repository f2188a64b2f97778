/*
 * Builds a `CreateDrugViewModel` from the UI module's repository, navigator, use-case launcher and
 * the app's `drugFormLoader()`, using the caller's scope.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.create

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

public fun create(uiModule: UiModule, scope: CoroutineScope): CreateDrugViewModel {
  // The cast throws `ClassCastException` if the module's use case is not a `UseCaseLauncher`.
  return CreateDrugViewModel(scope, uiModule.repository, uiModule.useCase as UseCaseLauncher,
      uiModule.navigator, uiModule.app.drugFormLoader())
}
