/*
 * Builds the create-herd view model from the UI module's parts; the cast fails if useCase is not a
 * UseCaseLauncher.
 */
package net.zalvitro.ui.herds.location.create

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun UiModule.createViewModel(scope: CoroutineScope) = CreateHerdViewModel(
    scope, repository,
    useCase as UseCaseLauncher,
    navigator, app.createHerdUseCase()
)
