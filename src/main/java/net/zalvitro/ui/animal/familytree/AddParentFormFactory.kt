package net.zalvitro.ui.animal.familytree

import net.zalvitro.ui.UiModule

/** The callers reach these functions through this name. */
object AddParentFormFactory {

/**
 * Builds an AnimalTreeViewModel for animalId from the app's DAOs and the UI module's services.
 */
fun createParentForm(uiModule: UiModule, animalId: String): AnimalTreeViewModel {
	val app = uiModule.app
	return AnimalTreeViewModel(
       		animalId,
       		app.animalDao(),
       		app.raceDao(),
       		app.consolidatedDao(),
       		app.resources(),
       		app.preferences(),
       		uiModule.navigator,
       		uiModule.cache,
       		uiModule.useCase,
       		app.repository()
       )
}
}
