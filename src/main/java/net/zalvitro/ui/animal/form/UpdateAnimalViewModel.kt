/*
 * Builds an AnimalEditViewModel for the animal with the given id, taking each dependency from the
 * UiDiComponent or from its app.
 */
package net.zalvitro.ui.animal.form

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.availablecodes.selectAvailableCodeInputVMComponent

fun createUpdateAnimalViewModel(
    uiDiComponent: UiDiComponent,
    id: String,
): AnimalEditViewModel {
    // The use case is cast to UseCaseLauncher, so any other type throws ClassCastException here.
    // The available-code source is passed as a function reference, so that factory is not invoked
    // at this point.
    return AnimalEditViewModel(
        animalId = id,
        resourceProvider = uiDiComponent.repository,
        eventLauncher = uiDiComponent.useCase as UseCaseLauncher,
        navigator = uiDiComponent.navigator,
        vacaDao = uiDiComponent.app.vacaDao,
        eventDispatcher = uiDiComponent.app.vacaUpdateUseCase(),
        modelRepository = uiDiComponent.app.raceDao,
        availableCodeDao = uiDiComponent.app.availableCodeDao(),
        genderRules = uiDiComponent.app.specieSettingsRepository,
        vacaRepository = uiDiComponent.app.taskRepository,
        availableCodeDataSourceFactory = uiDiComponent::selectAvailableCodeInputVMComponent
    )
}
