package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Function-type wrapper: forwards the single string to removeFromSale.
 */
class UndoSaleRef(private val receiver: TasksViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.removeFromSale(p1)
    }
}
