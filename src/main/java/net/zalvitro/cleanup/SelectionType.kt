package net.zalvitro.cleanup

import net.zalvitro.models.enums.EventType

/**
 * Every field defaults to null; equal field values give equal selections.
 */
data class SelectionType(
    val eventType: EventType? = null,
    val herdId: String? = null,
    val modelId: String? = null
)

/** The name the temp stores and their callers use for a selection. */
typealias EventSelection = SelectionType
