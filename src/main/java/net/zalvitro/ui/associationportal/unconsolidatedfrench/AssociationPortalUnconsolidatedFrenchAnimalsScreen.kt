/*
 * Shows an association's animals under a title that counts them and lets the user import pedigree
 * files as PDF or ZIP. The stateful screen builds its view model from the DI module and
 * association id, collects its items flow, and wires two file pickers into click callbacks. The
 * stateless content composable only renders a LoadAndBackState and forwards clicks, so it can be
 * previewed without a view model. Every import path ends in importPedigree, and a null file from a
 * cancelled pick is dropped.
 */
package net.zalvitro.ui.associationportal.unconsolidatedfrench

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.LocalFilePickerOverride
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.import_pdf
import net.zalvitro.resources.import_zip
import net.zalvitro.resources.unconsolidated_french_animals
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.fromValue

@Composable
fun AssociationPortalUnconsolidatedFrenchAnimalsScreen(uiDiComponent: UiModule, associationId: String) {
    // The initializer lambda runs only when no instance exists for this ViewModelStoreOwner, so a
    // later recomposition with a different associationId reuses the existing view model.
    val viewModel = viewModel<AssociationAnimalsViewModel> {
        createState(uiDiComponent, associationId)
    }
    // Collection pauses while the lifecycle is below STARTED, so no list updates are gathered
    // while the screen is in the background.
    val state = viewModel.items.collectAsStateWithLifecycle()
    val pdfLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(listOf("pdf")),
        onResult = { file ->
            file?.let(viewModel::importPedigree)
        },
    )
    // Each launcher has a fixed extension filter, which is why ZIP needs its own launcher even
    // though both feed the same importPedigree.
    val zipLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(listOf("zip")),
        onResult = { file ->
            file?.let(viewModel::importPedigree)
        },
    )
    // When set, replaces the system file picker
    val getPdf = LocalFilePickerOverride.current
    AssociationPortalUnconsolidatedFrenchAnimalsScreenContent(
        loadState = state.value,
        onImportPdfClick = {
            if (getPdf != null) {
                // The override returns a file directly, and a null result is ignored just as a
                // cancelled system pick would be.
                getPdf()?.let(viewModel::importPedigree)
            } else {
                // launch only opens the picker; the chosen file arrives later through the onResult
                // callback above.
                pdfLauncher.launch()
            }
        },
        onImportZipClick = {
            if (getPdf != null) {
                getPdf()?.let(viewModel::importPedigree)
            } else {
                zipLauncher.launch()
            }
        },
    )
}

/**
 * The no-op click defaults let previews pass only a load state.
 */
@Composable
fun AssociationPortalUnconsolidatedFrenchAnimalsScreenContent(
    loadState: LoadAndBackState<UnconsolidatedFrenchAnimalsScreenState>,
    onImportPdfClick: () -> Unit = {},
    onImportZipClick: () -> Unit = {},
) {
    // The title appends the animal count, so three animals render as the label followed by "(3)".
    loadAndBackStateListScreenWithAppBar(
        loadState = loadState,
        topBarTitle = { state ->
            "${stringResource(Res.string.unconsolidated_french_animals)} (${state.animals.size})"
        },
        topBarActions = {
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            ) {
                ActionButton3(
                    text = stringResource(Res.string.import_pdf),
                    icon = AppIcons.Import,
                    onClick = onImportPdfClick,
                )
                ActionButton3(
                    text = stringResource(Res.string.import_zip),
                    icon = AppIcons.Import,
                    onClick = onImportZipClick,
                )
            }
        },
        listItems = { state ->
            itemsWithDivider(state.animals) { animal ->
                UnconsolidatedFrenchAnimalRow(
                    animal = animal,
                    onClick = { state.onAnimalClick(animal.vaca.id) },
                )
            }
            if (state.animals.isEmpty()) {
                // An empty list still emits one blank item, so the list never has zero entries.
                item { }
            }
        },
    )
}

@Composable
private fun UnconsolidatedFrenchAnimalRow(
    animal: AnimalListData,
    onClick: () -> Unit,
) {
    // Delegates to the shared AnimalRow, so row layout changes there apply here too.
    AnimalRow(
        animalListData = animal,
        onClick = onClick,
    )
}

@Preview
@Composable
private fun AssociationPortalUnconsolidatedFrenchAnimalsScreenPreview() {
    PreviewHost {
        // Renders with an empty animal list, so the title shows "(0)" and the blank placeholder
        // item is present.
        AssociationPortalUnconsolidatedFrenchAnimalsScreenContent(
            loadState = UnconsolidatedFrenchAnimalsScreenState(emptyList(), null, {}, {}).fromValue({}),
        )
    }
}
