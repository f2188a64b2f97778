/*
 * Builds a ShowTagViewModel for one tag id from the UI dependency component; JvmName makes Java
 * callers see these top-level functions as ShowTagViewModelFactory.create.
 */
@file:JvmName("ShowTagViewModelFactory")

package net.zalvitro.ui.composables.modelcomposables.tag.show

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher

fun create(uiDiComponent: UiDiComponent, tagId: String): ShowTagViewModel {
    return ShowTagViewModel(
        tagId = tagId,
        navigator = uiDiComponent.navigator,
        useCase = uiDiComponent.useCase as UseCaseLauncher,
        messageQueue = uiDiComponent.cache,
        repository = uiDiComponent.app.tagRepository,
        actionDispatcher = uiDiComponent.app.loadTagUseCase
    )
}
