/*
 * Builds an ImportSelectionViewModel for a single stage. Each collaborator is taken from the
 * UiModule container or from its app component.
 */
package net.zalvitro.ui.importdata.selectstage

import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory.createFilterState
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Holds no state, so each create call returns a new view model.
 */
object SelectStageStateFactory {
/**
 * deps.useCase is cast to UseCaseLauncher, and any other runtime type throws ClassCastException
 * here.
 */
fun create(deps: UiModule, stage: Stage): ImportSelectionViewModel {
    return ImportSelectionViewModel(
        stage = stage,
        navigationQueue = deps.navigator,
        messageQueue = deps.cache,
        useCaseLauncher = deps.useCase as UseCaseLauncher,
        animalDao = deps.app.database.animalToImportDao(),
        dataImporter = deps.app.dataImporter(),
        animalListViewModel = createFilterState(
            uiDiComponent = deps,
            filter = AnimalListFilter()
        ),
        speciesRepository = deps.app.speciesRepository,
        importSync = deps.app.importSync(),
        specieSettingsRepository = deps.app.specieSettingsRepository,
        preferences = deps.app.booleanFlagStore,
        rfidManager = deps.app.rfidManager,
        birthImportUseCase = deps.app.birthImportUseCase,
    )
}
}
