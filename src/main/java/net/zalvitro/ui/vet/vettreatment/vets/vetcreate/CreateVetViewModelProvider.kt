/*
 * Wires CreateVetViewModel from UiModule. The repository serves as the task launcher, useCase
 * serves as the interactor, and the app module supplies CreateVetUseCase.
 */
package net.zalvitro.ui.vet.vettreatment.vets.vetcreate

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule

fun createViewModel(
    uiDiComponent: UiModule,
    scope: CoroutineScope,
): CreateVetViewModel =
    CreateVetViewModel(
        scope = scope,
        taskLauncher = uiDiComponent.repository,
        interactor = uiDiComponent.useCase,
        navigator = uiDiComponent.navigator,
        useCase = uiDiComponent.app.createVetUseCase(),
    )
