package net.zalvitro

import org.jetbrains.compose.resources.StringResource

/** A failure the user is told about with [error], the message's string resource (none for a generic one). */
class UnexpectedException(val error: StringResource? = null) : AppException(error?.key ?: "Unexpected error")
