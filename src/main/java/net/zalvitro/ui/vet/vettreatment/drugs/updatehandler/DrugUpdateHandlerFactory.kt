package net.zalvitro.ui.vet.vettreatment.drugs.updatehandler

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/** Factory that creates a [DrugUpdateHandler] with its required collaborators. */
object DrugUpdateHandlerFactory {
    /** Creates a [DrugUpdateHandler] for the drug with the given [id]. */
    fun create(uiModule: UiModule, id: String): DrugUpdateHandler =
        DrugUpdateHandler(
            drugId = id,
            navigator = uiModule.navigator,
            diComponent = uiModule.useCase as UseCaseLauncher,
            messageQueue = uiModule.cache,
            repository = uiModule.app.drugRepository,
        )
}
