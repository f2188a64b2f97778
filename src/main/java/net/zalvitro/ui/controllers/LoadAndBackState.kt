package net.zalvitro.ui.controllers

/**
 * Интерфейс базовых состояний, которые удобно хранить в скрине:
 * - [loadState] — состояние “контента” (Empty/Success)
 * - [onNavigateUp] — “назад”
 */
interface LoadAndBackState<out T> {
    val loadState: UiRequest<T>
    val onNavigateUp: () -> Unit
}
