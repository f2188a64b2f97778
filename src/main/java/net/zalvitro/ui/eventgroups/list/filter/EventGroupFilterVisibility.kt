/*
 * Settings for which optional chips the event group filter shows.
 */
package net.zalvitro.ui.eventgroups.list.filter

data class EventGroupFilterVisibility(
    val showEventTypeGroup: Boolean = true
)
