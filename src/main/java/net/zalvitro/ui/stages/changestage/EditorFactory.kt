package net.zalvitro.ui.stages.changestage

import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Builds a [ConfinementViewModel] wired with all the dependencies required by the stage editor.
 */
fun create(
    module: UiModule,
    stage: Stage,
): ConfinementViewModel = ConfinementViewModel(
    stage = stage,
    cache = module.cache,
    navigator = module.navigator,
    repository = module.repository,
    useCase = module.useCase as UseCaseLauncher,
    appConfig = module.app.appConfig(),
    jmx = module.app.jmx(),
    dataStoreManager = module.app.dataStoreManager(),
    notificationManager = module.app.notificationManager(),
    prepareReport = module.app.prepareReport(),
)
