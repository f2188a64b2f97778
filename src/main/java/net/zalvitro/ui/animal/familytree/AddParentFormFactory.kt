/*
 * Builds an AnimalTreeViewModel for one animal id. It takes the DAOs, repository, session
 * controller and save use case from the module's app, and the navigator and use case from the
 * module itself.
 */
package net.zalvitro.ui.animal.familytree

import net.zalvitro.ui.UiModule

/** The callers reach these functions through this name. */
object AddParentFormFactory {

fun createParentForm(uiModule: UiModule, animalId: String): AnimalTreeViewModel {
	val app = uiModule.app
	return AnimalTreeViewModel(
       		animalId,
       		app.vacaDao(),
       		app.raceDao(),
       		app.consolidatedDao(),
       		app.vacaRepository,
       		app.sessionController,
       		uiModule.navigator,
       		uiModule.useCase,
       		app.animalSaveUseCase()
       )
}
}
