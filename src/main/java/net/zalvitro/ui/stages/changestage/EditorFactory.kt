package net.zalvitro.ui.stages.changestage

import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Builds a [ConfinementViewModel] wired with all the dependencies required by the stage editor.
 */
fun createChangeStageViewModel(
    module: UiModule,
    stage: Stage,
): ConfinementViewModel = ConfinementViewModel(
    stage = stage,
    stateStore = module.cache,
    navigator = module.navigator,
    runner = module.repository,
    useCase = module.useCase as UseCaseLauncher,
    animalRepo = module.app.changeStageUseCase(),
    dao = module.app.animalDao,
    database = module.app.vacaDao,
    repository = module.app.speciesRepository,
    settings = module.app.database.herdDao(),
)
