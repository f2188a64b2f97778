package net.zalvitro.ui.animal.list

import net.zalvitro.data.room.models.IAnimalListData

/**
 * Function object passing each animal to receiver.selectAnimal.
 */
internal class SelectItemRef(private val receiver: AnimalListItemSource) : (IAnimalListData) -> Unit {
    override fun invoke(animal: IAnimalListData) {
        receiver.selectAnimal(animal)
    }
}
