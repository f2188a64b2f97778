/*
 * Builds a HerdEditViewModel for one herd, taking each dependency from the UI module and its app
 * graph. allAnimalsSelected is passed on as autoLoad.
 */
package net.zalvitro.ui.herds.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.herdname.MoveCheckUseCase

object HerdChangeViewModelFactory {
    fun create(
        uiModule: UiModule,
        herdId: String,
        allAnimalsSelected: Boolean,
    ): HerdEditViewModel {
        return HerdEditViewModel(
            herdId = herdId,
            autoLoad = allAnimalsSelected,
            savedState = uiModule.cache,
            navigator = uiModule.navigator,
            resultMapper = uiModule.repository,
            launcher = uiModule.useCase as UseCaseLauncher,
            actionDispatcher = uiModule.app.herdEventSyncUseCase(),
            eventFlags = MoveCheckUseCase(uiModule.app.vacaRepository, uiModule.app.animalRepository),
            animalRepository = uiModule.app.animalDao,
            database = uiModule.app.vacaDao(),
            herdRepository = uiModule.app.speciesRepository,
            settings = uiModule.app.herdDao(),
        )
    }
}
