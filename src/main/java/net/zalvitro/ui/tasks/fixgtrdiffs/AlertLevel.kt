/*
 * Lists three alert severities: errors, warnings and notifications.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

enum class AlertLevel {
    ERRORS,
    WARNINGS,
    NOTIFICATIONS,
}
