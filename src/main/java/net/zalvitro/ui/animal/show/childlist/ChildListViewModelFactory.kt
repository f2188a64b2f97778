/*
 * Builds the children list view model for one mother id, wiring in the module's navigator and the
 * app's vacaDao.
 */
package net.zalvitro.ui.animal.show.childlist

import kotlinx.coroutines.CoroutineScope

import net.zalvitro.ui.UiModule

fun createChildListViewModel(
    module: UiModule,
    motherID: String,
    scope: CoroutineScope
): AnimalChildListVm = AnimalChildListVm(motherID, scope, module.navigator, module.app.vacaDao())
