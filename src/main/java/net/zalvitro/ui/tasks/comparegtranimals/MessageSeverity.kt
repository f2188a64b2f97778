/*
 * Lists three message severity levels: Error, Warning and Notification.
 */
package net.zalvitro.ui.tasks.comparegtranimals

enum class MessageSeverity { Error, Warning, Notification }
