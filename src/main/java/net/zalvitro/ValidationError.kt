/*
 * Builds validation errors as ResourceException values that carry a UiText message. The
 * constructors chain: two resources become a resource plus a UiText field, and that becomes one
 * UiText made by uiText from the message resource and a one-element list holding the field. The
 * companion factories choose the message resource (required, invalid or length exceeded) for a
 * field given either as a resource or as a ready UiText.
 */
package net.zalvitro

import net.zalvitro.resources.Res
import net.zalvitro.resources.usecases_field_invalid
import net.zalvitro.resources.usecases_field_length_exceeded
import net.zalvitro.resources.usecases_field_required
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import org.jetbrains.compose.resources.StringResource

class ValidationError(error: UiText): ResourceException(error) {
    constructor(resource: StringResource, field: UiText) : this(uiText(resource, listOf(field)))

    constructor(error: StringResource, field: StringResource) : this(error, uiText(field))

    companion object {
        fun requiredFor(field: StringResource): ValidationError =
            ValidationError(Res.string.usecases_field_required, field)

        // Takes the field as a ready UiText, so it skips the resource-to-UiText step that
        // requiredFor goes through.
        fun requiredForGroup(fields: UiText): ValidationError =
            ValidationError(Res.string.usecases_field_required, fields)

        fun invalidFor(field: StringResource): ValidationError =
            ValidationError(Res.string.usecases_field_invalid, field)

        fun invalidForGroup(fields: UiText): ValidationError =
            ValidationError(Res.string.usecases_field_invalid, fields)

        fun lengthExceededFor(field: StringResource): ValidationError =
            ValidationError(Res.string.usecases_field_length_exceeded, field)

        // The names ResourceChecks gives the same errors: a missing or empty value is a required field,
        // a date after today an invalid one.
        fun missingValue(field: StringResource): ValidationError = requiredFor(field)
        fun missingValue(field: UiText): ValidationError = requiredForGroup(field)
        fun emptyValue(field: StringResource): ValidationError = requiredFor(field)
        fun futureValue(field: StringResource): ValidationError = invalidFor(field)

        // An error whose whole message is the given resource.
        fun create(message: StringResource): ValidationError = ValidationError(uiText(message))
        // Gives the same error as create.
        fun fromResource(message: StringResource): ValidationError = create(message)
    }
}
