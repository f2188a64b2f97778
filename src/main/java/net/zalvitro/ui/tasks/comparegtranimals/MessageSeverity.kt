package net.zalvitro.ui.tasks.comparegtranimals

/**
 * Ordinals follow the declaration order: Error, Warning, then Notification.
 */
internal enum class MessageSeverity { Error, Warning, Notification }
