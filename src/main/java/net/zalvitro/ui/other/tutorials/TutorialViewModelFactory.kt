/*
 * Creates TutorialViewModel2 by taking the repository, navigator and a tag flow from UiModule. The
 * screen arguments pass through unchanged. The cast throws ClassCastException when useCase is not
 * a UseCaseLauncher.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object TutorialViewModelFactory {
    fun create(
        ui: UiModule,
        courseId: String,
        courseTitle: String,
        startIndex: Int,
        resumeToken: String?
    ): TutorialViewModel2 {
        return TutorialViewModel2(
            courseId,
            courseTitle,
            startIndex,
            resumeToken,
            ui.app.tutorialVideoRepository,
            TutorialFlows.userTagsFlow(ui),
            ui.navigator,
            ui.useCase as UseCaseLauncher
        )
    }
}
