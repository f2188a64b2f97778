/*
 * Sale form values after validation, with date and origin required; destination and document
 * number may be null.
 */
package net.zalvitro.ui.inouts.sales.createsale

import kotlinx.datetime.LocalDate
import net.zalvitro.ui.inouts.purchases.create.DocumentNumber

data class ValidSaleFormData(
    val date: LocalDate,
    val originExploitationId: String,
    val destinationExploitationId: String?,
    val documentNumber: DocumentNumber?,
)
