/*
 * Tracks which animals in a list are selected and works out which bulk operations the UI may offer
 * for them. The selected ids live in one MutableStateFlow. A combined flow joins them with the
 * species settings, all tags and the animal list, then emits a State that holds the allowed
 * operations and callbacks into this view model. Picking an operation either launches a tag or
 * herd use case through UseCaseLauncher, or navigates to a screen. Most of these paths clear the
 * selection when they finish.
 */
package net.zalvitro.ui.animal.list2

import net.zalvitro.ui.animal.list2.AnimalOperation as SelectionOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.data.room.TagDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Tag
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.enums.nextStages
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.stages.StagesDestinations
import net.zalvitro.ui.vet.vettreatment.VetTreatmentsDestinations
import net.zalvitro.events2.AnimalStageChange
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.events2.DeletedEventSync
import net.zalvitro.events2.DescriptionRequiredStage
import net.zalvitro.events2.EventGroupSync
import net.zalvitro.usecase.herd.MoveHerdUseCase
import net.zalvitro.tags.TagListSyncer
import net.zalvitro.tags.TagSyncer

class AnimalSelectionViewModel(
    val items: Flow<List<AnimalListData>>,
    val navigator: NavigationEventQueue,
    override val scope: CoroutineScope,
    val actionHandler: UseCaseLauncher,
    val stageStore: EventGroupSync,
    val tagStore: DescriptionRequiredStage,
    val specieStore: AnimalStageChange,
    val animalStore: DeletedEventSync,
    val addTagAction: TagSyncer,
    val removeTagAction: TagListSyncer,
    val selectionActions: MoveHerdUseCase,
    tagDao: TagDao,
    val settingsRepository: SpecieSettingsRepository,
) : ScopedViewModel {

    data class State(
        val selectedIds: Set<String> = setOf(),
        val operations: Set<SelectionOperation> = setOf(),
        val onToggleSelection: (String) -> Unit = {},
        val onExecuteOperation: (SelectionOperation) -> Unit = {},
        val cancelSelection: () -> Unit = {},
    ) {
        // Computed once per State instance, so it always agrees with the selectedIds it was built
        // with.
        val hasSelection = selectedIds.isNotEmpty()
        val isSelectionMode get() = hasSelection
    }

    val selectedIds = MutableStateFlow(setOf<String>())

    /**
     * Re-emits whenever any of the four sources emits. Ids that match no animal in items stay
     * selected but do not affect which operations are offered.
     */
    val state: Flow<State> =
        combine(
            selectedIds,
            settingsRepository.observeSelectedSettings(),
            tagDao.getAllTags(),
            items,
        ) { selectedIds, specieSettings, allTags, allItems ->
            val items = allItems.filter { selectedIds.contains(it.vaca.id) }
            val operations = computeOperations(items, specieSettings, allTags)
            // The callbacks are bound function references, so a UI that holds only the State can
            // still change this view model's selection.
            State(
                selectedIds = selectedIds,
                operations = operations,
                onToggleSelection = ::toggleSelection,
                onExecuteOperation = ::executeOperationOnSelection,
                cancelSelection = ::cancelSelection,
            )
        }

    /**
     * update applies the toggle atomically against the current set. From {a}, toggling a gives {}
     * and toggling b gives {a, b}.
     */
    fun toggleSelection(itemId: String) {
        selectedIds.update {
            if (it.contains(itemId)) {
                it - itemId
            } else {
                it + itemId
            }
        }
    }

    fun cancelSelection() {
        // An empty set makes the combined state offer no operations, because computeOperations
        // returns early on an empty list.
        selectedIds.value = setOf()
    }

    fun executeOperationOnSelection(op: SelectionOperation) {
        when (op) {
            is SelectionOperation.AddTag -> addTag(op.tag)
            is SelectionOperation.RemoveTag -> removeTag(op.tag)
            // The menu operations map to stage aliases in order: Wean to PRIMARY, Adult to
            // TERTIARY, Feeder to SECONDARY and Replacement to QUATERNARY.
            SelectionOperation.WeanOperation -> navigateToPrimaryStage()
            SelectionOperation.ToAdultOperation -> navigateToTertiaryStage()
            SelectionOperation.ToFeederOperation -> navigateToSecondaryStage()
            SelectionOperation.ToReplacementOperation -> navigateToQuaternaryStage()
            SelectionOperation.VetOperation -> navigateToVetTreatment()
            SelectionOperation.CreateTag ->
                scope.launch {
                    // The ids must be copied before cancelSelection runs, because cancelling
                    // empties selectedIds and the destination would otherwise get an empty list.
                    val ids = selectedIds.value.toList()
                    cancelSelection()
                    navigator.navigateTo(TagDestinations.Create(ids))
                }
        }
    }

    private fun navigateToVetTreatment() {
        performAndNavigate(
            "vet_treatment",
            VetTreatmentsDestinations.CreateDestination,
        )
    }

    /**
     * The input is set on the use case with withValue before it is launched. The block handed to
     * launchUseCase then clears the selection and navigates to the destination.
     */
    private fun performAndNavigate(tag: String, destination: Destination) {
        selectionActions.withValue(
            MoveHerdUseCase.MoveHerdInput(
                animalIds = selectedIds.value.toList(),
                tag = tag,
            )
        )
        actionHandler.launchUseCase(selectionActions) {
            cancelSelection()
            navigator.navigateWith(destination)
        }
    }

    private fun navigateToStage(targetStage: Stage, destination: Destination) {
        // The key from ChangeStageUseCase for the target stage is passed as the tag of the move
        // input.
        val tag = ChangeStageUseCase.keyFor(targetStage)
        performAndNavigate(tag, destination)
    }

    fun navigateToPrimaryStage() {
        navigateToStage(Stage.PRIMARY, StagesDestinations.ChangeStageToWeaned)
    }

    fun navigateToSecondaryStage() {
        navigateToStage(Stage.SECONDARY, StagesDestinations.ChangeStageToFeeder)
    }

    fun navigateToTertiaryStage() {
        navigateToStage(Stage.TERTIARY, StagesDestinations.ChangeStageToAdult)
    }

    fun navigateToQuaternaryStage() {
        navigateToStage(Stage.QUATERNARY, StagesDestinations.ChangeStageToReplacement)
    }

    fun addTag(tag: Tag) {
        // The id list is taken from the selection at call time, so later toggles do not change
        // what this launch receives.
        addTagAction.withValue(TagSyncer.TagSyncParams(selectedIds.value.toList(), tag.id))
        actionHandler.launchUseCase(addTagAction) { cancelSelection() }
    }

    fun removeTag(tag: Tag) {
        // The remove action takes the same TagSyncer.TagSyncParams type as addTag, with the
        // current ids and the tag id.
        removeTagAction.withValue(TagSyncer.TagSyncParams(selectedIds.value.toList(), tag.id))
        actionHandler.launchUseCase(removeTagAction) { cancelSelection() }
    }

    private fun computeOperations(
        items: List<AnimalListData>,
        specieSettings: FarmSpecieSettings?,
        allTags: List<Tag>,
    ): Set<SelectionOperation> {

        // With nothing selected, no operations are offered, not even CreateTag.
        if (items.isEmpty()) {
            return setOf()
        }

        // Because this is a set, equal operations collapse. For example, a RemoveTag for a tag
        // shared by several animals is listed only once.
        val finalSet = mutableSetOf<SelectionOperation>()

        // All items
        val allStages = items.mapNotNull { it.vaca.stage?.let(Stage::nextStages) }

        // Intersecting keeps only the stages every staged animal can move to next, e.g. {PRIMARY,
        // SECONDARY} and {SECONDARY, TERTIARY} give {SECONDARY}. Animals with no stage are dropped
        // by mapNotNull and do not narrow the result; when none has a stage, no stage is offered.
        val nextStages = allStages.reduceOrNull { acc, set -> acc.intersect(set) } ?: emptySet()

        // Stage changes and vet treatments are only offered when every selected animal is active
        val allEvents = items.all { it.vaca.state == VacaState.ACTIVE }

        if (allEvents) {
            if (nextStages.contains(Stage.PRIMARY)) {
                finalSet.add(SelectionOperation.WeanOperation)
            }

            // The feeder stage also needs the species settings to have the feeder flag on.
            // Weaning, adult and replacement have no such check.
            if (nextStages.contains(Stage.SECONDARY) && specieSettings!!.isFeederEnabled()) {
                finalSet.add(SelectionOperation.ToFeederOperation)
            }

            if (nextStages.contains(Stage.TERTIARY)) {
                finalSet.add(SelectionOperation.ToAdultOperation)
            }

            if (nextStages.contains(Stage.QUATERNARY)) {
                finalSet.add(SelectionOperation.ToReplacementOperation)
            }

            // Whenever every selected animal is active, vet treatment is offered, whatever stages
            // are available.
            finalSet.add(SelectionOperation.VetOperation)
        }

        // Tags
        val existingTags = items.map { it.tags }.flatten().distinct()

        // A tag present on any selected animal can be removed. If A has {x} and B has {y}, both
        // RemoveTag(x) and RemoveTag(y) are offered.
        finalSet.addAll(existingTags.map { SelectionOperation.RemoveTag(it) })

        // AddTag is offered for every known tag that no selected animal carries. A tag held by
        // only some of the animals is offered for removal but not for adding.
        finalSet.addAll((allTags - existingTags.toSet()).map { SelectionOperation.AddTag(it) })

        // CreateTag is added for any non-empty selection, even when no other operation applies.
        finalSet.add(SelectionOperation.CreateTag)

        return finalSet
    }

    companion object {
        /**
         * Copies the strings in iteration order into a new ArrayList. An empty iterable gives an
         * empty list.
         */
        fun copyToList(iterable: Iterable<String>): List<String> {
            val list = ArrayList<String>()
            for (s in iterable) {
                list.add(s)
            }
            return list
        }
    }
}

// The four stages a selection can be moved on to, in the order of the selection menu.
private val Stage.Companion.PRIMARY get() = Stage.WEANED
private val Stage.Companion.SECONDARY get() = Stage.FEEDER
private val Stage.Companion.TERTIARY get() = Stage.ADULT
private val Stage.Companion.QUATERNARY get() = Stage.REPLACEMENT

/**
 * Reads the feeder property of the settings directly.
 */
private fun FarmSpecieSettings.isFeederEnabled() = feeder
