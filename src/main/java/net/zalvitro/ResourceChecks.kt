/*
 * Validation helpers that return their input when it passes a check and otherwise throw a
 * ValidationError that names the field's string resource, so callers can chain them inside
 * expressions. The extension forms and the orError, require and orResource aliases only forward to
 * the top-level checks.
 */
package net.zalvitro

import app.flow.combine.nullIfBlank
import app.flow.combine.now
import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.resources.Res2
import net.zalvitro.resources.duplicateValue
import net.zalvitro.resources.invalidDate
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import org.jetbrains.compose.resources.StringResource
import kotlin.time.Instant

fun <T : Any> requireNotNull(value: T?, resource: StringResource): T =
    value ?: throw ValidationError.missingValue(resource)

/** [requireNotNull] in the extension form most callers use. */
@JvmName("requireNotNullOf")
fun <T : Any> T?.requireNotNull(resource: StringResource): T = requireNotNull(this, resource)

fun <T : Any> requireNotNullFor(value: T?, target: UiText): T =
    value ?: throw ValidationError.missingValue(target)

fun <T> requireNotEmpty(list: List<T>, resource: StringResource): List<T> =
    if (list.isEmpty()) throw ValidationError.emptyValue(resource) else list

/**
 * Null fails, and so does any value that nullIfBlank maps to null; both raise the empty-value
 * error.
 */
fun requireValidString(value: String?, resource: StringResource): String =
    value?.nullIfBlank() ?: throw ValidationError.emptyValue(resource)

/**
 * Today itself passes; only dates strictly after LocalDate.today() are rejected.
 */
fun requireNotFuture(value: LocalDate, resource: StringResource): LocalDate =
    if (value > LocalDate.today()) throw ValidationError.futureValue(resource) else value

/**
 * The comparison is strict, so an instant equal to the current clock reading passes. A failure
 * pairs the invalidDate key with resource.
 */
fun requireNotPast(value: Instant, resource: StringResource): Instant =
    if (value < kotlin.time.Clock.System.now()) throw ValidationError(Res2.StringKeys.invalidDate, resource)
    else value

fun requireBefore(
    value: Instant,
    resource: StringResource,
    upperBound: Instant,
    upperBoundResource: StringResource,
): Instant =
    if (value <= upperBound) {
        throw ValidationError(
            Res2.StringKeys.invalidDate.uiText(listOf(resource.uiText(), upperBoundResource.uiText())),
        )
    } else {
        value
    }

/** [requireBefore] in the extension form its callers chain after a null check. */
@JvmName("requireBeforeOf")
fun Instant.requireBefore(resource: StringResource, upperBound: Instant, upperBoundResource: StringResource): Instant =
    requireBefore(this, resource, upperBound, upperBoundResource)

fun <T> requireDistinct(
    value: T,
    resource: StringResource,
    other: T?,
    otherResource: StringResource,
): T =
    if (value == other) {
        throw ValidationError(
            Res2.StringKeys.duplicateValue.uiText(listOf(resource.uiText(), otherResource.uiText())),
        )
    } else {
        value
    }

/** The names the user forms give [requireNotNull]. */
@JvmName("orErrorOf")
fun <T : Any> T?.orError(resource: StringResource): T = requireNotNull(this, resource)

@JvmName("requireOf")
fun <T : Any> T?.require(resource: StringResource): T = requireNotNull(this, resource)

fun <T : Any> orResource(value: T?, resource: StringResource): T = requireNotNull(value, resource)
