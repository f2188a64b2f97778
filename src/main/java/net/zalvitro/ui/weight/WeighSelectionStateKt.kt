/*
 * Builds the weigh-selection view model by taking every dependency from a UiModule and its app,
 * and also offers this as a plain function that takes the module.
 */
package net.zalvitro.ui.weight

import app.component.AppUiMessageComponent
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory.createFilterState

/**
 * The filter goes in twice: once as the initial filter state built by createFilterState, and once
 * unchanged. The message component is boxed over the module's cache.
 */
internal fun UiModule.create(filter: AnimalListFilter) =
    AnimalSelectionViewModel(
        navigator,
        AppUiMessageComponent.box(cache),
        repository,
        app.weighingRepository(),
        createFilterState(this, filter),
        app.animalSortPreferences(),
        app.groupRepository(),
        app.featureDialogPreferences(),
        app.rfidReader(),
        filter,
    )

/** The weigh selection's view model over the app module, for [filter]. */
internal fun createWeighSelectionViewModel(uiModule: UiModule, filter: AnimalListFilter) = uiModule.create(filter)
