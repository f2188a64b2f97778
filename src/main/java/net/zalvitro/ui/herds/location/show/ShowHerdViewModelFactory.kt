/*
 * Wires a ShowHerdViewModel for one herd id from the parent UiModule's navigator, use case
 * launcher, repository and cache, plus the app-level DAOs and refresher.
 */
package net.zalvitro.ui.herds.location.show

import net.zalvitro.ui.UiModule

/** The callers reach these functions through this name. */
object ShowHerdViewModelFactory {

fun create(
    parent: UiModule,
    herdId: String
) = ShowHerdViewModel(
    herdId = herdId,
    navigator = parent.navigator,
    dispatcher = parent.useCase,
    stateHolder = parent.repository,
    cache = parent.cache,
    herdRepository = parent.app.herdRepository(),
    animalRepository = parent.app.vacaDao(),
    herdStore = parent.app.herdRefresher(),
)
}
