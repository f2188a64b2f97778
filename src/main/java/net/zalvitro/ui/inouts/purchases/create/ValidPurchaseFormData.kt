/*
 * Purchase form values with a required date and destination exploitation; the other three fields
 * may be null.
 */
package net.zalvitro.ui.inouts.purchases.create

import kotlinx.datetime.LocalDate

data class ValidPurchaseFormData(
    val date: LocalDate,
    val originExploitationId: String?,
    val destinationExploitationId: String,
    val documentNumber: DocumentNumber?,
    val destinationHerdId: String?
)
