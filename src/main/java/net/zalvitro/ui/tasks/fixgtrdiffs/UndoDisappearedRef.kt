package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Function-type wrapper: forwards the single string to revertDisappearance.
 */
class UndoDisappearedRef(private val receiver: TasksViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.revertDisappearance(p1)
    }
}
