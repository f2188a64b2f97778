package net.zalvitro.ui.animal.familytree

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.ActionChipRow
import net.zalvitro.design.components.ThemeLocals
import net.zalvitro.design.components.ThemeMode
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.resources.StringResources
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal.iconForAnimal
import net.zalvitro.ui.animal.iconForRpc
import net.zalvitro.ui.animal.iconForVaca
import net.zalvitro.ui.animal.tagForPair
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.toResourceUiText
import net.zalvitro.ui.base.toUiText
import net.zalvitro.ui.composables.enumcomposables.consolidatedvalidationstatus.ConsolidatedValidationStatusComposables
import net.zalvitro.ui.composables.modelcomposables.race.RaceComposables
import net.zalvitro.ui.composables.FamilyTreeNodeListDefaults
import net.zalvitro.ui.screen.loadAndBackStateCustomScreen
import net.zalvitro.resources.conflictMessage

@Composable
fun AnimalFamilyTreeScreen(
    uiDiComponent: UiModule,
    animalId: String
) {
    // The factory runs only when the store owner holds no FamilyTreeViewModel yet, so a later
    // animalId for the same owner reuses the existing instance.
    val viewModel = viewModel<FamilyTreeViewModel> {
        createViewModel(uiDiComponent, animalId, this)
    }
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show up on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    loadAndBackStateCustomScreen(
        screenState = state,
        rawTitle = { titleText(it) },
        loadingContent = FamilyTreeNodeListDefaults.loadingContent(),
        content = { padding, data -> AnimalFamilyTreeBody(padding, data) }
    )
    // The add-parent dialog is composed outside the screen wrapper and only once data has loaded;
    // before that there is no parent state to drive it.
    state.loadState.data?.let {
        addParentDialog(
            dialogState = it.treeParentState.dialogState,
            raceSelectState = it.treeParentState.raceSelectState,
            onRaceSelected = it.treeParentState.onRaceSelected,
            animalPickerState = it.treeParentState.pickerState,
            onAnimalPicked = it.treeParentState.onAnimalPicked
        )
    }
}

private fun createViewModel(
    uiModule: UiModule,
    animalId: String,
    extras: CreationExtras
): FamilyTreeViewModel {
    return AddParentFormFactory.createParentForm(uiModule, animalId)
}

@Composable
private fun titleText(state: FamilyTreeState): String {
    // Local animals use their tag and fall back to an empty title; the other sources prefer the
    // note over the code.
    return when (val source = state.root.entity) {
        is AnimalSource.Local -> tagForPair(source.vaca, null)?.asString().orEmpty()
        is AnimalSource.Consolidated -> source.animal.note ?: source.animal.code
        is AnimalSource.Remote -> source.animal.note ?: source.animal.code
    }
}

@Composable
private fun AnimalFamilyTreeBody(
    padding: PaddingValues,
    state: FamilyTreeState
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        ActionChipRow(content = {
            RowContent(state)
        })
        // Weight makes the tree take all height left under the chip row.
        AdaptiveFamilyTreeContent(
            root = state.root,
            isEditing = state.isEditing,
            maxDepth = state.maxDepth,
            onShowEntity = state.onShowEntity,
            onAddParent = state.onAddParent,
            onIncreaseDepth = state.onIncreaseDepth,
            modifier = Modifier.weight(1f)
        )
    }
}
@Composable
private fun RowScope.RowContent(
    state: FamilyTreeState
){
    ActionChip(
        label = StringResources.getString(
            net.zalvitro.resources.StringKeys.conflictMessage
        ),
        maxDepth = state.maxDepth,
        plus = state.onIncreaseDepth,
        minus = state.onDecreaseDepth
    )
}

@Composable
fun AdaptiveFamilyTreeContent(
    root: AnimalTreeNode,
    isEditing: Boolean,
    maxDepth: Int,
    onShowEntity: (AnimalSource) -> Unit,
    onAddParent: (String, Gender) -> Unit,
    onIncreaseDepth: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Picks the tree layout that matches the current theme mode.
    if (ThemeLocals.current.mode == ThemeMode.Material) {
        // Only the Material mode gets the vertical tree; every other mode falls through to the
        // horizontal one.
        VerticalFamilyTreeContent(
            root = root,
            isEditing = isEditing,
            maxDepth = maxDepth,
            onShowEntity = onShowEntity,
            onAddParent = onAddParent,
            onIncreaseDepth = onIncreaseDepth,
            modifier = modifier
        )
    } else {
        HorizontalFamilyTreeContent(
            root = root,
            isEditing = isEditing,
            maxDepth = maxDepth,
            onShowEntity = onShowEntity,
            onAddParent = onAddParent,
            onIncreaseDepth = onIncreaseDepth,
            modifier = modifier
        )
    }
}

fun AnimalSource.icon(): ImageVector {
    return when (this) {
        is AnimalSource.Local -> iconForVaca(this.vaca)
        is AnimalSource.Consolidated -> iconForAnimal(this.animal)
        is AnimalSource.Remote -> iconForRpc(this.animal)
    }
}

fun AnimalSource.label(): AnnotatedString {
    return when (this) {
        is AnimalSource.Local -> buildAnnotatedString {
            // Text is the note, then " - ", then the styled code, e.g. note "A1" and code "123"
            // give "A1 - 123". The name is used only when both code and note are missing.
            val codeAnnotated = AnimalCode.factory(this@label.vaca)?.buildStyledText()
            vaca.note?.let { append("$it - ") }
            if (codeAnnotated != null) {
                append(codeAnnotated)
            } else if (vaca.note == null) {
                append(vaca.name.orEmpty())
            }
        }
        is AnimalSource.Consolidated -> AnnotatedString(animal.note ?: animal.code)
        is AnimalSource.Remote -> AnnotatedString(animal.note ?: animal.code)
    }
}

fun AnimalSource.date(): LocalDate? {
    return when (this) {
        is AnimalSource.Local -> vaca.date
        is AnimalSource.Consolidated -> animal.date
        is AnimalSource.Remote -> animal.date
    }
}

fun AnimalSource.group(): UiText? {
    return when (this) {
        is AnimalSource.Local -> race?.let { RaceComposables.raceName(it) }?.toUiText()
        is AnimalSource.Consolidated -> race?.let { RaceComposables.raceName(it) }?.toUiText()
        is AnimalSource.Remote -> when (animal.status) {
            // Only Remote animals report a validation status as their group; Local and
            // Consolidated use the race name instead, or null without a race.
            ValidationStatus.Valid -> ConsolidatedValidationStatusComposables.toUiString(ValidationStatus.Valid).toResourceUiText()
            // Pending has no label, so no group is shown for it.
            ValidationStatus.Pending -> null
            ValidationStatus.Invalid -> ConsolidatedValidationStatusComposables.toUiString(ValidationStatus.Invalid).toResourceUiText()
        }
    }
}
