package net.zalvitro.ui.animal.list

/**
 * Passes each read tag string to receiver.onTagRead without altering it.
 */
internal class ElectronicTagReadRef(private val receiver: AnimalListItemSource) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.onTagRead(value)
    }
}
