/*
 * Builds an UpdateVetPresenter for one vet id from the UI DI component, whose cache serves as the
 * presenter's message queue.
 */
package net.zalvitro.ui.vet.vettreatment.vets.show

import net.zalvitro.ui.UiDiComponent

fun createPresenter(uiDiComponent: UiDiComponent, id: String): UpdateVetPresenter {
    return UpdateVetPresenter(
        vetId = id,
        navigation = uiDiComponent.navigator,
        component = uiDiComponent.useCase,
        messageQueue = uiDiComponent.cache,
        repository = uiDiComponent.app.vetRepository
    )
}
