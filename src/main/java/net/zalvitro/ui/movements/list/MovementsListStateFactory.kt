/*
 * Builds a MovementsListViewModel from the UI module's navigator, its app data sources and the
 * optional initial status.
 */
package net.zalvitro.ui.movements.list

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter
import net.zalvitro.ui.movements.filter.MovementFilterStatus

// eventGroupFilter is accepted but not passed on to the view model.
fun createMovementsListViewModel(
    uiModule: UiModule,
    eventGroupFilter: EventGroupFilter = EventGroupFilter(),
    initialStatusFilter: MovementFilterStatus? = null):
        MovementsListViewModel {
    // Arguments are positional, so they must follow the constructor's order; movementDao comes
    // from a call, while the others come from property reads.
    return MovementsListViewModel(
        uiModule.navigator,
        uiModule.app.eventGroupDao,
        uiModule.app.speciesRepository,
        uiModule.app.movementDao(),
        initialStatusFilter
    )
}
