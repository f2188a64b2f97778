/*
 * Shows the shared animal-selection screen for an internal sale, listing only animals of the given
 * exploitation, hiding the exploitation filter, and labelling the selection button with the
 * internal-sale event's display text.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.list.ShowAnimalSelectionScreen
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal2.toUiString

@Composable
fun InternalSaleAnimalSelectionScreen(uiDiComponent: UiModule, exploitationId: String){
    // The trailing false is passed by position, so its meaning comes from the parameter order of
    // ShowAnimalSelectionScreen.
    ShowAnimalSelectionScreen(uiDiComponent = uiDiComponent, selectionButtonLabel = EventType.INTERNAL_SALE.toUiString(), pageTitle = "internal_sate", filter = AnimalListFilter(exploitationId = exploitationId), filterVisibility = AnimalFilterVisibility(showExploitation = false), false)
}
