/*
 * Assembles a TutorialListViewModel for a course from the dependencies held by UiModule. It passes
 * a store factory instead of a store, so the view model calls it with its own coroutine scope and
 * TutorialFlows.createSource builds the navigator.
 */
package net.zalvitro.ui.other.tutorials

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

public object TutorialViewModelFactory2 {
    public fun create(module: UiModule, courseId: String): TutorialListViewModel {
        return TutorialListViewModel(
            courseId = courseId,
            api = module.app.tutorialVideoRepository,
            tagsFlow = TutorialFlows.userTagsFlow(module),
            navigator = module.navigator,
            useCase = module.useCase as UseCaseLauncher,
            storeFactory = { createStore(module, courseId, it) }
        )
    }

    private fun createStore(
        module: UiModule,
        courseId: String,
        scope: CoroutineScope
    ): TutorialVideoNavigator {
        return TutorialFlows.createSource(module, courseId, scope)
    }
}
