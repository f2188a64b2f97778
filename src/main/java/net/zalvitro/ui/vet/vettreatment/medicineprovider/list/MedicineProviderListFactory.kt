/*
 * Wires the list presenter to the module's navigation queue and the app's medicine provider DAO.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.list

import net.zalvitro.ui.UiModule

fun createMedicineProviderListPresenter(uiDiComponent: UiModule): MedicineProviderListPresenter {
    return MedicineProviderListPresenter(
        uiDiComponent.navigator,
        uiDiComponent.app.medicineProviderDao
    )
}
