/*
 * Builds the drawer's view model from a UI module's dependencies and reports whether the current
 * configuration matches the build type.
 */
package net.zalvitro.ui.drawer

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.ConfigAccess
import net.zalvitro.ui.UiModule

/**
 * The caller supplies the coroutine scope, and every other dependency comes from the module or its
 * app. Note that actions and repository receive two different sources.
 */
fun UiModule.createDrawerModel(coroutineScope: CoroutineScope) = DashboardViewModel(
    navigator = navigator,
    scope = coroutineScope,
    actions = repository,
    messageQueue = cache,
    uriHandlerManager = app.uriHandlerManager,
    speciesRepository = app.speciesRepository,
    userRepository = app.userRepository,
    farmerAssociationMemberRepository = app.farmerAssociationMemberRepository,
    animalDao = app.vacaDao,
    taskRepository = app.taskRepository,
    farmerAssociationRepository = app.farmerAssociationRepository,
    farmSettingsRepository = app.specieSettingsRepository,
    repository = app.authDataRepository,
    tasksHelper = app.taskIntegrationFlows
)

// True when the current configuration equals the expected build type.
val isMatchingBuildType: Boolean get() {
    // As a getter, this re-reads the config on every access instead of caching the result.
    val config = ConfigAccess.getConfig()
    return config == BuildEnvironment.BuildConstants.buildType
}
