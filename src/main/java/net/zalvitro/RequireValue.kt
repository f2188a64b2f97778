package net.zalvitro

import org.jetbrains.compose.resources.StringResource

/** The value, or a required-field [ValidationError] naming the field [resource]; the name forms use. */
fun <T : Any> requireValue(value: T?, resource: StringResource): T = value ?: throw ValidationError.requiredFor(resource)

/** [requireValue] called on the field's value. */
fun <T : Any> T?.requireField(resource: StringResource): T = this ?: throw ValidationError.requiredFor(resource)
