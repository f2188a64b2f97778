package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Passes the list and both strings, order kept, to startInternalSale.
 */
class NavigateToInternalSaleRef(private val receiver: TasksViewModel) : (List<String>, String, String) -> Unit {
    override fun invoke(p1: List<String>, p2: String, p3: String) {
        receiver.startInternalSale(p1, p2, p3)
    }
}
