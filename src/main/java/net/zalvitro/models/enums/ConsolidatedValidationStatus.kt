package net.zalvitro.models.enums

import kotlinx.serialization.Serializable

/** Outcome of checking an association animal against its consolidated record. */
@Serializable
enum class ConsolidatedValidationStatus {
    Success,
    IncorrectDob,
    Discrepancy;
}
