/*
 * Builds the view model from `UiModule` parts. The `useCase` cast throws at runtime if that object
 * is not a `UseCaseLauncher`.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.create

import kotlinx.coroutines.CoroutineScope
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

@Suppress("UNCHECKED_CAST")
fun createMedicineProviderViewModel(uiModule: UiModule, scope: CoroutineScope) = MedicineProviderViewModel(
    scope = scope,
    taskLauncher = uiModule.repository,
    formRepository = uiModule.useCase as UseCaseLauncher,
    navigator = uiModule.navigator,
    formState = uiModule.app.medicineProviderFetcher(),
)
