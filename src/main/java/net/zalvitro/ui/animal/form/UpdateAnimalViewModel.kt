package net.zalvitro.ui.animal.form

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.availablecodes.selectAvailableCodeInputVMComponent

/**
 * Wires the edit view model from the DI graph for one animal id.
 */
fun createUpdateAnimalViewModel(
    uiDiComponent: UiDiComponent,
    id: String,
): AnimalEditViewModel {
    // The useCase cast throws ClassCastException if the component's use case is not a
    // UseCaseLauncher. selectAvailableCodeRef is passed as a function reference, not as a built
    // component.
    return AnimalEditViewModel(
        animalId = id,
        repository = uiDiComponent.repository,
        useCase = uiDiComponent.useCase as UseCaseLauncher,
        navigator = uiDiComponent.navigator,
        selectFatherInputRef = uiDiComponent.app.selectFatherInputRef,
        selectRaceIdRef = uiDiComponent.app.selectRaceIdRef,
        reloadNotification = uiDiComponent.app.reloadNotification,
        volumeRef = uiDiComponent.app.volumeRef,
        weightRef = uiDiComponent.app.weightRef,
        selectTranscoderRef = uiDiComponent.app.selectTranscoderRef,
        selectAvailableCodeRef = uiDiComponent::selectAvailableCodeInputVMComponent
    )
}
