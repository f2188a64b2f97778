package net.zalvitro.ui.animal.list

/**
 * Function object forwarding each call to receiver.showFeatureHint.
 */
internal class SelectableClickRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.showFeatureHint()
    }
}
