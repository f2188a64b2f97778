/*
 * Builds an ApplyMovementViewModel for one movement id by taking its collaborators from a
 * UiModule. It also defines a private Flow helper that turns a changing list of flows into a flow
 * of lists.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The view model's filter state starts from a default AnimalListFilter(). The unchecked cast of
 * app.useCase throws ClassCastException if the module holds anything other than a UseCaseLauncher.
 */
fun buildState(app: UiModule, id: String): ApplyMovementViewModel {
    val animalRepository = app.repository

    return ApplyMovementViewModel(
        movementId = id,
        messages = app.cache,
        navigator = app.navigator,
        taskLauncher = animalRepository,
        useCaseLauncher = app.useCase as UseCaseLauncher,
        applyMovementUseCase = app.app.applyMovementUseCase(),
        vacaDao = app.app.vacaDao,
        herdDao = app.app.herdDao(),
        filterState = AnimalListFilterStateFactory.createFilterState(
            app,
            AnimalListFilter()
        ),
        speciesRepository = app.app.speciesRepository,
        booleanFlagStore = app.app.booleanFlagStore,
        rfidManager = app.app.rfidManager,
    )
}

// Follows the latest list of flows and combines their latest values into a single list.
@OptIn(ExperimentalCoroutinesApi::class)
private inline fun <reified T> Flow<List<Flow<T>>>.flattenLatest(): Flow<List<T>> {
    // When a new list of flows arrives, flatMapLatest cancels collection of the previous list.
    return flatMapLatest { flows ->
        if (flows.isEmpty()) {
            // An empty list is emitted explicitly, because combine over no flows would emit
            // nothing.
            flowOf(emptyList())
        } else {
            // Values keep the order of the flows. No list is emitted until every flow has produced
            // at least one value.
            combine(flows) { values -> values.toList() }
        }
    }
}
