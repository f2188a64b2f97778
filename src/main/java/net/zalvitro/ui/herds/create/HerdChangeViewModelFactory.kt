package net.zalvitro.ui.herds.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object HerdChangeViewModelFactory {
    fun create(
        uiModule: UiModule,
        herdId: String,
        allAnimalsSelected: Boolean,
    ): HerdEditViewModel {
        // Each call builds a new ViewModel, so reuse is up to the caller. The useCase cast throws
        // ClassCastException unless uiModule.useCase is a UseCaseLauncher.
        return HerdEditViewModel(
            herdId = herdId,
            allAnimalsSelected = allAnimalsSelected,
            cache = uiModule.cache,
            navigator = uiModule.navigator,
            repository = uiModule.repository,
            useCase = uiModule.useCase as UseCaseLauncher,
            settingsDataStore = uiModule.app.settingsDataStore(),
            appPreferences = uiModule.app.appPreferences(),
            database = uiModule.app.database(),
            sourceRepository = uiModule.app.sourceRepository(),
            sessionLauncher = uiModule.app.sessionLauncher(),
            animalIdentificationPicker = uiModule.app.animalIdentificationPicker(),
        )
    }
}
