package net.zalvitro.ui.importdata.selectstage

import app.component.message.appUiMessageComponent
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.options.filter.createFilterState
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Builds the view model from the shared UiModule. The cast of useCase to UseCaseLauncher throws
 * ClassCastException if the module holds another type. Filtering starts from a default
 * AnimalListFilter.
 */
fun create(deps: UiModule, stage: Stage): ImportSelectionViewModel {
    return ImportSelectionViewModel(
        stage = stage,
        navigator = deps.navigator,
        appUiMessageComponent = deps.cache.appUiMessageComponent(),
        useCase = deps.useCase as UseCaseLauncher,
        role = deps.appData.activeRole(),
        config = deps.appData.farmSpeciesSettings(),
        filterState = createFilterState(
            uiModule = deps,
            initFilter = AnimalListFilter()
        ),
        repository = deps.appData.animal(),
        animalStageRepository = deps.appData.animalStage(),
        exitReportRepository = deps.appData.exitReport(),
        conditionRepository = deps.appData.condition(),
        settingsRepository = deps.appData.settings(),
        userRepository = deps.appData.user()
    )
}
