package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.usecases.tasks.CompareSirAnimals

/**
 * Passes one AnimalData to createBirthFromGtr with no checks.
 */
class CreateBirthFromGtrRef(private val receiver: TasksViewModel) : (CompareSirAnimals.AnimalData) -> Unit {
    override fun invoke(p1: CompareSirAnimals.AnimalData) {
        receiver.createBirthFromGtr(p1)
    }
}
