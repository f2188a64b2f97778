package net.zalvitro.ui.tasks.comparegtranimals

import net.zalvitro.ui.UiModule

/**
 * Builds the view model from the module's navigator and scope and the repositories from app.
 */
internal fun create(module: UiModule): CompareGtrAnimalsViewModel = with(module) {
    return CompareGtrAnimalsViewModel(
        navigator, scope, app.sirAnimalsSync(), app.taskIntegrationFlows()
    )
}
