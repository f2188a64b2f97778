package net.zalvitro.ui.animal.list

/**
 * Function object forwarding each call to receiver.toggleEditMode.
 */
internal class ToggleSelectionRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.toggleEditMode()
    }
}
