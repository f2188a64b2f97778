/*
 * Shows a tag form as a required name field and a color picker. Each edit reaches onUpdate as a
 * function that copies the current form with one field changed, not as a finished form.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import net.zalvitro.resources.Res
import net.zalvitro.resources.title
import androidx.compose.ui.graphics.Color
import net.zalvitro.ui.dialogs.ColorInput
import net.zalvitro.ui.input.StringInputResource

@Composable
fun TagFormView(
    tagForm: TagForm,
    onUpdate: ((TagForm) -> TagForm) -> Unit
) {
    StringInputResource(
        initialValue = tagForm.name,
        onUpdate = onUpdate,
        copyValue = { f, name -> f.copy(name = name) },
        labelResource = Res.string.title,
        required = true,
    )
    // The form keeps color as an ARGB int, so it is wrapped in a Color for display and converted
    // back on change.
    ColorInput(Color(tagForm.color)) { color ->
        onUpdate { it.copy(color = color.toArgb()) }
    }
}
