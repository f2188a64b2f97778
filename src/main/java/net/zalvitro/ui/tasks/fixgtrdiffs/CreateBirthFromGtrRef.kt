package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase as CompareSirAnimals

/**
 * Passes one AnimalData to importAnimal with no checks.
 */
class CreateBirthFromGtrRef(private val receiver: TasksViewModel) : (CompareSirAnimals.AnimalData) -> Unit {
    override fun invoke(p1: CompareSirAnimals.AnimalData) {
        receiver.importAnimal(p1)
    }
}
