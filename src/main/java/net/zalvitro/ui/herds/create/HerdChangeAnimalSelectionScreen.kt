/*
 * Shows the animal selection screen for a herd type change, titled with the UI string of
 * EventType.HERD_TYPE_CHANGE and limited to a single herd.
 */
package net.zalvitro.ui.herds.create

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.selection.queries.AnimalQueries
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.list.ShowAnimalSelectionScreen
import net.zalvitro.ui.animal2.toUiString

@Composable
fun HerdChangeAnimalSelectionScreen(uiDiComponent: UiModule, herdId: String) {
    // herdId feeds both the static query and the filter, so both point at the same herd; no extra
    // filters are passed.
    ShowAnimalSelectionScreen(
        uiDiComponent = uiDiComponent,
        title = EventType.HERD_TYPE_CHANGE.toUiString(),
        staticQuery = AnimalQueries.herdQuery(herdId),
        filter = AnimalListFilter(herdId = herdId),
        additionalFilters = null,
        showGenderFilter = true
    )
}
