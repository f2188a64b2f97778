package net.zalvitro.ui.herds.location.list

import net.zalvitro.ui.UiModule

/** The callers reach these functions through this name. */
object HerdStateMapper {

/**
 * Wires the navigator and the app's herd and animal repositories into the view model.
 */
fun create(uiModule: UiModule): HerdLocationViewModel {
    return HerdLocationViewModel(
        uiModule.navigator,
        uiModule.app.herdRepository().dao,
        uiModule.app.speciesRepository
    )
}
}
