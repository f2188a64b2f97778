package net.zalvitro.ui.associationportal.animals

import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.models.enums.ValidationStatus

/**
 * The server's validation status a list filter asks for: a consolidated animal (Success) is valid; a discrepancy or a
 * wrong birth date is invalid.
 */
fun ConsolidatedValidationStatus.toValidationStatus(): ValidationStatus = when (this) {
    ConsolidatedValidationStatus.Success -> ValidationStatus.Valid
    ConsolidatedValidationStatus.IncorrectDob, ConsolidatedValidationStatus.Discrepancy -> ValidationStatus.Invalid
}

/** The list's status of an animal the server reports: valid is Success, invalid a discrepancy, pending none yet. */
fun ValidationStatus.toConsolidated(): ConsolidatedValidationStatus? = when (this) {
    ValidationStatus.Valid -> ConsolidatedValidationStatus.Success
    ValidationStatus.Invalid -> ConsolidatedValidationStatus.Discrepancy
    ValidationStatus.Pending -> null
}
