/*
 * Builds an UpdateVetViewModel for one vet id, taking its launcher, navigator and vet repository
 * from a UiModule.
 */
package net.zalvitro.ui.vet.vettreatment.vets.screen

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object VetModelFactory {
fun create(module: UiModule, id: String, scope: CoroutineScope): UpdateVetViewModel {
  return UpdateVetViewModel(
    key = id,
    scope = scope,
    taskLauncher = module.repository,
    component = module.useCase as UseCaseLauncher,
    navigation = module.navigator,
    repository = module.app.vetRepository,
  )
}
}
