/*
 * Builds a tutorial view model from the UI module, taking the repository, navigator, launcher and
 * user-tag flow from it.
 */
package net.zalvitro.ui.other.tutorials

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule

fun createViewModel(
    module: UiModule,
    pathId: String,
    appLanguage: String,
): TutorialViewModel {
    // The player is passed as a factory, so it is built only once the view model supplies its
    // scope.
    return TutorialViewModel(
        pathId,
        appLanguage,
        module.app.tutorialVideoRepository,
        TutorialFlows.userTagsFlow(module),
        module.navigator,
        module.useCase,
        createPlayer = { it ->
            createPlayer(
                module = module,
                appLanguage = appLanguage,
                scope = it
            )
        }
    )
}

/**
 * Delegates to TutorialFlows.createSource with the same module and language.
 */
private fun createPlayer(
    module: UiModule,
    appLanguage: String,
    scope: CoroutineScope,
): TutorialVideoNavigator {
    return TutorialFlows.createSource(
        module,
        appLanguage,
        scope
    )
}
