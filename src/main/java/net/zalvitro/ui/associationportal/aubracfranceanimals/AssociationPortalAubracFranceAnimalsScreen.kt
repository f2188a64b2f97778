/*
 * Shows the animal list for one association and lets the user upload a pedigree file. The
 * composable gets its view model from the factory and collects that view model's state with
 * lifecycle awareness. It passes the state to the shared animal list content. The floating action
 * button opens a file picker, and the picked file goes to the view model's import.
 */
package net.zalvitro.ui.associationportal.aubracfranceanimals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.association_portal_animals_title
import net.zalvitro.resources.import_pedigree_file
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.associationportal.animals.AnimalsScreenState
import net.zalvitro.ui.associationportal.animals.AssociationPortalAnimalsContent
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalAubracFranceAnimalsScreen(
    uiDiComponent: UiModule,
    associationId: String,
) {
    // The initializer runs only when the store has no instance yet, so with the default key a
    // later change of associationId does not build a new view model.
    val viewModel: AubracFranceAnimalsViewModel =
        viewModel {
            createAubracFranceAnimalsViewModel(
                uiModule = uiDiComponent,
                associationId = associationId,
            )
        }
    val state: AnimalsScreenState by viewModel.uiState.collectAsStateWithLifecycle()
    // The picker offers only pdf and zip files. A cancelled pick arrives as null and is dropped,
    // so no import starts.
    val pedigreeImportLauncher =
        rememberFilePickerLauncher(
            type = FileKitType.File(listOf("pdf", "zip")),
        ) { file ->
            file?.let { selectedFile ->
                viewModel.importPedigreeFile(file = selectedFile)
            }
        }

    AssociationPortalAnimalsContent(
        false,
        state = state,
        baseTitle = stringResource(Res.string.association_portal_animals_title),
        floatingActionButton = {
            ActionButton3(
                text = stringResource(Res.string.import_pedigree_file),
                icon = AppIcons.upload(),
                onClick = {
                    pedigreeImportLauncher.launch()
                },
            )
        },
    )
}

@Preview
@Composable
private fun AssociationPortalAubracFranceAnimalsScreenPreview() {
    PreviewHost {
    }
}
