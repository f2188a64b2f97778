package net.zalvitro.ui.associationportal.animals

import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.resources.Res
import net.zalvitro.resources.association_portal_invalid_animal
import net.zalvitro.resources.mov_pending
import net.zalvitro.resources.validation_success
import org.jetbrains.compose.resources.StringResource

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

/** The label of a validation status the server reports: valid, invalid, or still pending. */
fun ValidationStatus.toUiString(): StringResource = when (this) {
    ValidationStatus.Valid -> Res.string.validation_success
    ValidationStatus.Invalid -> Res.string.association_portal_invalid_animal
    ValidationStatus.Pending -> Res.string.mov_pending
}
