/*
 * Builds the Compose screen where the user picks which imported animals belong to one stage. The
 * first `SelectStageScreen` gets a view model from `SelectStageStateFactory` and collects its
 * `uiState`. It passes the resulting `LoadAndBackState` to the second overload, which hands
 * loading, back navigation and the top bar to `loadStateCustomScreen`. The third overload renders
 * the loaded body: a one-time explanatory dialog over the shared selection layout, with each
 * animal drawn by `AnimalRow`. `MySelectBox` wraps row content in a swipe box whose enabled
 * direction and callback depend on the selection mode.
 */
package net.zalvitro.ui.importdata.selectstage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.AppText2
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppDialog
import net.zalvitro.design.components.SelectableTitle
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.Res
import net.zalvitro.resources.confirm
import net.zalvitro.resources.mother
import net.zalvitro.resources.select_stage_clear
import net.zalvitro.resources.select_stage_confirm_clear
import net.zalvitro.resources.select_stage_dialog_body
import net.zalvitro.resources.select_stage_dialog_title
import net.zalvitro.resources.select_stage_hint
import net.zalvitro.resources.select_stage_last_stage_warning
import net.zalvitro.resources.select_stage_title
import net.zalvitro.resources.selection_title
import net.zalvitro.resources.stage_with_short_name
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal.iconFor
import net.zalvitro.ui.animal.AnimalMainIcon
import net.zalvitro.ui.animal.AnimalRowLayout
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.AnimalSelectionScreen
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.loadStateCustomScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import org.jetbrains.compose.resources.stringResource

@Composable
public fun SelectStageScreen(uiDiComponent: UiModule, stage: Stage){
    // The `viewModel` initializer runs only when no `ImportSelectionViewModel` exists yet for the
    // current owner, so the factory, and the `stage` given to it, is used only at creation.
    val vm: ImportSelectionViewModel =
        viewModel {
            SelectStageStateFactory.create(
                uiDiComponent,
                stage = stage
            )
        }
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED, and
    // each new `uiState` value recomposes the screen below.
    SelectStageScreen(vm.uiState.collectAsStateWithLifecycle().value)
}


@Composable
public fun SelectStageScreen(
    loadState: LoadAndBackState<SelectStageState>
){
    // The title and body lambdas take the loaded `SelectStageState` as an argument, which lets
    // them read the stage and species settings.
    loadStateCustomScreen(
        loadState = loadState.loadState,
        onNavigateUp = loadState.onNavigateUp,
        topBarTitle = {state ->
            val stageName = stringResource(state.stage.toUiStringResourceFor(state.farmSpecieSettings))
            stringResource(Res.string.select_stage_title, stageName)
        },
        topBarActions = SelectionStageComposables.rowContent,
        body = { padding, state -> SelectStageScreen(padding, state) }
    )

}

@Composable
internal fun AnimalRow(
    animal: AnimalToImport,
    onClick: () -> Unit
) {

    // `motherCode` stays null when the animal has no recorded mother, and it is styled with the
    // same species as the animal's own code.
    val motherCode = animal.motherCode?.let {
        AnimalCode.create(
            it,
            animal.species
        )
    }

    val code = AnimalCode.create(animal.code, animal.species)

    AnimalRowLayout(
        mainName = code.buildStyledText(),
        secondaryName = buildAnnotatedString {
            append(stringResource(Res.string.mother))
            append(": ")
            // With no mother code, the secondary line shows only the mother label followed by ": "
            // and nothing after it.
            if(motherCode != null) {
                append(motherCode.buildStyledText())
            }
        },
        onClick = onClick,
        animalIcon = { modifier ->
            AnimalMainIcon(
                vacaIcon = iconFor(
                    species = animal.species,
                    status = VacaState.ACTIVE,
                    gender = animal.gender,
                    stage = animal.stage
                ),
                raceName = null,
                modifier = modifier
            )
        },
        animalStatusesIconsRow = {
            animal.age?.let { period ->
                AppText3.show(
                    text = DateFormatter.formatPeriod(period, includeZeroDays = true).asString()
                )
            }
        },
        secondaryDataRow = {
            animal.birthDate?.let { date ->
                AppText3.showDate(
                    text = DateFormatter.formatDate(date)
                )
            }
        },
        tagsColumn = {}
    )
}

/**
 * A single default filter visibility shared by every render of the selection layout.
 */
private val defaultFilterOptions = AnimalFilterVisibility.DEFAULT

 @Composable
public fun SelectStageScreen(padding: PaddingValues, state: SelectStageState) {
    val stageName = stringResource(state.stage.toUiStringResourceFor(state.farmSpecieSettings))
    // Explanatory dialog shown until the user confirms it once
    val isFirstTime = rememberSaveable { mutableStateOf(true) }
    // Because `rememberSaveable` stores the flag, the dialog does not come back after a
    // configuration change once it has been confirmed.
    if(isFirstTime.value) {
        val selectedStage = stringResource(state.stage.toUiShortStringResource())
        // Combines the full stage name and its short form into one label for the dialog title.
        val stage = stringResource(
            Res.string.stage_with_short_name,
            stageName,
            selectedStage
        )
        // `dismissText` is null and `onDismiss` does nothing, so confirming is the only way to
        // close the dialog.
        AppDialog(
            title = stringResource(
                Res.string.select_stage_dialog_title,
                stage
            ),
            text = stringResource(Res.string.select_stage_dialog_body),
            confirmText = stringResource(Res.string.confirm),
            dismissText = null,
            icon = iconFor(state.species, status = VacaState.ACTIVE, gender = null, stage = state.stage),
            onDismiss = {},
            onConfirm = {isFirstTime.value = false}
        )
    }


    // Rows are keyed by `animal.id`. `nextAppearsWhen` compares the current stage to `lastStage`
    // by identity (`===`), and the warning text is built with the stage name.
    AnimalSelectionScreen.AnimalSelectionLayout(
        padding = padding,
        state = state,
        filterOptions = defaultFilterOptions,
        codeProvider = { animal -> animal.id },
        confirmClearStringRes = Res.string.select_stage_confirm_clear,
        clearText = Res.string.select_stage_clear,
        nextAppearsWhen = state.stage === lastStage,
        nextAppearsWhenWarn = stringResource(Res.string.select_stage_last_stage_warning, stageName),
        goCurrentStageTexts = true,
        specialCaseSelectors = stringResource(Res.string.select_stage_hint),
        rowContent = { animal, onClick -> AnimalRow(animal, onClick) }
    )
}

@Composable
public fun MySelectBox(
    selectionMode: SelectMode,
    onSelect: () -> Unit,
    onClear: () -> Unit,
    content: @Composable() (RowScope.() -> Unit)
) {
    // When a swipe finishes, this callback runs `onSelect` for start-to-end or `onClear` for
    // end-to-start and returns true, which accepts the new value. Returning false for Settled
    // rejects that value.
    val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = {
        when (it) {
            SwipeToDismissBoxValue.StartToEnd -> {
                onSelect()
                true
            }

            SwipeToDismissBoxValue.EndToStart -> {
                onClear()
                true
            }

            SwipeToDismissBoxValue.Settled -> false
        }
    })
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            when(dismissState.dismissDirection) {
                SwipeToDismissBoxValue.StartToEnd -> {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(AppTheme.instance.primaryColor)
                            .wrapContentSize(Alignment.CenterStart)
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        AppText2.Icon(AppIcons.instance.selectIcon())
                    }
                }

                SwipeToDismissBoxValue.Settled -> {}
                SwipeToDismissBoxValue.EndToStart -> {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(AppTheme.instance.errorColor)
                            .wrapContentSize(Alignment.CenterEnd)
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        AppText2.Icon(AppIcons.instance.clearIcon())
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        enableDismissFromStartToEnd = selectionMode == SelectMode.SELECT,
        enableDismissFromEndToStart = selectionMode == SelectMode.CLEAR,
        content = content
    )
}


/**
 * Inserts `text` and `number` into the selection title string. `expanded` is shown as the switch
 * value, and `onClick` runs when it is toggled.
 */
@Composable
private fun SelectionTitle(text:String, number:Int, expanded:Boolean, onClick:() -> Unit){
    Column {
        SelectableTitle.show(title = stringResource(Res.string.selection_title, text, number), value = expanded, onSwitch = onClick)
    }
}
