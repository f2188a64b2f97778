/*
 * Carries the id of the event group to delete.
 */
package net.zalvitro.cleanup

data class EventGroupIdParams(
    val eventGroupId: String
)
