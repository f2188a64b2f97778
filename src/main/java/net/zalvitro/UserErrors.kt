package net.zalvitro

import org.jetbrains.compose.resources.StringResource

/** Errors the user can mend (a missing name, a clashing farm), carrying the message to show. */
object UserErrors {
    fun fromResource(error: StringResource): UnexpectedException = UnexpectedException(error)
}
