package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Function-type wrapper: forwards the single string to revertDeath.
 */
class UndoDeathRef(private val receiver: TasksViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.revertDeath(p1)
    }
}
