/*
 * Builds a HerdUpdateViewModel for one herd id from the UI module's parts. The cast of
 * component.useCase throws if that object is not a UseCaseLauncher.
 */
package net.zalvitro.ui.herds.location.update

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object HerdUpdateViewModelFactory {
    fun create(component: UiModule, id: String, scope: CoroutineScope): HerdUpdateViewModel = HerdUpdateViewModel(
        id,
        scope,
        component.repository,
        component.useCase as UseCaseLauncher,
        component.navigator,
        component.app.herdRepository()
    )
}
