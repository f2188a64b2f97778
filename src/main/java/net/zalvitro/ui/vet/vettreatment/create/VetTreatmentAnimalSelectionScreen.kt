/*
 * Shows the shared animal selection screen for a vet treatment, titled with the event type's UI
 * string, and passes treatmentRoute as the route that follows the selection.
 */
package net.zalvitro.ui.vet.vettreatment.create

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.list.ShowAnimalSelectionScreen
import net.zalvitro.ui.animal2.toUiString

@Composable
fun VetTreatmentAnimalSelectionScreen(uiDiComponent: UiModule) {
    // Passes a default AnimalListFilter and no exploitation id, with checkValues turned on.
    ShowAnimalSelectionScreen(
        uiModule = uiDiComponent,
        screenTitle = EventType.VET_TREATMENT.toUiString(),
        nextRoute = treatmentRoute,
        animalsFilter = AnimalListFilter(),
        exploitationId = null,
        checkValues = true
    )
}
