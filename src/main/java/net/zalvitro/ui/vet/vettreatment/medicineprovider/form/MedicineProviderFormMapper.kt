/*
 * Maps a MedicineProvider back into form fields, turning a null address into an empty string.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.form

import net.zalvitro.models.MedicineProvider

fun MedicineProvider.toForm() = MedicineProviderForm(
    name = name,
    adress = address.orEmpty(),
)
