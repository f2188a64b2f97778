@file:JvmName("TagViewModelFactory")

package net.zalvitro.ui.composables.modelcomposables.tag.update

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/** The callers reach these functions through this name. */
object TagViewModelFactory {

/**
 * Creates a TagFormViewModel from the services of the given UiModule.
 */
fun create(
    c: UiModule,
    key: String,
    scope: CoroutineScope
): TagFormViewModel {
    // The cast throws ClassCastException unless the module's useCase is a UseCaseLauncher; that
    // one object serves as both host and form launcher.
    return TagFormViewModel(
        key = key,
        scope = scope,
        repository = c.app.tagRepository,
        navigator = c.navigator,
        taskLauncher = c.repository,
        host = c.useCase as UseCaseLauncher
    )
}
}
