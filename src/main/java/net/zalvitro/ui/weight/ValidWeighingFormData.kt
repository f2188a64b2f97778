/*
 * Holds the date of a weighing form that passed validation.
 */
package net.zalvitro.ui.weight

import kotlinx.datetime.LocalDate

data class ValidWeighingFormData(val date: LocalDate)
