/*
 * Shows one animal's family tree on screen. The entry composable gets a view model for the given
 * animal id, collects its state, and passes the loading state, title, top-bar actions and body
 * lambda to a shared load-state screen. Once a loaded value exists, an add-parent dialog is driven
 * by that same state. The body puts a generation stepper above a tree whose orientation follows
 * the theme mode. Extension functions on AnimalSource turn each source variant into the icon,
 * label, birth date and group text shown in the tree.
 */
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
import net.zalvitro.design.components.ActionChipRow
import net.zalvitro.design.components.DepthStepper
import net.zalvitro.design.components.ThemeLocals
import net.zalvitro.design.components.ThemeMode
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.resources.Res
import net.zalvitro.resources.family_tree_generations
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
import net.zalvitro.ui.associationportal.animals.toUiString
import net.zalvitro.ui.composables.loadStateCustomScreen
import org.jetbrains.compose.resources.stringResource

@Composable
fun AnimalFamilyTreeScreen(
    uiDiComponent: UiModule,
    animalId: String
) {
    // The initializer runs only when no view model of this type exists yet for the current owner,
    // so the factory is not called again on recomposition.
    val viewModel = viewModel<AnimalTreeViewModel> {
        createViewModel(uiDiComponent, animalId, this)
    }
    // Collection pauses while the lifecycle is below STARTED, so the screen does not react to
    // state changes while it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    loadStateCustomScreen(
        loadState = state.loadState,
        topBarTitle = { titleText(it) },
        onNavigateUp = state.onNavigateUp,
        topBarActions = { TreeScreenLambdas.rowLambda(this, it) },
        body = TreeScreenLambdas.paddingLambda
    )
    // The dialog sits outside the load-state screen and is composed only while the load state
    // holds a value; while loading or on error it is not composed at all.
    state.loadState.valueOrNull()?.let {
        AddParentDialog(
            state = it.treeParentState.dialogState,
            raceState = it.treeParentState.raceSelectState,
            onRaceSelected = it.treeParentState.onRaceSelected,
            pickerState = it.treeParentState.pickerState,
            onParentPicked = it.treeParentState.onAnimalPicked
        )
    }
}

private fun createViewModel(
    uiModule: UiModule,
    animalId: String,
    extras: CreationExtras
): AnimalTreeViewModel {
    return AddParentFormFactory.createParentForm(uiModule, animalId)
}

@Composable
private fun titleText(state: FamilyTreeState): String {
    // Local sources use tag text and fall back to an empty string when there is no tag.
    // Consolidated and remote sources prefer the name and fall back to the code, so an unnamed
    // animal coded "A1" is titled "A1".
    return when (val source = state.root.entity) {
        is AnimalSource.LocalSource -> tagForPair(source.vaca, null)?.asString().orEmpty()
        is AnimalSource.ConsolidatedSource -> source.animal.name ?: source.animal.code
        is AnimalSource.RemoteSource -> source.animal.name ?: source.animal.code
    }
}

@Composable
internal fun AnimalFamilyTreeBody(
    padding: PaddingValues,
    state: FamilyTreeState
) {
    // Padding is applied before fillMaxSize, so the content fills only the area left inside the
    // insets passed in.
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        ActionChipRow(content = {
            RowContent(state)
        })
        // weight(1f) gives the tree all the height left under the chip row, so the row keeps its
        // natural size.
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
    // The stepper displays state.maxDepth and only reports increase and decrease requests; the new
    // depth comes back through the state.
    DepthStepper(
        label = stringResource(Res.string.family_tree_generations),
        value = state.maxDepth,
        onIncreaseDepth = state.onIncreaseDepth,
        onDecreaseDepth = state.onDecreaseDepth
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
        // Both layouts get exactly the same arguments, so changing the theme mode changes only how
        // the tree is arranged.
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
        is AnimalSource.LocalSource -> iconForVaca(this.vaca)
        is AnimalSource.ConsolidatedSource -> iconForAnimal(this.animal)
        is AnimalSource.RemoteSource -> iconForRpc(this.animal)
    }
}

fun AnimalSource.label(): AnnotatedString {
    return when (this) {
        is AnimalSource.LocalSource -> buildAnnotatedString {
            // The poultry number, when present, comes first with a " - " separator and is followed
            // by the styled code. With number 12 this gives "12 - " plus the code, or just "12 - "
            // when the factory returns null. With neither value the label is empty.
            val codeAnnotated = AnimalCode.factory(this@label.vaca)?.buildStyledText()
            vaca.poultryNumber?.let { append("$it - ") }
            if (codeAnnotated != null) {
                append(codeAnnotated)
            }
        }
        is AnimalSource.ConsolidatedSource -> AnnotatedString(animal.name ?: animal.code)
        is AnimalSource.RemoteSource -> AnnotatedString(animal.name ?: animal.code)
    }
}

/**
 * Null means the source has no birth date recorded.
 */
fun AnimalSource.date(): LocalDate? {
    return when (this) {
        is AnimalSource.LocalSource -> vaca.birthDate
        is AnimalSource.ConsolidatedSource -> animal.birthDate
        is AnimalSource.RemoteSource -> animal.birthDate
    }
}

/**
 * Local and consolidated sources are grouped by race name. Remote sources are grouped by
 * validation status instead.
 */
fun AnimalSource.group(): UiText? {
    return when (this) {
        is AnimalSource.LocalSource -> race?.name?.toUiText()
        is AnimalSource.ConsolidatedSource -> race?.name?.toUiText()
        is AnimalSource.RemoteSource -> when (animal.validationStatus) {
            ValidationStatus.Valid -> ValidationStatus.Valid.toUiString().toResourceUiText()
            // Pending remote animals get no group text, so only Valid and Invalid ones show a
            // status.
            ValidationStatus.Pending -> null
            ValidationStatus.Invalid -> ValidationStatus.Invalid.toUiString().toResourceUiText()
        }
    }
}
