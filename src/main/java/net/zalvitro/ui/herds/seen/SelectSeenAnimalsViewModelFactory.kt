/*
 * Wires the seen-animals view model from the UI dependency component. Most collaborators come
 * straight from uiDiComponent or its app graph, while the herd is fixed through an
 * AnimalListFilter built with the given herdId.
 */
package net.zalvitro.ui.herds.seen

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Constructs the seen-animals list view model from the ui dependencies,
 * filtered to the given herd.
 */
fun createSelectSeenAnimalsViewModel(
    uiDiComponent: UiDiComponent,
    scope: CoroutineScope,
    herdId: String
): SelectSeenAnimalsViewModel {
    // Two separate AnimalListFilter instances with the same herdId are built: one for the filter
    // state and one passed directly as filter. The cast of useCase to UseCaseLauncher throws
    // ClassCastException if the component supplies another type.
    return SelectSeenAnimalsViewModel(
        scope = scope,
        herdId = herdId,
        useCaseLauncher = uiDiComponent.useCase as UseCaseLauncher,
        navigationController = uiDiComponent.navigator,
        messageQueue = uiDiComponent.cache,
        taskLauncher = uiDiComponent.repository,
        animalRepository = uiDiComponent.app.animalRepository,
        animalListViewModel = AnimalListFilterStateFactory.createFilterState(
            uiDiComponent,
            AnimalListFilter(herdId = herdId)
        ),
        speciesRepository = uiDiComponent.app.speciesRepository,
        selectSeenAnimalsUseCase = uiDiComponent.app.selectSeenAnimalsUseCase,
        vacaDao = uiDiComponent.app.vacaDao,
        booleanFlagStore = uiDiComponent.app.booleanFlagStore,
        rfidManager = uiDiComponent.app.rfidManager,
        filter = AnimalListFilter(herdId = herdId)
    )
}
