/*
 * Click handler for one future-event row that asks the list state to view that row's animal by id.
 */
package net.zalvitro.ui.reproduction.animallist

import net.zalvitro.animal.events.AnimalFutureEvents

internal class ItemClickAction(
    private val state: ListFutureBirthState,
    private val animal: AnimalFutureEvents
) : () -> Unit {

    override fun invoke() {
        state.viewAnimal(animal.vaca.id)
    }
}
