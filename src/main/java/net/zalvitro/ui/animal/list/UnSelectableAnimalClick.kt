/*
 * A click handler that only asks its list source to show a feature tip.
 */
package net.zalvitro.ui.animal.list

private class UnSelectableAnimalClick(
    private val receiver: AnimalListItemSource,
) : () -> Unit {

    override fun invoke() {
        receiver.showFeatureTip()
    }
}
