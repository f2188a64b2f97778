package net.zalvitro.ui.vet.vettreatment.drugs.editor

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugForm
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugFormView

/** Composable providers that supply the drug edit form and its close button to the shared layout. */
object UpdateDrugComposables {
    /**
     * onUpdate takes a function from the old form to the new form, not a finished form, and is
     * handed to DrugFormView as is.
     */
    val formLambda: @Composable (DrugForm, (((DrugForm) -> DrugForm) -> Unit)) -> Unit =
        { form, onUpdate -> DrugFormView(form, onUpdate) }

    val closeButtonLambda: @Composable (onClick: () -> Unit) -> Unit =
        { onClick -> ActionButton(onClick) }
}
