package net.zalvitro.ui.importdata.options

import androidx.compose.ui.platform.UriHandler
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createState(
    uiModule: UiModule,
    uriHandler: UriHandler
): ImportOptionsViewModel {
    // The cast on useCase throws ClassCastException when the module's use case is not a
    // UseCaseLauncher; each call builds a fresh view model.
    return ImportOptionsViewModel(
        uriHandler = uriHandler,
        cache = uiModule.cache,
        navigator = uiModule.navigator,
        useCase = uiModule.useCase as UseCaseLauncher,
        boolStorage = uiModule.app.boolStorage(),
        animalStorage = uiModule.app.animalStorage(),
        animalSearchStorage = uiModule.app.animalSearchStorage(),
        devicePlatformChecker = uiModule.app.devicePlatformChecker(),
    )
}
