/*
 * Holds the form's document number, an empty string by default.
 */
package net.zalvitro.ui.movements.applymovement.assale

data class ApplyMovementAsSaleFormData(
    val documentNumber: String = "",
)
