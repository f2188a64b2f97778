/*
 * Drives the detail screen for one animal. It merges the animal's detail, the selected species
 * settings, all farm tags, two event short lists, a child list and three dialog states into a
 * single StateFlow of AnimalShowState. The action menu is rebuilt from the current detail,
 * settings and tag list each time that state is produced, so items appear or vanish as the
 * animal's stage, sex, pregnancy, sickness and tags change. Most actions set parameters keyed to
 * animalId on an injected use case and hand it to actionHandler. Others open a dialog whose
 * confirm callback does the launch, or navigate through navigator. Loading and launch are
 * forwarded to stateHolder.
 */
package net.zalvitro.ui.animal.actions

import androidx.lifecycle.viewModelScope
import app.flow.combine9
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.ConsolidatedAnimalDao
import net.zalvitro.data.room.TagDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.enums.nextStages
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.event
import net.zalvitro.resources.event_on_heat
import net.zalvitro.resources.event_abortion
import net.zalvitro.resources.health
import net.zalvitro.resources.missing_ear_tag
import net.zalvitro.resources.outDisappearedTitle
import net.zalvitro.resources.pregnancy_status_empty
import net.zalvitro.resources.pregnant
import net.zalvitro.resources.sick
import net.zalvitro.resources.toAdultLabel
import net.zalvitro.resources.toFeederLabel
import net.zalvitro.resources.toReplacementLabel
import net.zalvitro.resources.vetTreatment
import net.zalvitro.resources.weanLabel
import net.zalvitro.resources.weight
import net.zalvitro.resources.add_tag
import net.zalvitro.resources.death
import net.zalvitro.resources.death_actions
import net.zalvitro.resources.edit
import net.zalvitro.resources.female_actions
import net.zalvitro.resources.history
import net.zalvitro.resources.inseminate
import net.zalvitro.resources.refresh
import net.zalvitro.resources.sale
import net.zalvitro.resources.stage_changes
import net.zalvitro.resources.tag_group
import net.zalvitro.resources.vaca_action
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.events.EventDestinations
import net.zalvitro.cleanup2.AnimalIdParams
import net.zalvitro.events2.EventConflictChecker
import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.ui.animal.show.childlist.AnimalChildListState
import net.zalvitro.ui.animal.show.childlist.AnimalChildListVm
import net.zalvitro.ui.animal.createweight.CreateWeightDialogState
import net.zalvitro.ui.animal.createweight.CreateWeightFormData
import net.zalvitro.ui.animal.eventlist.AnimalEventListViewModel
import net.zalvitro.ui.animal.eventlist.AnimalEventShortListState
import net.zalvitro.ui.animal.list2.MenuEntry
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations
import net.zalvitro.ui.composables.modelcomposables.tag.tagText
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.dialogs.StringConfirmState
import net.zalvitro.ui.dialogs.createStringState
import net.zalvitro.ui.herds.HerdDestinations
import net.zalvitro.ui.inouts.sales.SalesDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.stages.StagesDestinations
import net.zalvitro.ui.vet.vettreatment.VetTreatmentsDestinations
import net.zalvitro.state.refresh.FetchGroupUseCase
import net.zalvitro.animal.status.CancelledTask
import net.zalvitro.events2.DescriptionRequiredStage
import net.zalvitro.usecase.event.FakeEventCreator
import net.zalvitro.animal.status.PregnancyTask
import net.zalvitro.events.BirthEligibilityChecker
import net.zalvitro.state.refresh.SourceSelectionUseCase
import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.cleanup2.EventCleanupUseCase
import net.zalvitro.events2.AnimalStageChange
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.events2.DeletedEventSync
import net.zalvitro.events2.EventGroupSync
import net.zalvitro.paging.VacaEditor
import net.zalvitro.usecase.vaca.ClearVacaFlagUseCase
import net.zalvitro.usecase.vaca.MarkVacaUseCase
import net.zalvitro.sync3.ActivateVacaUseCase
import net.zalvitro.tags.TagListSyncer
import net.zalvitro.events.VacaEventLoader
import net.zalvitro.events.DailyEventValueLoader
import net.zalvitro.usecase.herd.MoveHerdUseCase
import net.zalvitro.animal.status.PassthroughStatusUpdater
import net.zalvitro.tags.RepositoryTagTask
import net.zalvitro.tags.TagSyncer
import net.zalvitro.sync3.DeactivateVacaUseCase
import net.zalvitro.animal.status.InactiveTask
import net.zalvitro.birthimport.LoadTagsUseCase

/**
 * Every action works on animalId alone. The use-case fields are single instances reused across
 * clicks: a method configures one with setParams or withValue and then launches it, so the
 * parameters have to be set right before each launch. The two factories build state holders tied
 * to the coroutine scope they are given.
 */
class AnimalShowViewModel(
    val animalId: String,
    val navigator: NavigationEventQueue,
    val actionHandler: UseCaseLauncher,
    val stateHolder: TaskLauncher,
    val animalRepository: VacaDao,
    val eventCommands: EventGroupSync,
    val deleteAnimalCommand: PregnancyTask,
    val markSickCommand: ClearVacaFlagUseCase,
    val weightCommand: MarkVacaUseCase,
    val inseminationCommand: AnimalStageChange,
    val transferCommand: FetchGroupUseCase,
    val familyCommand: EventCleanupUseCase,
    val childrenQuery: FakeEventCreator,
    val archiveCommand: InactiveTask,
    val weightEventCommand: VacaEventLoader,
    val sellCommand: VacaEditor,
    val treatmentCommand: DescriptionRequiredStage,
    val deathCommand: PassthroughStatusUpdater,
    val tagsQuery: RepositoryTagTask,
    val tagAddCommand: TagSyncer,
    val tagRemoveCommand: TagListSyncer,
    val vaccinationCommand: ActivateVacaUseCase,
    val dewormCommand: DeactivateVacaUseCase,
    val deleteEventCommand: DailyEventValueLoader,
    val sicknessQuery: LoadTagsUseCase,
    val animalUpdateCommand: BirthEligibilityChecker,
    val archiveAnimalCommand: SourceSelectionUseCase,
    val cullCommand: CancelledTask,
    val breedingCommand: DeletedEventSync,
    val stageFlowQuery: MoveHerdUseCase,
    val settingsRepository: SpecieSettingsRepository,
    val animalTagsRepository: TagDao,
    val animalStateFactory: (farmId: String, minusEventType: EventType.EventTypeGroup?, scope: CoroutineScope) -> AnimalEventListViewModel,
    val childrenStateFactory: (farmId: String, scope: CoroutineScope) -> AnimalChildListVm,
    val animalDao: ConsolidatedAnimalDao
) : BaseViewModel(), TaskLauncher by stateHolder {

    // Read again when the animal or its tags change (the menu's tag items add and remove tags).
    private val animalFlow = combine(animalRepository.flowVacasByIds(listOf(animalId)), animalRepository.observeTagNamesFor(animalId)) { _, _ -> animalRepository.getAnimalDetail(animalId) }.collectAndFinish(navigator)
    // This value can be null; uiState then substitutes FarmSpecieSettings.createDefault().
    val settingsFlow = settingsRepository.observeSelectedSettings()
    // The full farm tag list; createMenu subtracts the animal's own tags from it to offer the ones
    // not yet attached.
    val tagsFlow = animalTagsRepository.getAllTags()

    // Same factory as the next line. Passing null as the event-group argument here, versus
    // EventType.EventTypeGroup.FIRST there, gives two separate short lists, shown as
    // animalEventShortListState and pregnancyEvents.
    val eventShortList = animalStateFactory(animalId, null, viewModelScope)
    val pregnancyEventsState = animalStateFactory(animalId, EventType.EventTypeGroup.FIRST, viewModelScope)
    // Unlike the two event lists, this one is built with scope instead of viewModelScope.
    val childrenState = childrenStateFactory(animalId, scope)

    // Confirming this dialog calls setSick(cause); setSick() with no arguments is what opens it.
    val sickDialog = StringConfirmState(::setSick)

    // A text dialog whose confirm calls createEvent(description); createEvent() with no arguments
    // opens it.
    val weightDialog = StringConfirmState(::createEvent)

    // The weight form dialog: confirm calls createWeight(formData), and createWeight() opens it.
    // It is dismissed in the completion callback of the launched use case.
    val genericEventDialog = CreateWeightDialogState(::createWeight)

    // The lambda parameters are matched by position. So weightDialog.state arrives as
    // genericEventState and feeds createGenericEventDialogState, while genericEventDialog.state
    // arrives as weightState and feeds weightDialogComponentState. Every combined value rebuilds
    // the whole state, menu included. Until the first combined value, readers see UiRequest.Empty.
    val uiState: StateFlow<UiRequest<AnimalShowState>> = combine9(
        animalFlow,
        settingsFlow,
        tagsFlow,
        eventShortList.stateFlow,
        pregnancyEventsState.stateFlow,
        childrenState.childListStateFlow,
        sickDialog.state,
        weightDialog.state,
        genericEventDialog.state
    ) { animal, settings, tags, eventShortList, pregnancyEventsShortList, childList, sickState, genericEventState, weightState ->

        requestOf {
            // The detail must be non-null here because of animal!!, and the same detail goes into
            // createMenu. Most callbacks are bound methods or lambdas over animalId, so the screen
            // passes no id back for them. The exceptions are onShowAnimal, onShowHerd and
            // onShowConsolidatedAnimal, which take an id of their own.
            AnimalShowState(
                animalData = animal!!,
                menu = createMenu(animal, settings ?: FarmSpecieSettings.createDefault(), tags),
                animalEventShortListState = eventShortList,
                pregnancyEvents = pregnancyEventsShortList,
                childrenListState = childList,
                createGenericEventDialogState = genericEventState,
                weightDialogComponentState = weightState,
                setSickDialogComponentState = sickState,
                onShowAnimal = ::onShowAnimal,
                onShowHerd = ::onShowHerd,
                updateAnimal = { updateAnimal() },
                onShowFamilyTree = { showFamilyTree() },
                onShowInseminatedFemales = { showInseminatedFemales() },
                onShowConsolidatedAnimal = ::onShowConsolidatedAnimal,
                onRecordExit = { navigator.navigateWith(Destination.DeathFormScreen(animalId)) }
            )
        }
    }
        .toStateFlow(UiRequest.Empty)

    // Only six fields lack defaults: the detail, the menu, both event short-list states, the child
    // list state and the weight dialog state. The two string dialog states default to
    // createStringState(), and every callback defaults to a no-op.
    data class AnimalShowState(
        val animalData: AnimalDetail,
        val menu: List<MenuEntry>,
        val animalEventShortListState: AnimalEventShortListState,
        val pregnancyEvents: AnimalEventShortListState,
        val childrenListState: AnimalChildListState,
        val createGenericEventDialogState: FormDataDialogState<String> = createStringState(),
        val setSickDialogComponentState: FormDataDialogState<String> = createStringState(),
        val weightDialogComponentState: FormDataDialogState<CreateWeightFormData>,
        val onShowAnimal: (String) -> Unit = {},
        val onShowHerd: (String) -> Unit = {},
        val updateAnimal: () -> Unit = {},
        val onShowFamilyTree: () -> Unit = {},
        val onShowInseminatedFemales: () -> Unit = {},
        val onShowConsolidatedAnimal: (String) -> Unit = {},
        val onRecordExit: () -> Unit = {}
    )

    // Menu items are built once per view model and reused on every createMenu call. Only the
    // per-vaca item and the tag items are created per build. Each label runs the action it names.
    val editItem = MenuEntry.Item(
        Res.string.edit, AppIcons.menu.actions.edit, ::updateAnimal
    )

    private val vetTreatmentItem = MenuEntry.Item(
        Res.string.vetTreatment, AppIcons.menu.actions.vet, ::createVetTreatmentForAnimal
    )

    private val inHeatItem = MenuEntry.Item(
        Res.string.event_on_heat, AppIcons.menu.actions.female, ::setInHeat
    )

    // Navigates straight to the insemination form without running a use case, unlike most items.
    private val inseminateItem = MenuEntry.Item(
        Res.string.inseminate, AppIcons.menu.actions.move,
        onClick = { navigator.navigateTo(Destination.CreateInseminationScreen(animalId)) }
    )

    private val pregnantItem = MenuEntry.Item(
        Res.string.pregnant, AppIcons.menu.actions.delete, ::setPregnant
    )

    private val notPregnantItem = MenuEntry.Item(
        Res.string.pregnancy_status_empty, AppIcons.menu.actions.remove, ::setNotPregnant
    )

    private val abortedItem = MenuEntry.Item(
        Res.string.event_abortion, AppIcons.menu.actions.remove, ::setAborted
    )

    private val historyItem = MenuEntry.Item(
        Res.string.history, AppIcons.menu.actions.history, ::showEventHistory
    )

    private val sickItem = MenuEntry.Item(
        Res.string.sick, AppIcons.menu.actions.male, ::setSick
    )

    private val notSickItem = MenuEntry.Item(
        Res.string.health, AppIcons.menu.actions.female, ::setNotSick
    )

    private val missingEarTagItem = MenuEntry.Item(
        Res.string.missing_ear_tag, AppIcons.unchecked, ::setMissingEarTag
    )

    // Same title as missingEarTagItem; only the checked icon tells them apart, and createMenu
    // shows one or the other according to isMissingEarTag.
    private val missingEarTagFixedItem = MenuEntry.Item(
        Res.string.missing_ear_tag, AppIcons.checked, ::setMissingEarTagFixed
    )

    private val weightItem = MenuEntry.Item(
        Res.string.weight, AppIcons.menu.actions.tag, ::createWeight
    )

    private val weanItem = MenuEntry.Item(
        Res.string.weanLabel, AppIcons.menu.actions.sale, ::weanCalf
    )

    private val feederItem = MenuEntry.Item(
        Res.string.toFeederLabel, AppIcons.menu.actions.vet, ::setCalfToFeeder
    )

    private val adultItem = MenuEntry.Item(
        Res.string.toAdultLabel, AppIcons.menu.extra.stage.record, ::changeStageToAdult
    )

    private val replacementItem = MenuEntry.Item(
        Res.string.toReplacementLabel, AppIcons.menu.actions.health, ::changeStageToReplacement
    )

    // Has no icon; it opens the text dialog for a free event description through createEvent().
    private val eventItem = MenuEntry.Item(
        Res.string.event, onClick = ::createEvent
    )

    private val saleItem = MenuEntry.Item(
        Res.string.sale, AppIcons.menu.actions.sell, ::saleAnimal
    )

    // Uses the same navigateWith call as onRecordExit in uiState, so the menu item and the screen
    // callback open the same form.
    private val deathItem = MenuEntry.Item(
        Res.string.death, onClick = { navigator.navigateWith(Destination.DeathFormScreen(animalId)) }
    )

    private val disappearedItem = MenuEntry.Item(
        Res.string.outDisappearedTitle, AppIcons.unchecked, ::setDisappeared
    )

    // Same title as disappearedItem, told apart by the checked icon; createMenu adds it on its own
    // rule, by state.
    private val foundItem = MenuEntry.Item(
        Res.string.outDisappearedTitle, AppIcons.checked, ::setFound
    )

    fun onShowHerd(herdId: String) {
        navigator.navigateTo(HerdDestinations.Show(herdId))
    }

    fun onShowAnimal(id: String) {
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(id))
    }

    fun onShowConsolidatedAnimal(id: String) {
        navigator.navigateTo(AnimalDestinations.ConsolidatedAnimalShow(id))
    }

    // Shared path for use cases that need only the animal id: the parameters go on the instance
    // first, then the launch. Used by the pregnancy, heat, ear-tag, disappeared and found actions.
    private fun launchForAnimal(useCase: VacaRefresher<VacaRefresher.VacaParams>) {
        useCase.setParams(VacaRefresher.VacaParams(animalId))
        actionHandler.launchUseCase(useCase)
    }

    // pregnantItem runs deleteAnimalCommand, notPregnantItem runs cullCommand, abortedItem runs
    // archiveCommand and inHeatItem runs deathCommand, each through launchForAnimal.
    fun setPregnant() = launchForAnimal(deleteAnimalCommand)

    fun setNotPregnant() = launchForAnimal(cullCommand)

    fun setAborted() = launchForAnimal(archiveCommand)

    fun setInHeat() = launchForAnimal(deathCommand)

    // Same steps as launchForAnimal, written out with markSickCommand.
    fun setNotSick() {
        markSickCommand.setParams(VacaRefresher.VacaParams(animalId))
        actionHandler.launchUseCase(markSickCommand)
    }

    fun setSick() {
        sickDialog.show()
    }

    // Confirm handler of sickDialog. The cause travels in FailedVacaParams to weightCommand, and
    // true is returned as soon as the launch is issued, without waiting for the outcome.
    fun setSick(cause: String): Boolean {
        weightCommand.setParams(VacaRefresher.FailedVacaParams(animalId, cause))
        actionHandler.launchUseCase(weightCommand)
        return true
    }

    // missingEarTagItem runs vaccinationCommand and missingEarTagFixedItem runs dewormCommand,
    // both with only the animal id.
    fun setMissingEarTag() = launchForAnimal(vaccinationCommand)

    fun setMissingEarTagFixed() = launchForAnimal(dewormCommand)

    // disappearedItem runs transferCommand and foundItem runs archiveAnimalCommand.
    fun setDisappeared() = launchForAnimal(transferCommand)

    fun setFound() = launchForAnimal(archiveAnimalCommand)

    // Takes AnimalIdParams rather than the VacaParams that launchForAnimal sets, so it launches
    // familyCommand directly.
    fun deleteAnimal() {
        familyCommand.setParams(AnimalIdParams(animalId))
        actionHandler.launchUseCase(familyCommand)
    }

    // The stage changes run on this animal alone, dated today.
    private fun changeStage(useCase: EventConflictChecker) {
        useCase.setParams(EventConflictChecker.Params(listOf(animalId), LocalDate.today()))
        actionHandler.launchUseCase(useCase)
    }

    // Each stage-change item picks its use case: weanItem runs eventCommands, feederItem runs
    // treatmentCommand, adultItem runs inseminationCommand and replacementItem runs
    // breedingCommand, all through changeStage.
    fun weanCalf() = changeStage(eventCommands)

    fun setCalfToFeeder() = changeStage(treatmentCommand)

    fun changeStageToAdult() = changeStage(inseminationCommand)

    fun changeStageToReplacement() = changeStage(breedingCommand)

    fun createEvent() {
        weightDialog.show()
    }

    // Confirm handler of weightDialog. The text becomes the description in FailedVacaParams for
    // weightEventCommand, and true is returned straight after the launch.
    fun createEvent(description: String): Boolean {
        weightEventCommand.setParams(VacaRefresher.FailedVacaParams(animalId, description))
        actionHandler.launchUseCase(weightEventCommand)
        return true
    }

    fun createWeight() {
        genericEventDialog.show()
    }

    // Confirm handler of genericEventDialog. The form data goes to sellCommand in VacaEditorState,
    // and the dialog is dismissed only from the launch's completion callback. The handler itself
    // returns false, unlike the two text-dialog handlers, which return true.
    fun createWeight(formData: CreateWeightFormData): Boolean {
        sellCommand.setParams(VacaEditor.VacaEditorState(animalId, formData))
        actionHandler.launchUseCase(sellCommand) {
            genericEventDialog.dismiss()
        }
        return false
    }

    // The tag group's attached and unattached items call removeTag and addTag. Both build
    // TagSyncer.TagSyncParams from animalId and the tag id and differ only in the use case they
    // launch.
    fun addTag(tag: Tag) {
        tagAddCommand.setParams(TagSyncer.TagSyncParams(animalId, tag.id))
        actionHandler.launchUseCase(tagAddCommand)
    }

    fun removeTag(tag: Tag) {
        tagRemoveCommand.setParams(TagSyncer.TagSyncParams(animalId, tag.id))
        actionHandler.launchUseCase(tagRemoveCommand)
    }

    // A birth is offered only once the checker allows it; the form opens from the completion
    // callback, which is not a coroutine, so handleCreateBirthEvent is started in viewModelScope.
    fun loadVacaEvents(vaca: Vaca) {
        // Parameters are passed by withValue here, not setParams. They are keyed by vaca.id from
        // the detail rather than by animalId.
        animalUpdateCommand.withValue(BirthEligibilityChecker.BirthEligibilityParams(vaca.id))
        actionHandler.launchUseCase(animalUpdateCommand) {
            viewModelScope.launch {
                handleCreateBirthEvent(vaca)
            }
        }
    }

    // Delegates to invokeCoroutine with the vaca; it is called from the coroutine started in
    // loadVacaEvents.
    fun handleCreateBirthEvent(vaca: Vaca) = invokeCoroutine(vaca)

    fun saleAnimal() {
        // Sale and vet treatment both go through navigateWithDestination with a stage string,
        // "sale" or "vet_treatment", before opening their form.
        navigateWithDestination("sale", SalesDestinations.Create())
    }

    fun createVetTreatmentForAnimal() {
        navigateWithDestination("vet_treatment", VetTreatmentsDestinations.CreateDestination)
    }

    // Runs stageFlowQuery with MoveHerdInput built from animalId and the stage string. It
    // navigates only from the completion callback, so the form opens after that run rather than at
    // once.
    private fun navigateWithDestination(stage: String, destination: Destination) {
        actionHandler.launchUseCase(stageFlowQuery.withParams(MoveHerdUseCase.MoveHerdInput(animalId, stage))) {
            navigator.navigateWith(destination)
        }
    }

    fun showEventHistory() {
        // The cast fixes the null argument's type as String?.
        navigator.navigateTo(EventDestinations.AnimalEventListScreen(animalId, null as String?))
    }

    fun navigateToTagCreate() {
        navigator.navigateTo(TagDestinations.Create(listOf(animalId)))
    }

    fun goBack() {
        navigator.navigateUp()
    }

    // Launched in scope, this only navigates up, like goBack but from a coroutine; the refresh
    // menu item calls it.
    fun refreshAnimal() {
        scope.launch {
            navigator.navigateUp()
        }
    }

    // Built on each createMenu call because its click captures the given vaca, which
    // loadVacaEvents needs for the birth step.
    fun createVacaMenuItem(vaca: Vaca): MenuEntry.Item {
        return MenuEntry.Item(
            title = Res.string.vaca_action,
            icon = AppIcons.menu.actions.vaca,
            onClick = { loadVacaEvents(vaca) }
        )
    }

    fun updateAnimal() {
        navigator.navigateTo(AnimalDestinations.Update(animalId))
    }

    fun showFamilyTree() {
        navigator.navigateTo(AnimalDestinations.FamilyTree(animalId))
    }

    fun showInseminatedFemales() {
        navigator.navigateTo(AnimalDestinations.InseminatedFemales(animalId))
    }

    // A null detail or a REMOVED animal yields an empty menu. An inactive animal gets only
    // the event and history items, refresh and, when MISSING, foundItem.
    fun createMenu(consolidatedAnimal: AnimalDetail?, farmSettings: FarmSpecieSettings, tags: List<Tag>): List<MenuEntry> {
        // A detail whose vaca has a null state gets no menu either, the same as a null detail.
        if (consolidatedAnimal == null || consolidatedAnimal.vaca.state == null) {
            return emptyList()
        }

        val vaca = consolidatedAnimal.vaca

        // For an active animal the order is: female group, sickness toggle, ear-tag toggle,
        // weight, edit, vet treatment, stage group, event, history, refresh, exit group, foundItem
        // when the state is INACTIVE, then the tag group. When isActive is false, only event,
        // history, refresh and possibly foundItem remain.
        return buildList<MenuEntry> {
            if (vaca.isActive) {
                // This group appears only for adult females. Its last entry, the vaca item (birth),
                // is added whether or not she is pregnant.
                if (vaca.stage == Stage.ADULT && vaca.gender == Gender.FEMALE) {
                    add(
                        MenuEntry.Group(
                            title = Res.string.female_actions,
                            subMenu = buildList<MenuEntry> {
                                // `!= true` treats a null pregnant flag as not pregnant, so heat
                                // and insemination still show.
                                if (vaca.pregnant != true) {
                                    add(inHeatItem)
                                    add(inseminateItem)

                                    // The pregnancy diagnosis items need both this flag on vaca
                                    // and the farm setting. Either being false, or a null flag,
                                    // hides them, leaving heat, insemination and the vaca item.
                                    if (vaca.fucked == true && farmSettings.pregnancyDiagnosis) {
                                        add(pregnantItem)
                                        add(notPregnantItem)
                                    }
                                } else {
                                    add(abortedItem)
                                }

                                add(createVacaMenuItem(vaca))
                            }
                        )
                    )
                }

                // Exactly one item of each toggle pair is shown: the one that reverses the current
                // sickness or ear-tag state.
                add(if (vaca.isSick) notSickItem else sickItem)
                add(if (vaca.isMissingEarTag) missingEarTagFixedItem else missingEarTagItem)

                // weightItem opens the weight form dialog and is hidden when the farm disables
                // weights.
                if (farmSettings.weight) {
                    add(weightItem)
                }

                add(editItem)
                add(vetTreatmentItem)

                // Stage change entries for the stages reachable from the current one
                val groupItems = vaca.stage
                    ?.nextStages
                    ?.mapNotNull {
                        // CALF maps to null and is dropped by mapNotNull, while each other
                        // reachable stage maps to its own item. With no else branch, every Stage
                        // value needs its own case here.
                        when (it) {
                            Stage.CALF -> null
                            Stage.WEANED -> weanItem
                            Stage.FEEDER -> feederItem
                            Stage.ADULT -> adultItem
                            Stage.REPLACEMENT -> replacementItem
                        }
                    }

                // A null stage or next-stage list gives null, and a list holding only CALF gives
                // an empty one. Both skip the group rather than showing an empty submenu.
                if (!groupItems.isNullOrEmpty()) {
                    add(MenuEntry.Group(title = Res.string.stage_changes, subMenu = groupItems))
                }
            }

            add(eventItem)
            add(historyItem)
            // Unlike the other fixed items, refresh is created anew on every call.
            add(MenuEntry.Item(Res.string.refresh, onClick = ::refreshAnimal))

            if (vaca.isActive) {
                add(
                    MenuEntry.Group(
                        title = Res.string.death_actions,
                        subMenu = buildList<MenuEntry> {
                            // The exit group holds sale, death and disappeared, in that order.
                            add(saleItem)

                            if (vaca.isActive) {
                                add(deathItem)
                            }

                            add(disappearedItem)
                        }
                    )
                )
            }

            // foundItem depends on state, not on isActive, so an animal in the INACTIVE state can
            // be marked found from the top level of the menu.
            if (vaca.state == VacaState.INACTIVE) {
                add(foundItem)
            }

            if (vaca.isActive) {
                add(
                    MenuEntry.Group(
                        title = Res.string.tag_group,
                        subMenu = buildList<MenuEntry> {
                            // Tags already on the animal come first, each with a checked icon, and
                            // clicking one removes it.
                            addAll(
                                consolidatedAnimal.tags.map {
                                    MenuEntry.Item(
                                        title = tagText(it).toUiText(),
                                        icon = AppIcons.checked,
                                        onClick = { removeTag(it) }
                                    )
                                }
                            )

                            // Then come the other farm tags, found by removing the animal's tags
                            // from the full list by Tag equality, in the full list's order.
                            // Example: farm tags A, B, C with B attached give B checked, then A
                            // and C unchecked, then add tag.
                            addAll(
                                tags.minus(consolidatedAnimal.tags.toSet())
                                    .map {
                                        MenuEntry.Item(
                                            title = tagText(it).toUiText(),
                                            icon = AppIcons.unchecked,
                                            onClick = { addTag(it) }
                                        )
                                    }
                            )

                            // Always last in the tag group; it opens tag creation preset with this
                            // animal's id.
                            add(
                                MenuEntry.Item(
                                    title = Res.string.add_tag,
                                    onClick = { navigateToTagCreate() }
                                )
                            )
                        }
                    )
                )
            }
        }
    }

    // Forwarded explicitly to stateHolder, the same object that receives the TaskLauncher
    // delegation.
    override val isLoading: Flow<Boolean> get() {
        return stateHolder.isLoading
    }

    // Likewise forwards launch to stateHolder and returns its Job.
    override fun launch(block: suspend () -> Unit): Job {
        return stateHolder.launch(block)
    }
}
