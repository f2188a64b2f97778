/*
 * Holds a medicine provider form's text fields and builds a MedicineProvider from them, passing
 * each field through nullIfBlank and the name also through requireNotNull.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.form

import kotlinx.serialization.Serializable

import app.flow.combine.nullIfBlank

import net.zalvitro.requireNotNull
import net.zalvitro.models.MedicineProvider
import net.zalvitro.resources.Res2
import net.zalvitro.resources.conflict

/**
 * Being serializable lets the form be encoded with kotlinx.serialization, and the empty-string
 * defaults give a blank form.
 */
@Serializable
data class MedicineProviderForm(
    val name: String = "",
    val adress: String = "",
) {
    /**
     * With no id the model gets the literal id FAKE_ID, and dirtyStatus is always set to 0.
     */
    fun toMedicineProvider(id: String? = null): MedicineProvider = MedicineProvider(
        id = id ?: "FAKE_ID",
        dirtyStatus = 0,
        name = name.nullIfBlank().requireNotNull(Res2.string.conflict),
        adress = adress.nullIfBlank()
    )
}
