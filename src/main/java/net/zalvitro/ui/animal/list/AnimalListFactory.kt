/*
 * Assembles an AnimalListItemSource from the caller's edit mode, coroutine scope, query and
 * filter, plus dependencies taken from a UiModule and its app. The same filter object feeds both
 * the derived filter state and the animalListInvoker argument.
 */
package net.zalvitro.ui.animal.list

import app.component.AppUiMessageComponent
import kotlinx.coroutines.CoroutineScope
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory
import net.zalvitro.ui.base.UseCaseLauncher

object AnimalListFactory {

    /**
     * Requires uiModule.useCase to be a UseCaseLauncher, or the cast throws ClassCastException
     * before any source is built. Messages go through a component boxed around uiModule.cache.
     */
    fun create(
        uiModule: UiModule,
        editMode: Boolean,
        scope: CoroutineScope,
        query: String,
        filter: AnimalListFilter,
    ): AnimalListItemSource =
        AnimalListItemSource(
            editMode = editMode,
            scope = scope,
            query = query,
            navigator = uiModule.navigator,
            useCaseLauncher = uiModule.useCase as UseCaseLauncher,
            messageComponent = AppUiMessageComponent.box(
                receiver = uiModule.cache
            ),
            repository = uiModule.repository,
            drives = uiModule.app.drives(),
            filterState = AnimalListFilterStateFactory.createFilterState(
                uiModule = uiModule,
                filter = filter
            ),
            vacCases = uiModule.app.vacCases(),
            breedsCache = uiModule.app.breedsCache(),
            clinicsCache = uiModule.app.clinicsCache(),
            actCases = uiModule.app.actCases(),
            animalListInvoker = filter
        )
}
