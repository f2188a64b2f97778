/*
 * Builds a SaleViewModel from the UiModule's cache, navigator, repository, use case and app-level
 * objects, and passes the optional originExploitationId through as the view model's saleId.
 */
package net.zalvitro.ui.inouts.sales.createsale

import net.zalvitro.ui.UiModule

fun createSaleViewModel(
    uiModule: UiModule,
    originExploitationId: String? = null
) = SaleViewModel(
    context = uiModule.cache,
    navigator = uiModule.navigator,
    uiManager = uiModule.repository,
    run = uiModule.useCase,
    saveHandler = uiModule.app.sellAnimalsUseCase,
    animalDao = uiModule.app.animalDao,
    im = uiModule.app.vacaDao,
    exploitationRepository = uiModule.app.speciesRepository,
    preferences = uiModule.app.exploitationDao,
    saleId = originExploitationId
)
