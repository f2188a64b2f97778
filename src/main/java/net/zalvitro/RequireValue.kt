package net.zalvitro

import org.jetbrains.compose.resources.StringResource

/** [requireNotNull] under the name forms use. */
fun <T : Any> requireValue(value: T?, resource: StringResource): T = requireNotNull(value, resource)

/** [requireNotNull] called on the field's value. */
fun <T : Any> T?.requireField(resource: StringResource): T = requireNotNull(this, resource)
