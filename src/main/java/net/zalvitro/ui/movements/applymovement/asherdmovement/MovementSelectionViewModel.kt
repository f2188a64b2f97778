/*
 * Builds the list state for picking animals to move into a herd. It merges two animal streams, a
 * species stream, the filter, sort and dialog states and an expansion flag into one state object
 * exposed as flow. Callbacks in that state lead back into this view model: bulk select and
 * deselect replay the current lists through the click callbacks the caller passed in, and tag
 * reads look an animal up in both lists. The expansion flag is shared state that decides which way
 * a scanned animal moves and which message is sent. Tag reading runs only between enable and
 * disable, which forward to the reader built at construction.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import app.flow.combine8
import app.component.launchTask
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import net.zalvitro.AppException
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.flow.RfidComponent
import net.zalvitro.flow.RfidManager
import net.zalvitro.models.Vaca
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.resources.notFoundMessage
import net.zalvitro.resources.selectableActionMessage
import net.zalvitro.resources.selectableAnimalHint
import net.zalvitro.resources.selectableMessage
import net.zalvitro.resources.Strings
import net.zalvitro.resources.unselectableActionMessage
import net.zalvitro.resources.unselectableAnimalHint
import net.zalvitro.resources.unselectableMessage
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.animal.sort.AnimalSortController
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.list.AnimalSelectionListStateImpl
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.base.formatText
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.snackbar.sendMessage
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.dialogs.TimeDisplayController
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.navigation.Navigable

internal open class MovementSelectionViewModel(
    override val scope: CoroutineScope,
    private val messageSink: TaskLauncher,
    private val secondaryAnimals: Flow<List<Vaca>>,
    private val primaryAnimals: Flow<List<Vaca>>,
    private val onSelectableClick: (Vaca) -> Unit,
    private val onUnselectableClick: (Vaca) -> Unit,
    private val navigator: NavigationEventQueue,
    private val snackbarHost: MessageQueue,
    private val selectionState: AnimalListViewModel,
    private val repository: SpeciesRepository,
    private val settings: BooleanFlagStore,
    private val tagReaderConfig: RfidManager?,
) : RfidComponent, FlowProvider<AnimalSelectionListStateImpl<Vaca>>, ScopedViewModel, Navigable {
    /**
     * The reader is built from the optional manager and this scope, and it reports every tag it
     * reads to onElectronicTagRead.
     */
    private val tagReader = RfidComponent.FACTORY.create(tagReaderConfig, scope, ::onElectronicTagRead)
    private val cardState = AnimalSortController(AnimalSortData.createDefault())
    /**
     * True while the expanded selection is shown; the tag handler reads it and
     * toggleSelectionExpanded flips it.
     */
    private val selectionExpanded = MutableStateFlow(false)
    private val swipeDialog = TimeDisplayController("swipeToSelectFeatureDialog", settings)
    private val repositoryFlow = repository.observeFirstSpecies()
    private val cancelConfirmation = ConfirmDialogController(::cancelConfirmed)
    /**
     * No state is emitted until each of the eight sources has produced a value, and species counts
     * only once it is non-null; after that, any change in one source rebuilds the whole state
     * object.
     */
    private val uiState = combine8(
        primaryAnimals,
        secondaryAnimals,
        repositoryFlow.filterNotNull(),
        selectionState.uiState,
        selectionExpanded,
        cancelConfirmation.flow,
        cardState.sortState,
        swipeDialog.state,
    ) { animalsInHerd, animalsInOtherHerds, species, filterState, selectionExpanded, dialog, sortState, swipeDialogState ->
        val sel = AnimalSelectionForMovementToHerdData(animalsInHerd, animalsInOtherHerds)
        // A null species is skipped. Long clicks are wired to the hint-only handlers, while plain
        // clicks go to the callbacks passed in.
        AnimalSelectionListStateImpl(
            species = species,
            selection = sel,
            filterState = filterState,
            selectionExpanded = selectionExpanded,
            confirmCancelState = dialog,
            animalSortState = sortState,
            onSelectAll = ::selectAll,
            swipeToSelectFeatureDialogState = swipeDialogState,
            rfidComponent = this,
            onSelect = onSelectableClick,
            onUnSelect = onUnselectableClick,
            onSelectableAnimalClick = ::onSelectableAnimalClick,
            onUnSelectableAnimalClick = ::onUnSelectableAnimalClick,
            onDeselectAll = ::unSelectAll,
            toggleSelectionExpanded = ::toggleSelectionExpanded,
            onContinue = ::continueOperation,
        )
    }

    override val flow: Flow<AnimalSelectionListStateImpl<Vaca>>
        get() = uiState

    /** Moves every animal still outside the herd into the selection. */
    fun selectAll() {
        // Takes one snapshot of the animals outside the herd, so animals that arrive later are not
        // added; an empty list makes no calls.
        messageSink.launchTask {
            secondaryAnimals.first().forEach(onSelectableClick)
        }
    }

    /** Takes every selected animal out of the herd again. */
    fun unSelectAll() {
        messageSink.launchTask {
            // Follows the same snapshot rule as selectAll, but applies the deselect callback to
            // the herd list.
            primaryAnimals.first().forEach(onUnselectableClick)
        }
    }

    fun toggleSelectionExpanded() {
        // Flipping the flag also changes how later tag reads are handled.
        selectionExpanded.getAndUpdate { it.not() }
        // Clears the text filter on every toggle, so the view shown next starts with no text
        // filter.
        selectionState.clearStringFilter()
    }

    open fun continueOperation() {
        navigator.navigateUp()
    }

    fun dismiss() {
        navigator.navigateUp()
    }

    /** The screen's back and done actions return to the herd destinations. */
    override fun navigateUp() = dismiss()

    /**
     * Handed to the cancel dialog controller at construction; a confirmation that reaches it ends
     * in an AppException instead of a result.
     */
    private fun cancelConfirmed(): Boolean {
        throw AppException("cancel does not need confirmation")
    }

    /**
     * For example, a tag that matches an animal outside the herd while the selection is collapsed
     * sends a message and selects that animal; the same read while expanded only sends an action
     * message and changes nothing.
     */
    fun onElectronicTagRead(tagHex: String) {
        messageSink.launchTask {
            val animalsInHerd = primaryAnimals.first()
            val foundInDestinationHerd = animalsInHerd.firstOrNull { it.matchesQuery(tagHex) }

            val animalsInOtherHerds = secondaryAnimals.first()
            val foundInSourceHerd = animalsInOtherHerds.firstOrNull { it.matchesQuery(tagHex) }

            // A match outside the herd is checked before a match inside it, so if both lists hold
            // a matching animal, only the outside one is handled.
            if (foundInSourceHerd != null) {
                if (!selectionExpanded.value) {
                    snackbarHost.sendMessage(formatText(Strings.unselectableMessage, tagHex))
                    onSelectableClick(foundInSourceHerd)
                } else {
                    snackbarHost.sendAction(formatText(Strings.unselectableActionMessage, tagHex))
                }
            } else if (foundInDestinationHerd != null) {
                // A scan removes a herd animal only while the selection is expanded; while
                // collapsed, the read only produces an action message.
                if (selectionExpanded.value) {
                    snackbarHost.sendMessage(formatText(Strings.selectableMessage, tagHex))
                    onUnselectableClick(foundInDestinationHerd)
                } else {
                    snackbarHost.sendAction(formatText(Strings.selectableActionMessage, tagHex))
                }
            } else {
                // Neither list matched, so the only effect is the not-found message with the tag
                // text.
                snackbarHost.sendMessage(formatText(Strings.notFoundMessage, tagHex))
            }
        }
    }

    fun onSelectableAnimalClick() {
        // Shows a fixed hint and changes no selection.
        scope.launch {
            Strings.selectableAnimalHint.let { message ->
                snackbarHost.showMessage(message)
            }
        }
    }

    fun onDismiss() {
        dismiss()
    }

    /**
     * Tag reads reach onElectronicTagRead only after this call has enabled the reader.
     */
    override fun enable() {
        tagReader.enable()
    }

    override fun disable() {
        tagReader.disable()
    }

    fun onUnSelectableAnimalClick() {
        scope.launch {
            Strings.unselectableAnimalHint.let { message ->
                snackbarHost.showMessage(message)
            }
        }
    }
}
