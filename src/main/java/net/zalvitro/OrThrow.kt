package net.zalvitro

import org.jetbrains.compose.resources.StringResource

/** The value, or a [ResourceException] with [resource] when it is missing. */
fun <T : Any> T?.orThrow(resource: StringResource): T = this ?: throw ResourceException(resource)
