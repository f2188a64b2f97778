/*
 * Builds an EventListViewModel by taking its dependencies out of a UiModule.
 */
package net.zalvitro.ui.events.list

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.events.list.filter.EventFilter

/**
 * The filter defaults to a new EventFilter, and deps.cache serves as the message queue.
 */
fun createEventList(deps: UiModule, animalId: String, filter: EventFilter = EventFilter()): EventListViewModel {
    return EventListViewModel(
        animalId = animalId,
        messageQueue = deps.cache,
        filter = filter,
        navigator = deps.navigator,
        repository = deps.app.eventDao,
        database = deps.app.vacaDao
    )
}
