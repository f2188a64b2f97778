package net.zalvitro.ui.movements.create

/** The lenses of the movement form's fields, under the names the form's inputs use. */
object MovementForm {
    val enabled = MovementFormData.enabledLens
    val title = MovementFormData.titleLens
    val subtitle = MovementFormData.subtitleLens
    val note = MovementFormData.noteLens
    val code = MovementFormData.codeLens
    val label = MovementFormData.labelLens
}
