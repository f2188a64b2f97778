/*
 * Holds a form that passed toValid: the date and both distinct exploitation ids are guaranteed
 * present, and the document number may be absent.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import kotlinx.datetime.LocalDate
import net.zalvitro.ui.inouts.purchases.create.DocumentNumber

data class ValidSaleFormData(
    val date: LocalDate,
    val originExploitationId: String,
    val destinationExploitationId: String,
    val documentNumber: DocumentNumber?,
)
