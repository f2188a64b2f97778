/*
 * Builds a ReproductionViewModel for one animal from the navigator, use case launcher, repository
 * and DAO held by a UiModule.
 */
@file:JvmName("ReproductionViewModelFactory")

package net.zalvitro.ui.reproduction.insemination.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/** The callers reach these functions through this name. */
object ReproductionViewModelFactory {

/**
 * The cast throws ClassCastException if module.useCase is not a UseCaseLauncher.
 */
fun create(module: UiModule, animalId: String) =
    ReproductionViewModel(
        animalId = animalId,
        navigator = module.navigator,
        session = module.useCase as UseCaseLauncher,
        eventChannel = module.app.inseminationUseCase,
        repository = module.app.specieSettingsRepository,
        animalDao = module.app.vacaDao
    )
}
