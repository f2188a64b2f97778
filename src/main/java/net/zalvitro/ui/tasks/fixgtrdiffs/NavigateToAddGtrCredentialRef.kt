package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * No-argument callback that runs openAddAuthentication on the held view model.
 */
class NavigateToAddGtrCredentialRef(private val receiver: TasksViewModel) : () -> Unit {
    override fun invoke() {
        receiver.openAddAuthentication()
    }
}
