/*
 * Shows the drug form as one required text input for the name, labelled with the drug_name
 * resource.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.form

import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res
import net.zalvitro.resources.drug_name
import net.zalvitro.ui.input.StringInputResource

@Composable
fun DrugFormView(
    drugForm: DrugForm,
    onUpdate: ((DrugForm) -> DrugForm) -> Unit,
) {
    // Edits go out as DrugForm-to-DrugForm functions, and copyValue writes the typed string into a
    // form copy.
    StringInputResource(
        initialValue = drugForm.name,
        onUpdate = onUpdate,
        copyValue = { value, string -> value.copy(name = string) },
        labelResource = Res.string.drug_name,
        required = true,
    )
}
