/*
 * Wires the event list view model to its UI module, taking the navigator and both data access
 * objects from it.
 */
package net.zalvitro.ui.animal.eventlist

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.models.enums.EventType.EventTypeGroup
import net.zalvitro.ui.UiModule

/**
 * The caller supplies the coroutine scope, which the view model uses for its navigation work.
 */
fun create(
    module: UiModule,
    animalId: String,
    eventFilter: EventTypeGroup? = null,
    scope: CoroutineScope,
) = AnimalEventListViewModel(
    animalId,
    eventFilter,
    scope,
    module.navigator,
    module.app.eventDao(),
    module.app.vacaDao(),
)
