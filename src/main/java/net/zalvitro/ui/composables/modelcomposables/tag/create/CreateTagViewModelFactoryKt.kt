/*
 * Builds a CreateTagViewModel from UiModule's dependencies, using the caller's scope, which
 * CreateTagScreen supplies as the view model's own scope.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.create

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule

fun create(
    uiModule: UiModule,
    animalIds: Set<String>,
    scope: CoroutineScope
): CreateTagViewModel {
    return CreateTagViewModel(
        animalIds = animalIds,
        viewScope = scope,
        taskLauncher = uiModule.repository,
        useCase = uiModule.useCase,
        navigator = uiModule.navigator,
        repository = uiModule.app.tagRepository(),
        store = uiModule.app.createTagUseCase()
    )
}
