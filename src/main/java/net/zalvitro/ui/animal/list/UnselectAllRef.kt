package net.zalvitro.ui.animal.list

/**
 * Function object forwarding each call to receiver.unSelectAll.
 */
internal class UnselectAllRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.unSelectAll()
    }
}
