package net.zalvitro.ui.animal.list

/**
 * Function object forwarding each call to receiver.deleteAll.
 */
internal class UnselectAllRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.deleteAll()
    }
}
