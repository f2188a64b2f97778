/*
 * Shows one animal of an association's registry and lets the user go to its parents, open its
 * family tree, pick a PDF language and save its pedigree PDF. The stateful entry point gets the
 * view model for the association and animal ids and collects its state. It then hands that state
 * and the view model's handlers to the stateless content. The content draws nothing of its own
 * until the load-and-back state and then the network result both hold data. After that it lays out
 * the animal card, the parent rows, the language chips and the buttons in one scrolling column.
 */
package net.zalvitro.ui.associationportal.animalshow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.filedialog.rememberGeneratedFileLauncher
import net.zalvitro.resources.Res
import net.zalvitro.resources.birth_date
import net.zalvitro.resources.exploitation
import net.zalvitro.resources.family_tree
import net.zalvitro.resources.father
import net.zalvitro.resources.gender
import net.zalvitro.resources.mother
import net.zalvitro.resources.name
import net.zalvitro.resources.pedigree_pdf
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.networkresult.NetworkResultComposable
import org.jetbrains.compose.resources.stringResource

/** An animal of the association's registry: its data, its parents, its family tree and its pedigree PDF. */
@Composable
fun AssociationPortalAnimalShowScreen(uiModule: UiModule, associationId: String, animalId: String) {
    // The view model is kept by the screen's owner, so the factory lambda runs only when no
    // instance exists yet and the same instance survives recomposition.
    val viewModel = viewModel { create(uiModule, associationId, animalId) }
    // Collection stops while the lifecycle is below STARTED and resumes when it is started again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    AssociationPortalAnimalShowScreenContent(
        uiState = uiState,
        openAnimalShow = viewModel::openAnimalShow,
        navigateUp = viewModel::navigateUp,
        uploadPdf = viewModel::uploadPdf,
        setPdfLanguage = viewModel::setPdfLanguage,
        openFamilyTree = viewModel::openFamilyTree,
    )
}

/**
 * Draws only from uiState and reports every action through the callbacks; openFamilyTree defaults
 * to doing nothing.
 */
@Composable
fun AssociationPortalAnimalShowScreenContent(
    uiState: LoadAndBackState<AssociationPortalAnimalShowData>,
    openAnimalShow: (String) -> Unit,
    navigateUp: () -> Unit,
    uploadPdf: (PlatformFile) -> Unit,
    setPdfLanguage: (PdfLanguage) -> Unit,
    openFamilyTree: () -> Unit = {},
) {
    // The PDF goes to the file the user picks, in the language chosen below.
    val pdfLauncher = rememberGeneratedFileLauncher(uploadPdf)
    // The top bar shows the animal's name, else its code, and an empty title while the network
    // result holds no data.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = uiState,
        topBarTitle = { data -> data.networkResult.dataValue?.animal?.let { it.name ?: it.code }.orEmpty() },
    ) { data ->
        NetworkResultComposable(data.networkResult) { detail ->
            Column(Modifier.verticalScroll(rememberScrollState())) {
                InfoCard(title = detail.animal.code) {
                    InfoRow(stringResource(Res.string.name), detail.animal.name)
                    InfoRow(stringResource(Res.string.gender), detail.animal.gender?.name)
                    InfoRow(stringResource(Res.string.birth_date), detail.animal.birthDate?.toString())
                    // The farm is shown by its display name, falling back to its name and then its
                    // code; an animal without a farm passes null.
                    InfoRow(stringResource(Res.string.exploitation), detail.animal.consolidatedFarm?.let { it.displayName ?: it.name ?: it.code })
                }
                // Each parent row opens that parent's own page through openAnimalShow, so the user
                // can walk up the pedigree one screen at a time.
                ParentRow(stringResource(Res.string.mother), detail.mother, openAnimalShow)
                ParentRow(stringResource(Res.string.father), detail.father, openAnimalShow)
                ActionButton4(stringResource(Res.string.family_tree), openFamilyTree)
                Row {
                    // One chip per PdfLanguage entry. The chip equal to data.pdfLanguage is
                    // selected, and a tap only reports the language. The highlight moves when the
                    // new state comes back.
                    PdfLanguage.entries.forEach { language ->
                        FilterChip(
                            selected = language == data.pdfLanguage,
                            onClick = { setPdfLanguage(language) },
                            label = { Text(language.name) },
                        )
                    }
                }
                // The launcher suggests a file named after the animal's code, e.g. "A12.pdf", and
                // passes the picked file to uploadPdf.
                ActionButton4(stringResource(Res.string.pedigree_pdf), { pdfLauncher.launch("${detail.animal.code}.pdf", "pdf") })
            }
        }
    }
}

/** A parent opens its own page; an unknown parent shows as a dash. */
@Composable
private fun ParentRow(label: String, parent: AnimalRpc?, openAnimalShow: (String) -> Unit) {
    // A parent with code "A12" and name "Luna" reads "A12 Luna"; a nameless one reads "A12"; none
    // reads "-". onClick is null for a missing parent and otherwise opens the parent by its id.
    InfoRow(label, parent?.let { it.name?.let { name -> "${it.code} $name" } ?: it.code } ?: "-",
        onClick = parent?.let { { openAnimalShow(it.id) } })
}
