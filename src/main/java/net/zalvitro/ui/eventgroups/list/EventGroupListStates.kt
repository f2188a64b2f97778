package net.zalvitro.ui.eventgroups.list

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.eventgroups.list.filter.EventGroupFilter

// Builds the list's view model from the UI module's dependencies.
fun UiModule.eventGroupsListViewModel(
    filter: EventGroupFilter = EventGroupFilter(),
): EventGroupListViewModel = EventGroupListViewModel(
    filter,
    navigator,
    app.eventGroupDao,
    app.exploitationDao,
    app.speciesRepository,
)
