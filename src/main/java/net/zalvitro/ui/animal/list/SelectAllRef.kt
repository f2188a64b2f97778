/*
 * Function object that forwards each call to receiver.selectAll and returns nothing.
 */
package net.zalvitro.ui.animal.list

internal class SelectAllRef(private val receiver: AnimalListItemSource) : () -> Unit {
    override fun invoke() {
        receiver.selectAll()
    }
}
