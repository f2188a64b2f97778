package net.zalvitro.ui.vet.vettreatment.vets.screen

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Throws ClassCastException when module.useCase is not a UseCaseLauncher at runtime.
 */
fun create(module: UiModule, id: String, scope: CoroutineScope): UpdateVetViewModel {
  return UpdateVetViewModel(
    itemId = id,
    coroutineScope = scope,
    repository = module.repository,
    useCaseManager = module.useCase as UseCaseLauncher,
    navigator = module.navigator,
    tracer = module.app.tracer(),
  )
}
