package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Function-type wrapper: forwards the single string to processDeathNotification.
 */
class SendDeathToGtrActionRef(private val receiver: TasksViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.processDeathNotification(p1)
    }
}
