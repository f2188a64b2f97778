package net.zalvitro.ui.vet.vettreatment.medicineprovider.update

import kotlinx.coroutines.CoroutineScope

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast throws ClassCastException if uiDiComponent.useCase is not a UseCaseLauncher.
 */
fun create(
    uiDiComponent: UiModule,
    id: String,
    scope: CoroutineScope
) = MedicineProviderFormViewModel(
    medicineProviderId = id,
    scope = scope,
    medicineProviderRepository = uiDiComponent.repository,
    stateDelegate = uiDiComponent.useCase as UseCaseLauncher,
    navigator = uiDiComponent.navigator,
    appStrings = uiDiComponent.app.appStrings()
)
