package net.zalvitro.ui.weight

import app.component.AppUiMessageComponent
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.createFilterState

/**
 * Arguments are positional and must follow the AnimalSelectionViewModel constructor order. The
 * same filter seeds the filter state and is also passed on directly.
 */
internal fun UiModule.create(filter: AnimalListFilter) =
    AnimalSelectionViewModel(
        navigator,
        AppUiMessageComponent.create(cache),
        repository,
        app.weighingRepository(),
        createFilterState(this, filter),
        app.animalSortPreferences(),
        app.groupRepository(),
        app.featureDialogPreferences(),
        app.rfidReader(),
        filter,
    )
