/*
 * Converts filled-in form data into an Insemination model. Incomplete input is rejected by
 * throwing ValidationError with a generic message key plus the key of the missing field.
 */
package net.zalvitro.ui.reproduction.insemination.form

import net.zalvitro.ValidationError
import net.zalvitro.models.Insemination
import net.zalvitro.resources.Res
import net.zalvitro.resources.father
import net.zalvitro.resources.insemination_date
import net.zalvitro.resources.insemination_type
import net.zalvitro.resources.validation_error

/** The callers reach the mapper through this name. */
object InseminationFormMapper {

fun toInsemination(formData: InseminationFormData): Insemination {
    // Checks run in the order date, type, father, so only the first missing field is reported.
    if(formData.date == null) {
        throw ValidationError(Res.StringKeys.validation_error, Res.StringKeys.insemination_date)
    }
    if(formData.inseminationType == null) {
        throw ValidationError(Res.StringKeys.validation_error, Res.StringKeys.insemination_type)
    }
    if(formData.fatherId == null) {
        throw ValidationError(Res.StringKeys.validation_error, Res.StringKeys.father)
    }
    // After the null checks these fields smart-cast to non-null. The first two arguments are fixed
    // literals.
    return Insemination(
        "FAKE_ID",
        0,
        formData.date,
        formData.inseminationType,
        formData.fatherId
    )
}
}
