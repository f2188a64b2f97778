package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Arguments are positional and must match TasksViewModel's constructor order. The cast throws
 * ClassCastException if useCase is not a UseCaseLauncher.
 */
fun UiModule.createTasksViewModel() = TasksViewModel(
    navigator,
    useCase as UseCaseLauncher,
    app.compareSirAnimals(),
    app.animalRepository(),
    app.addCodeToAnimal(),
    app.updateBirthDate(),
    app.undoDeath(),
    app.undoDisappeared(),
    app.undoSale(),
    app.sendDeathToGtr(),
    app.createBirthFromGtr(),
    app.getGtrCredentials(),
    app.assignGtrAuth(),
    app.animalCodeRepository(),
    app.deathRepository(),
    app.saleRepository(),
    app.purchaseRepository(),
    app.birthRepository(),
    app.farmRepository(),
    app.taskRepository(),
    app.userPreferences(),
    app.analytics()
)
