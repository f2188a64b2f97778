/*
 * Builds the view model for editing one medicine provider, taking its collaborators from the
 * UiModule and tying it to the given coroutine scope.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.update

import kotlinx.coroutines.CoroutineScope

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast of useCase to UseCaseLauncher throws ClassCastException if the module supplies some
 * other type.
 */
fun create(
    uiDiComponent: UiModule,
    id: String,
    scope: CoroutineScope
) = MedicineProviderFormViewModel(
    id = id,
    scope = scope,
    taskLauncher = uiDiComponent.repository,
    state = uiDiComponent.useCase as UseCaseLauncher,
    navigator = uiDiComponent.navigator,
    repository = uiDiComponent.app.medicineProviderRepository
)
