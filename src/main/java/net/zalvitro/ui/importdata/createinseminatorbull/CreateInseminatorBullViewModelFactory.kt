/*
 * Builds the form's view model from the UI module's navigator, use case launcher, race DAO,
 * species repository and submit action.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import net.zalvitro.ui.UiModule

/** The screen reaches the factory through this name. */
object CreateInseminatorBullViewModelFactory {

/**
 * The arguments are positional, so their order must match the view model constructor.
 */
fun createViewModel(
    module: UiModule
): CreateInseminatorBullViewModel2 {
    return CreateInseminatorBullViewModel2(
        module.navigator,
        module.useCase,
        module.app.raceDao,
        module.app.speciesRepository,
        module.app.createInseminatorBullViewModel,
    )
}
}
