package net.zalvitro.ui.animal.consolidated

import net.zalvitro.ui.UiModule

/** The callers reach these functions through this name. */
object AnimalShowViewModelFactory {

/** Creates an [AnimalShowViewModel]. Wires app, navigator, and use-case launcher. */
fun create(
    uiModule: UiModule,
    animalId: String,
): AnimalShowViewModel {
    // The DAO and the PDF repository come from uiModule.app. The navigator and the launcher come
    // from uiModule itself.
    return AnimalShowViewModel(
        animalId = animalId,
        repository = uiModule.app.consolidatedAnimalDao,
        pdfGenerator = uiModule.app.associationPortalRepository,
        navigator = uiModule.navigator,
        launcher = uiModule.useCase,
    )
}
}
