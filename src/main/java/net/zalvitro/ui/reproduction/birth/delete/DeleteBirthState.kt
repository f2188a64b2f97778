/*
 * Groups the form state, mother-and-children data, confirmation text and delete callback into one
 * value.
 */
package net.zalvitro.ui.reproduction.birth.delete

import app.form.FormDataState

data class DeleteBirthState(
    val form: FormDataState<DeleteBirthForm>,
    val motherAndChildren: MotherAndChildren,
    val confirmText: String,
    val onDelete: () -> Unit,
)
