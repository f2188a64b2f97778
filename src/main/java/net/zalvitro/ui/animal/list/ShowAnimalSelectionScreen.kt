package net.zalvitro.ui.animal.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.design.components.AppDialog
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.flow.EnabledAndDisableRfidReaderEffect
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.resources.Res
import net.zalvitro.resources.cancel
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createViewModelState
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.vet.vettreatment.create.route as treatmentSelectionKey
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The animal selection the feature forms open: the animals picked under [selectionKey] (the key the
 * form reads them by) and the others. Continue goes back to the form, or on to [nextRoute].
 */
@Composable
private fun AnimalSelectionScreenContent(
    uiModule: UiModule,
    title: String,
    selectionKey: String,
    baseFilter: AnimalListFilter,
    filterVisibility: AnimalFilterVisibility = AnimalFilterVisibility(),
    nextRoute: Destination? = null,
    pickedItems: Flow<Set<String>>? = null,
) {
    val viewModel: StateViewModel<LoadAndBackState<AnimalSelectionListState>> = viewModel(key = selectionKey) {
        createViewModelState { scope ->
            createAnimalSelectionSource(uiModule, scope, selectionKey, baseFilter, nextRoute, pickedItems)
        }
    }
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    AnimalSelectionScaffold(title, uiState, filterVisibility, onBack = { uiModule.navigator.navigateUp() })
}

/**
 * The selection screen over a selection state: the title bar with back and continue, the filters and the
 * animals. [onBack] defaults to the state's own back; [showMultiLine] shows the rows in selection mode.
 */
@Composable
fun AnimalSelectionScaffold(
    title: String,
    state: LoadAndBackState<AnimalSelectionListState>,
    filterVisibility: AnimalFilterVisibility = AnimalFilterVisibility(),
    showMultiLine: Boolean = false,
    onBack: () -> Unit = state.onNavigateUp,
) {
    val selection = state.loadState.valueOrNull()
    ScreenScaffold(
        isLoading = selection == null,
        title = title,
        onBack = onBack,
        actions = { if (selection != null) IconButton(onClick = selection.onContinue) { Icon(Icons.Default.Check, title) } },
    ) { padding ->
        if (selection != null) {
            EnabledAndDisableRfidReaderEffect(rfidComponent = selection.rfidComponent)
            AnimalSelectionLayout(padding, selection, filterVisibility, { it.vaca.id }) { animal, onClick ->
                AnimalRow(
                    animalListData = animal.toListData(),
                    selected = animal.selected,
                    onClick = onClick,
                    onSelect = onClick,
                    selectionMode = showMultiLine,
                    groupLastSeenTime = selection.groupLastTimeSeen,
                )
            }
        }
    }
}

/** The row data of a listed animal (also the weighing's rows). */
internal fun VacaRecord.toListData() =
    AnimalListData(vaca, herdLocation, raceName, nursing, lastSeenInstant, mother, tags)

/** The selection view model over the app module's repositories; continue returns to [nextRoute] where it lies beneath, else opens it. */
internal fun createAnimalSelectionSource(
    uiModule: UiModule,
    scope: CoroutineScope,
    selectionKey: String,
    baseFilter: AnimalListFilter,
    nextRoute: Destination?,
    pickedItems: Flow<Set<String>>?,
): AnimalListItemSource {
    val app = uiModule.app
    return object : AnimalListItemSource(
        swipeEnabled = false,
        scope = scope,
        animalType = selectionKey,
        navigator = uiModule.navigator,
        taskRunner = uiModule.useCase,
        snackbarHost = uiModule.cache,
        selectionStore = uiModule.repository,
        animalRepository = app.animalRepository,
        animalDao = AnimalListFilterStateFactory.createFilterState(uiModule, baseFilter),
        settingsRepository = app.speciesRepository(),
        vacaDao = app.vacaDao,
        booleanFlagStore = app.booleanFlagStore,
        rfidComponent = app.rfidManager,
        filter = baseFilter,
        pickedItems = pickedItems,
    ) {
        override fun navigateBack() {
            if (nextRoute == null) super.navigateBack()
            else uiModule.navigator.navigateWith(nextRoute) { popUpTo(nextRoute); launchSingleTop = true }
        }
    }
}

/** Sales and movements: the selection kept under [subtitle]. */
@Composable
fun ShowAnimalSelectionScreen(
    uiModule: UiModule,
    title: String,
    subtitle: String,
    initialAnimalFilter: AnimalListFilter,
    visibleFilters: AnimalFilterVisibility,
    singleSelection: Boolean,
) = AnimalSelectionScreenContent(uiModule, title, subtitle, initialAnimalFilter, visibleFilters)

/** Sanitations: the selection kept under [eventTypeId]. */
@Composable
fun ShowAnimalSelectionScreen(
    uiModule: UiModule,
    selectedState: String,
    eventTypeId: String,
    animalListFilter: AnimalListFilter,
    sortOrder: AnimalSortData?,
    showSelectedItems: Boolean,
) = AnimalSelectionScreenContent(uiModule, selectedState, eventTypeId, animalListFilter)

/** Vet treatments: the selection kept under the form's route, which continue then opens. */
@Composable
fun ShowAnimalSelectionScreen(
    uiModule: UiModule,
    screenTitle: String,
    nextRoute: Destination,
    animalsFilter: AnimalListFilter,
    exploitationId: String?,
    checkValues: Boolean,
) = AnimalSelectionScreenContent(
    uiModule, screenTitle, treatmentSelectionKey, animalsFilter.copy(exploitationId = exploitationId ?: animalsFilter.exploitationId),
    nextRoute = nextRoute,
)

/** Internal sales: the selection kept under [pageTitle]. */
@Composable
@JvmName("ShowInternalSaleAnimalSelectionScreen")
fun ShowAnimalSelectionScreen(
    uiDiComponent: UiModule,
    selectionButtonLabel: String,
    pageTitle: String,
    filter: AnimalListFilter,
    filterVisibility: AnimalFilterVisibility?,
    singleSelection: Boolean,
) = AnimalSelectionScreenContent(uiDiComponent, selectionButtonLabel, pageTitle, filter, filterVisibility ?: AnimalFilterVisibility())

/** Herd changes: the selection kept under [staticQuery], the herd's selection key; [additionalFilters] narrow the herd's animals. */
@Composable
fun ShowAnimalSelectionScreen(
    uiDiComponent: UiModule,
    title: String,
    staticQuery: String,
    filter: AnimalListFilter,
    additionalFilters: AnimalListFilter?,
    showGenderFilter: Boolean,
) = AnimalSelectionScreenContent(
    uiDiComponent, title, staticQuery, additionalFilters?.copy(herdId = filter.herdId) ?: filter,
    AnimalFilterVisibility(showGender = showGenderFilter),
)

object AnimalSelectionScreen {
    /** Stage changes: the selection kept under [pageTitle], the stage's key. */
    @Composable
    fun ShowAnimalSelectionScreen(
        uiModule: UiModule,
        selectionModeLabel: String,
        pageTitle: String,
        initialFilter: AnimalListFilter,
        filterVisibility: AnimalFilterVisibility,
        showNextButton: Boolean,
    ) = AnimalSelectionScreenContent(uiModule, selectionModeLabel, pageTitle, initialFilter, filterVisibility)

    /**
     * The stage-by-stage import selection: the [specialCaseSelectors] hint, the selection, and [nextAppearsWhenWarn]
     * under it when [nextAppearsWhen] (the screen's top bar holds the continue action). Clearing asks first
     * ([confirmClearStringRes], confirmed with [clearText]). The texts already name the current stage, so
     * [goCurrentStageTexts] changes nothing here.
     */
    @Composable
    fun <T> AnimalSelectionLayout(
        padding: PaddingValues,
        state: AnimalSelectionState<T>,
        filterOptions: AnimalFilterVisibility,
        codeProvider: (T) -> String,
        confirmClearStringRes: StringResource,
        clearText: StringResource,
        nextAppearsWhen: Boolean,
        nextAppearsWhenWarn: String,
        goCurrentStageTexts: Boolean,
        specialCaseSelectors: String,
        rowContent: @Composable (T, () -> Unit) -> Unit,
    ) {
        var confirmClear by remember { mutableStateOf(false) }
        val askingState = object : AnimalSelectionState<T> by state {
            override val onDeselectAll: () -> Unit = { confirmClear = true }
        }
        if (confirmClear) {
            AppDialog(
                title = null,
                text = stringResource(confirmClearStringRes),
                confirmText = stringResource(clearText),
                dismissText = stringResource(Res.string.cancel),
                onConfirm = { confirmClear = false; state.onDeselectAll() },
                onDismiss = { confirmClear = false },
            )
        }
        Column(Modifier.fillMaxSize().padding(padding)) {
            Text(specialCaseSelectors, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            Box(Modifier.weight(1f)) {
                net.zalvitro.ui.animal.list.AnimalSelectionLayout(PaddingValues(), askingState, filterOptions, codeProvider, rowContent)
            }
            if (nextAppearsWhen) {
                Text(nextAppearsWhenWarn, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
