/*
 * Assembles a DrugUpdatePresenter for one drug id from UiModule dependencies and the caller's
 * coroutine scope.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.editor

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

object DrugEditorFactory {
fun create(app: UiModule, id: String, scope: CoroutineScope): DrugUpdatePresenter {
    // Throws ClassCastException if useCase is not a UseCaseLauncher.
    return DrugUpdatePresenter(id, scope, app.repository, app.useCase as UseCaseLauncher, app.navigator, app.app.drugRepository())
}
}
