/*
 * Builds the birth-report import view model by taking each dependency from the given UiModule and
 * its app object.
 */
package net.zalvitro.ui.importdata.birthreport

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.navigation.NavigationEventQueue

object ImportBirthReportViewModelFactory {

    /**
     * Each call returns a new view model; nothing is cached here.
     */
    fun createViewModel(stage: UiModule): ImportBirthReportViewModel = ImportBirthReportViewModel(
        navigator = stage.navigator,
        launcher = stage.useCase,
        importRepository = stage.cache,
        serviceCaller = stage.app.rpcClient,
        session = stage.app.userRepository,
        eventBus = stage.app.birthImportUseCase
    )
}

/** Back to the import's first screen. */
fun NavigationEventQueue.startImport() = navigate(ImportDestinations.StartDestination)
