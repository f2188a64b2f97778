/*
 * Renders the input fields of a medicine provider form for name and address. Each field gets the
 * caller's onUpdate and a copyValue lambda that writes the typed string into a copy of the form.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.form

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.address
import net.zalvitro.resources.name
import net.zalvitro.ui.input.StringInputResource

@Composable
fun MedicineProviderFormView(
    medicineProviderForm: MedicineProviderForm,
    onUpdate: (((MedicineProviderForm) -> MedicineProviderForm) -> Unit)
) {
    // Name is flagged required, while the address input below passes no required flag.
    StringInputResource(
        initialValue = medicineProviderForm.name,
        onUpdate = onUpdate,
        copyValue = { form: MedicineProviderForm, value: String -> form.copy(name = value) },
        labelResource = Res.string.name,
        required = true
    )

    // The lambda copies the form with only adress replaced.
    StringInputResource(
        initialValue = medicineProviderForm.adress,
        onUpdate = onUpdate,
        copyValue = { form: MedicineProviderForm, value: String -> form.copy(adress = value) },
        labelResource = Res.string.address
    )
}
