package net.zalvitro.ui.reproduction.animallist

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory

/**
 * Creator function for AnimalListViewModel
 */
fun UiDiComponent.animalListViewModel(
    reproductionType: AnimalListViewModel.ReproductionType
): AnimalListViewModel = AnimalListViewModel(
    reproductionType = reproductionType,
    navigator = navigator,
    birthComponent = app.inseminationSchedule(),
    heatComponent = app.pregnancySchedule(),
    repository = app.speciesRepository(),
    filterFactory = { AnimalListFilterStateFactory.createFilterState(this, it) },
)
