/*
 * Builds a MedicineProviderViewModel for an id, taking its collaborators from the UI module.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.show

import net.zalvitro.ui.UiModule

fun create(module: UiModule, id: String): MedicineProviderViewModel {
    return MedicineProviderViewModel(
        id,
        module.navigator,
        module.useCase,
        module.cache,
        module.app.medicineProviderRepository
    )
}
