package net.zalvitro.ui.associationportal.unconsolidatedfrench

import net.zalvitro.ui.UiModule

/**
 * Callers pass only associationId. The DAOs, cache, navigator and use case all come from the
 * shared uiModule.
 */
fun createState(uiModule: UiModule, associationId: String): AssociationAnimalsViewModel =
    AssociationAnimalsViewModel(
        associationId = associationId,
        farmerDao = uiModule.app.farmerDao,
        animalDao = uiModule.app.animalDao,
        animalReleaseRecordDao = uiModule.app.animalReleaseRecordDao,
        detailCache = uiModule.cache,
        navigator = uiModule.navigator,
        useCase = uiModule.useCase
    )
