/*
 * Saves a held form by converting it to a `MedicineProvider` and returning the repository's server
 * id for it. `value` must be set to a `FormHolder` before `refresh` runs.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.create

import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderForm
import net.zalvitro.usecase.ScopedAction

class MedicineProviderFetcher(
    sessionController: SessionController,
    val medicineProviderRepository: MedicineProviderRepository,
) : ScopedAction<String, MedicineProviderFetcher.FormHolder>(sessionController) {
    /**
     * If `value` is still null, the `!!` throws.
     */
    override suspend fun refresh(): String =
        medicineProviderRepository.ensureServerId(value!!.form.toMedicineProvider("FAKE_ID"))
    class FormHolder(val form: MedicineProviderForm)
}
