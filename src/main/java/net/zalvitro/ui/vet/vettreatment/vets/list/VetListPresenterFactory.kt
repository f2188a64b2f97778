/*
 * Builds a VetListPresenter from the UI module's navigator and the app's vet DAO.
 */
package net.zalvitro.ui.vet.vettreatment.vets.list

import net.zalvitro.ui.UiModule

fun createPresenter(uiDiComponent: UiModule): VetListPresenter {
    val navigator = uiDiComponent.navigator
    val repository = uiDiComponent.app.vetDao()

    return VetListPresenter(navigator, repository)
}
