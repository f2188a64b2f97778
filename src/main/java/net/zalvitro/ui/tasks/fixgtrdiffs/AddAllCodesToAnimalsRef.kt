package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Forwards the whole pair list to updateVacaCodes in one call.
 */
class AddAllCodesToAnimalsRef(private val receiver: TasksViewModel) : (List<Pair<String, String>>) -> Unit {
    override fun invoke(p1: List<Pair<String, String>>) {
        receiver.updateVacaCodes(p1)
    }
}
