package net.zalvitro.ui.animal.list

/**
 * Function object forwarding each call to receiver.continueOperation.
 */
internal class ContinueOperationRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.continueOperation()
    }
}
