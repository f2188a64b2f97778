/*
 * Builds an AnimalListViewModel seeded with the given filter, taking the navigator and the herd,
 * race, tag and exploitation DAOs from the DI component.
 */
package net.zalvitro.ui.animal.filter

import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiDiComponent

object AnimalListFilterStateFactory {
fun createFilterState(
    uiDiComponent: UiDiComponent,
    filter: AnimalListFilter,
): AnimalListViewModel {
    // Each call constructs a new view model, because nothing is cached in this object.
    return AnimalListViewModel(
        navigator = uiDiComponent.navigator,
        initialFilter = filter,
        herdDao = uiDiComponent.app.herdDao(),
        raceDao = uiDiComponent.app.raceDao(),
        tagDao = uiDiComponent.app.tagDao(),
        exploitationDao = uiDiComponent.app.exploitationDao(),
    )
}
}
