package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Function-type wrapper: calls TasksViewModel.updateVacaCode with the two strings in the same
 * order.
 */
class AddCodeToAnimalRef(private val receiver: TasksViewModel) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        receiver.updateVacaCode(p1, p2)
    }
}
