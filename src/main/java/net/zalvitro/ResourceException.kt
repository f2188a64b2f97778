package net.zalvitro

import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.toUiText
import org.jetbrains.compose.resources.StringResource

/** Exception wrapping a [UiText] message. */
open class ResourceException(val error: UiText) : Exception() {

    /**
     * Lets callers pass a string resource directly; it is converted to UiText first.
     */
    constructor(error: StringResource) : this(error.toUiText())

    companion object {
        /** The validation error that shows [resource]. */
        fun fromResource(resource: StringResource): ResourceException = ValidationError(resource.toUiText())
    }
}
