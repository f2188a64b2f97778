package net.zalvitro.ui.animal.actions

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.show.childlist.animalChildrenListVmComponent
import net.zalvitro.ui.animal.show.eventlist.animalEventShortListVmComponent

/**
 * Builds a fresh AnimalShowViewModel for one animal id on every call. Dependencies are fetched
 * from app here; navigation, useCase, repository2 and the child-list factories come from uiModule
 * instead.
 */
fun createViewModel(
    uiModule: UiDiComponent,
    animalId: String
): AnimalShowViewModel {
    val app = uiModule.app
    // This is the app's vacaDao(), passed as `repository`. It is a different object from
    // uiModule.repository, which is passed as `repository2`, so the two must not be swapped.
    val repository = app.vacaDao()
    val eventGroupSync = app.eventGroupSync()
    val pregnancyTask = app.pregnancyTask()
    val clearVacaFlagUseCase = app.clearVacaFlagUseCase()
    val markVacaUseCase = app.markVacaUseCase()
    val animalStageChange = app.animalStageChange()
    val eventCleanupUseCase = app.eventCleanupUseCase()
    val fakeEventCreator = app.fakeEventCreator()
    val inactiveTask = app.inactiveTask()
    val vacaEventStore = app.vacaEventStore()
    val vacaEditor = app.vacaEditor()
    val descriptionRequiredStage = app.descriptionRequiredStage()
    val passthroughStatusUpdater = app.passthroughStatusUpdater()
    val repositoryTagTask = app.repositoryTagTask()
    val tagSyncer = app.tagSyncer()
    val tagListSyncer = app.tagListSyncer()
    val activateVacaUseCase = app.activateVacaUseCase()
    val deactivateVacaUseCase = app.deactivateVacaUseCase()
    val dailyEventValueLoader = app.dailyEventValueLoader()
    val loadTagsUseCase = app.loadTagsUseCase()
    val birthEligibilityChecker = app.birthEligibilityChecker()
    val sourceSelectionUseCase = app.sourceSelectionUseCase()
    val fetchGroupUseCase = app.fetchGroupUseCase()
    val cancelledTask = app.cancelledTask()
    val deletedEventSync = app.deletedEventSync()
    val moveHerdUseCase = app.moveHerdUseCase()
    
    // The two child factories are passed as function references, not as built instances. The view
    // model decides when to create the event and children list components.
    return AnimalShowViewModel(
            animalId = animalId,
            router2 = uiModule.navigator,
            useCase = uiModule.useCase,
            repository2 = uiModule.repository,
            repository = repository,
            eventGroupSync = eventGroupSync,
            pregnancyTask = pregnancyTask,
            clearVacaFlagUseCase = clearVacaFlagUseCase,
            markUseCase = markVacaUseCase,
            animalStageChange = animalStageChange,
            eventCleanupUseCase = eventCleanupUseCase,
            fakeEventCreator = fakeEventCreator,
            inactiveTask = inactiveTask,
            vacaEventStore = vacaEventStore,
            vacaEditor = vacaEditor,
            descriptionRequiredStage = descriptionRequiredStage,
            passthroughStatusUpdater = passthroughStatusUpdater,
            repositoryTagTask = repositoryTagTask,
            tagSyncer = tagSyncer,
            tagListSyncer = tagListSyncer,
            activateVacaUseCase = activateVacaUseCase,
            deactivateVacaUseCase = deactivateVacaUseCase,
            dailyEventValueLoader = dailyEventValueLoader,
            loadTagsUseCase = loadTagsUseCase,
            birthEligibilityChecker = birthEligibilityChecker,
            sourceSelectionUseCase = sourceSelectionUseCase,
            fetchGroupUseCase = fetchGroupUseCase,
            cancelledTask = cancelledTask,
            deletedEventSync = deletedEventSync,
            moveHerdUseCase = moveHerdUseCase,
            taskSettingRepository = app.taskSettingRepository(),
            tagDao = app.tagDao(),
            animalEventListViewModelFactory = uiModule::animalEventShortListVmComponent,
            childListViewModelFactory = uiModule::animalChildrenListVmComponent,
            entityLinks = app.entityLinks()
    )
}
