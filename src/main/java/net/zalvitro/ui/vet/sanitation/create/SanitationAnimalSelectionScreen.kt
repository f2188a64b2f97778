/*
 * Displays the shared animal selection screen for a sanitation event. It uses the sanitation event
 * type's label as its selected state, an empty default filter and no explicit sort order.
 */
package net.zalvitro.ui.vet.sanitation.create

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.list.ShowAnimalSelectionScreen
import net.zalvitro.ui.animal2.toUiString

@Composable
internal fun SanitationAnimalSelectionScreen(uiDiComponent: UiModule) {
    // Passing true for showSelectedItems keeps the animals already picked visible in the list.
    ShowAnimalSelectionScreen(
        uiModule = uiDiComponent,
        selectedState = EventType.SANITATION.toUiString(),
        eventTypeId = SanitationType.getValue(),
        animalListFilter = AnimalListFilter(),
        sortOrder = null,
        showSelectedItems = true,
    )
}
