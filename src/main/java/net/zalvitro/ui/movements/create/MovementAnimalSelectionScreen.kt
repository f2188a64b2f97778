package net.zalvitro.ui.movements.create

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.ShowAnimalSelectionScreen
import net.zalvitro.ui.animal2.toUiString

/**
 * Picks the animals of a new movement. The selection is kept under "movement", the key
 * MovementSubmitter reads the selected animals by.
 */
@Composable
fun MovementAnimalSelectionScreen(uiModule: UiModule) = ShowAnimalSelectionScreen(
    uiModule = uiModule,
    title = EventType.MOVEMENT.toUiString(),
    subtitle = "movement",
    initialAnimalFilter = AnimalListFilter(),
    visibleFilters = AnimalFilterVisibility(showExploitation = false),
    singleSelection = false,
)
