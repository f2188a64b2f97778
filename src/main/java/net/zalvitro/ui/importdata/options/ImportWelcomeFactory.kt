/*
 * Builds a fresh ImportOptionsViewModel on each call, wiring in the caller's UriHandler and
 * collaborators taken from the given UiModule; the factory keeps no state of its own.
 */
package net.zalvitro.ui.importdata.options

import androidx.compose.ui.platform.UriHandler
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object ImportWelcomeFactory {
fun createState(
    uiDiComponent: UiModule,
    urlHandler: UriHandler
): ImportOptionsViewModel {
    val uiModule = uiDiComponent
    // uiModule.useCase must be a UseCaseLauncher, or the cast throws ClassCastException before the
    // view model is built.
    return ImportOptionsViewModel(
        uriHandler = urlHandler,
        appContext = uiModule.cache,
        navigator = uiModule.navigator,
        coroutineLauncher = uiModule.useCase as UseCaseLauncher,
        userRepository = uiModule.app.userRepository,
        settingsDao = uiModule.app.vacaDao,
        importRepository = uiModule.app.authDataRepository,
        taskRepository = uiModule.app.taskIntegrationFlows,
    )
}
}
