/*
 * Assembles the birth edit view model for one record id, taking the navigator, cache and launcher
 * from the UI component and each DAO, repository and store from its app graph.
 */
package net.zalvitro.ui.reproduction.birth.createchild

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.availablecodes2.createModelSource

fun createAvailableCodeInput(uiDi: UiDiComponent, id: String): BirthEditViewModel {
    // The use case is cast to UseCaseLauncher, so a component holding another type throws
    // ClassCastException here.
    return BirthEditViewModel(
        recordId = id,
        navigator = uiDi.navigator,
        taskRunner = uiDi.useCase as UseCaseLauncher,
        codeLookup = uiDi.cache,
        animalDao = uiDi.app.vacaDao,
        raceDao = uiDi.app.raceDao,
        vacaStoreFactory = uiDi.app.vacaRepositoryFactory,
        settingsStore = uiDi.app.settingsStore(),
        eventBus = uiDi.app.validateVacaUseCase(),
        validator = uiDi.app.specieSettingsRepository,
        birthSource = BirthListSource(uiDi.app.vacaDao),
        codeRepository = uiDi.app.availableCodeDao(),
        // The codes offered are those of the mother's farm and species; the flow is the picked code.
        sourceFactory = uiDi::createModelSource,
    )
}
