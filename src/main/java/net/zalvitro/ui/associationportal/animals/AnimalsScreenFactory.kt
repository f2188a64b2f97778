package net.zalvitro.ui.associationportal.animals

import net.zalvitro.ui.UiModule

/** Builds an [AnimalsScreen] for the given portal from the module's dependencies. */
fun createAnimalsScreen(module: UiModule, portalId: String): AnimalsScreen =
    AnimalsScreen(
        portalId = portalId,
        repository = module.app.associationPortalRepository(),
        navigationEvents = module.navigator,
        useCaseLauncher = module.useCase,
    )
