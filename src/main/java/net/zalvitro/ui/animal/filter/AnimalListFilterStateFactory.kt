package net.zalvitro.ui.animal.filter

import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiDiComponent

/**
 * Builds an AnimalListViewModel for the given filter, taking the navigator and the race, animal,
 * exploitation and tag repositories from uiDiComponent.
 */
fun createFilterState(
    uiDiComponent: UiDiComponent,
    filter: AnimalListFilter,
): AnimalListViewModel {
    return AnimalListViewModel(
        navigator = uiDiComponent.navigator,
        filter = filter,
        raceRepository = uiDiComponent.app.raceRepository(),
        animalRepository = uiDiComponent.app.animalRepository(),
        exploitationRepository = uiDiComponent.app.exploitationRepository(),
        tagRepository = uiDiComponent.app.tagRepository()
    )
}
