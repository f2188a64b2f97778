package net.zalvitro.ui.animal.list

/**
 * Function object forwarding each call to receiver.navigateBack.
 */
internal class ContinueOperationRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
