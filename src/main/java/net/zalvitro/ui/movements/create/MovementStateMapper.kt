/*
 * Builds a MovementEditViewModel by reading each dependency from a UiModule and its app object.
 */
package net.zalvitro.ui.movements.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Each call constructs a new instance, and nothing is cached here.
 */
fun toMovementState(uiModule: UiModule): MovementEditViewModel {
    // The launcher argument is cast from uiModule.useCase, so a useCase of any other type throws
    // ClassCastException; authDataDao is the only dependency obtained by a function call rather
    // than a property.
    return MovementEditViewModel(
        messages = uiModule.cache,
        navigator = uiModule.navigator,
        errorHandler = uiModule.repository,
        launcher = uiModule.useCase as UseCaseLauncher,
        draftStore = uiModule.app.movementSubmitter,
        draftDao = uiModule.app.animalDao,
        database = uiModule.app.database,
        flowRepository = uiModule.app.speciesRepository,
        vacaSource = uiModule.app.exploitationDao,
        userProvider = uiModule.app.userRepository,
        countryRepository = uiModule.app.countryRepository,
        itemLoader = uiModule.app.listAnimalsLocatedInFromSirUseCase,
        draftLoader = uiModule.app.customFilteredAnimalDao,
        settings = uiModule.app.authDataDao()
    )
}
