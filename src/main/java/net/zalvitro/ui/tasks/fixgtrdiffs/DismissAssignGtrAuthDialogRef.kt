package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * No-argument callback that runs clearSelectedItemId on the held view model.
 */
class DismissAssignGtrAuthDialogRef(private val receiver: TasksViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearSelectedItemId()
    }
}
