package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Exposes receiver.reload as a no-argument function that can be passed as a callback.
 */
internal class RefreshDiffReference(private val receiver: TasksViewModel) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }
}
