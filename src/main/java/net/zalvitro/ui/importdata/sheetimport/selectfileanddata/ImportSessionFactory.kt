package net.zalvitro.ui.importdata.sheetimport.selectfileanddata

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.importdata.options.ImportFileOrigin

/**
 * Factory for creating configured import session view models.
 * Encapsulates the complex dependency wiring for import ViewModels.
 */
object ImportSessionFactory {
    /**
     * Creates a new ImportViewModel instance with all dependencies injected.
     *
     * @param module The UI module containing all dependencies
     * @param origin The file origin for this import session
     * @param language The language code
     * @return Configured ImportViewModel ready to use
     */
    @JvmStatic
    fun create(
        module: UiModule,
        origin: ImportFileOrigin,
        language: String
    ): ImportViewModel {
        // The module's use case is expected to be a UseCaseLauncher
        val useCaseLauncher = module.useCase as UseCaseLauncher

        // A new view model is built on every call, so import sessions share no state through this
        // factory. The cast above throws ClassCastException before construction if the module's
        // use case is not a UseCaseLauncher.
        return ImportViewModel(
            importArgs = origin,
            language = language,
            viewModelScope = useCaseLauncher,
            savedStateHandle = module.cache,
            navigator = module.navigator,
            userRepository = module.app.userRepository,
            importRepository = module.app.dataImporter(),
            countryRepository = module.app.countryRepository,
            countryCatalog = module.app.speciesCatalog,
            filePicker = module.app.uriHandlerManager,
            settingsRepository = module.app.speciesRepository,
            fileUploader = module.app.fileTransfer,
        )
    }
}
