package net.zalvitro.ui.animal.list

import net.zalvitro.data.room.models.IAnimalListData

internal class UnselectItemRef(
    private val receiver: AnimalListItemSource,
) : (IAnimalListData?) -> Unit {
    /**
     * A null animal goes to deselectAnimal unchanged.
     */
    override fun invoke(animal: IAnimalListData?) {
        receiver.deselectAnimal(animal)
    }
}
