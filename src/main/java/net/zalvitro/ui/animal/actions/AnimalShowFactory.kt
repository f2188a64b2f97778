/*
 * Builds the view model for one animal's show screen. It pulls every collaborator from the app
 * component reached through the UI module and hands each one to AnimalShowViewModel by named
 * argument. Navigation, action handling and state holding come from the UI module itself. Two
 * factory lambdas let the view model create the event list and child list view models on demand.
 */
package net.zalvitro.ui.animal.actions

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.show.childlist.createChildListViewModel
import net.zalvitro.ui.animal.eventlist.create

/**
 * Each call builds a new view model with its own factory lambdas, and animalId is passed through
 * unchanged without any check here.
 */
fun createViewModel(
    uiModule: UiDiComponent,
    animalId: String
): AnimalShowViewModel {
    // Every dependency below comes from this app object. Which view model slot each one fills is
    // set by the named arguments in the constructor call, not by the local variable names.
    val app = uiModule.app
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
    
    // The two factory lambdas capture uiModule, so child view models are built only when
    // AnimalShowViewModel invokes them with an id and a coroutine scope, plus a filter for the
    // event list. The last three dependencies are fetched inline rather than into locals.
    return AnimalShowViewModel(
            animalId = animalId,
            navigator = uiModule.navigator,
            actionHandler = uiModule.useCase,
            stateHolder = uiModule.repository,
            animalRepository = repository,
            eventCommands = eventGroupSync,
            deleteAnimalCommand = pregnancyTask,
            markSickCommand = clearVacaFlagUseCase,
            weightCommand = markVacaUseCase,
            inseminationCommand = animalStageChange,
            familyCommand = eventCleanupUseCase,
            childrenQuery = fakeEventCreator,
            archiveCommand = inactiveTask,
            weightEventCommand = vacaEventStore,
            sellCommand = vacaEditor,
            treatmentCommand = descriptionRequiredStage,
            deathCommand = passthroughStatusUpdater,
            tagsQuery = repositoryTagTask,
            tagAddCommand = tagSyncer,
            tagRemoveCommand = tagListSyncer,
            vaccinationCommand = activateVacaUseCase,
            dewormCommand = deactivateVacaUseCase,
            deleteEventCommand = dailyEventValueLoader,
            sicknessQuery = loadTagsUseCase,
            animalUpdateCommand = birthEligibilityChecker,
            archiveAnimalCommand = sourceSelectionUseCase,
            transferCommand = fetchGroupUseCase,
            cullCommand = cancelledTask,
            breedingCommand = deletedEventSync,
            stageFlowQuery = moveHerdUseCase,
            settingsRepository = app.specieSettingsRepository(),
            animalTagsRepository = app.tagDao(),
            animalStateFactory = { id, filter, scope -> create(uiModule, id, filter, scope) },
            childrenStateFactory = { id, scope -> createChildListViewModel(uiModule, id, scope) },
            animalDao = app.consolidatedAnimalDao
    )
}
