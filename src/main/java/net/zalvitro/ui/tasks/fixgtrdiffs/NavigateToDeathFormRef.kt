package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Function-type wrapper: forwards the single string to openDeathForm.
 */
class NavigateToDeathFormRef(private val receiver: TasksViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.openDeathForm(p1)
    }
}
