/*
 * Configures the shared animal selection screen for picking the animals in a sale, titled with the
 * disposal event type's display text.
 */
package net.zalvitro.ui.inouts.sales.createsale

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.ShowAnimalSelectionScreen
import net.zalvitro.ui.animal2.toUiString

/**
 * Starts the list from a filter on the given exploitation, passes showExploitation = false to the
 * visible filters, and sets singleSelection false so more than one animal can be chosen.
 */
@Composable
internal fun SaleAnimalSelectionScreen(
    uiDiComponent: UiModule,
    exploitationId: String,
) = ShowAnimalSelectionScreen(
    uiModule = uiDiComponent,
    title = EventType.DISPOSAL.toUiString(),
    subtitle = "sale",
    initialAnimalFilter = AnimalListFilter(exploitationId = exploitationId),
    visibleFilters = AnimalFilterVisibility(showExploitation = false),
    singleSelection = false,
)
