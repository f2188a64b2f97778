/*
 * Checked herd-change input in which both the date and the destination herd are non-null.
 */
package net.zalvitro.ui.herds.create

import kotlinx.datetime.LocalDate

data class ValidHerdChangeFormData(
    val date: LocalDate,
    val destinationHerdId: String,
)
