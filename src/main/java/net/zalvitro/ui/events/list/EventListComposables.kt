/*
 * Holds a composable lambda that renders only the event filter view for an event list state.
 */
package net.zalvitro.ui.events.list

import androidx.compose.runtime.Composable
import net.zalvitro.ui.events.list.filter.EventFilterView

object EventListComposables {

    val eventListLambda: @Composable (AnimalEventListState) -> Unit = { state ->
        EventFilterView(state.eventFilterState)
    }

}
