/*
 * Supplies the update screen's two composable slots: an ActionButton wired to a click handler, and
 * MedicineProviderFormView for a form.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.update

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderForm
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderFormView

object UpdateScreenComposables {
    val updateButtonLambda: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
        ActionButton(onClick = onClick)
    }

    /**
     * onFormChange accepts a form-to-form transform rather than a finished form.
     */
    val formContentLambda: @Composable (form: MedicineProviderForm, onFormChange: ((MedicineProviderForm) -> MedicineProviderForm) -> Unit) -> Unit = { f, onChange ->
        MedicineProviderFormView(f, onChange)
    }
}
