package net.zalvitro.ui.animal.list

/**
 * Function object that forwards to receiver.discardAndLeave() and returns its result unchanged.
 */
internal class CancelConfirmedRef(private val receiver: AnimalListItemSource) : () -> Boolean {
    override fun invoke(): Boolean = receiver.discardAndLeave()
}
