/*
 * Weight and date with no nulls, as CreateWeightFormData.toValidData returns them.
 */
package net.zalvitro.ui.animal.createweight

import kotlinx.datetime.LocalDate

data class ValidCreateWeightFormData(
    val weight: Int,
    val date: LocalDate,
)
