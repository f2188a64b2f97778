package net.zalvitro.ui.inouts.sales.createsale

import net.zalvitro.ui.UiModule

/**
 * Builds SaleViewModel entirely from uiModule dependencies. A null originExploitationId is passed
 * through unchanged.
 */
fun createSaleViewModel(
    uiModule: UiModule,
    originExploitationId: String? = null
) = SaleViewModel(
    cache = uiModule.cache,
    navigator = uiModule.navigator,
    repo = uiModule.repository,
    useCase = uiModule.useCase,
    connectivityProvider = uiModule.app.connectivityProvider,
    folderDetector = uiModule.app.folderDetector,
    dispatchers =  uiModule.app.dispatchers,
    workManager =  uiModule.app.workManager,
    exploitationProvider =  uiModule.app.exploitationProvider,
    originExploitationId = originExploitationId
)
