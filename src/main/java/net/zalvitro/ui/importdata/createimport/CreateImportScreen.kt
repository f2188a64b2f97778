/*
 * Shows the form for building an import of animals, listing each animal added so far with save,
 * cancel, add and scan controls. The first overload gets an ImportAnimalsViewModel from the DI
 * module and a permissions controller, collects the view model's UiRequest state in a
 * lifecycle-aware way, and passes it to the second overload, which only renders. Every user action
 * goes back through the callbacks carried by CreateImportState.
 */
package net.zalvitro.ui.importdata.createimport

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ListDivider
import net.zalvitro.models.Vaca
import net.zalvitro.permissions.createPermissionsController
import net.zalvitro.resources.Res
import net.zalvitro.resources.add_animal_title
import net.zalvitro.resources.create_import_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.SimpleAnimalRowWithDeleteButton
import net.zalvitro.ui.composables.loadStateDataScreenWithList
import net.zalvitro.ui.controllers.UiRequest
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateImportScreen(uiDiComponent: UiModule) {
    val permissionsController = createPermissionsController()

    // The factory lambda is remembered against both inputs, so the same lambda is reused across
    // recompositions; viewModel only calls it when no view model exists yet for the current owner.
    val initializer: CreationExtras.() -> ImportAnimalsViewModel =
        remember(uiDiComponent, permissionsController) {
            { createImportFormState(uiDiComponent, permissionsController) }
        }
    val importAnimalsViewModel = viewModel(initializer = initializer)
    val uiState by importAnimalsViewModel.uiState.collectAsStateWithLifecycle()

    CreateImportScreen(uiState)
}

@Composable
fun CreateImportScreen(loadingState: UiRequest<CreateImportState>) {
    // When the request holds no value, state is null and navigating up does nothing.
    val state = loadingState.valueOrNull()

    loadStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { stringResource(Res.string.create_import_title) },
        onNavigateUp = state?.onBack ?: {},
        topBarActions = { itemsState ->
            IconButton(onClick = itemsState.onSave) {
                Icon(Icons.Default.Done, contentDescription = null)
            }
        },
        listItems = remember<LazyListScope.(CreateImportState) -> Unit> {
            { itemsState ->
                items(itemsState.animals.size) { index ->
                    val animal = itemsState.animals[index]

                    // The Vaca conversion passes null for its last three arguments and is cached
                    // per animal, so it reruns only when a different animal object sits at this
                    // index. The enclosing list lambda is remembered without keys and stays
                    // current because it reads everything from the itemsState it receives.
                    val vaca: Vaca = remember(animal) {
                        animal.toVaca(itemsState.animalRepository, null, null, null)
                    }

                    // The handler is keyed on both the state and the animal, so a click reaches
                    // the current callbacks; the row's delete button calls onAnimalSelected with
                    // this animal.
                    val openEdit = remember(itemsState, animal) {
                        {
                            itemsState.onAnimalSelected(animal)
                        }
                    }
                    SimpleAnimalRowWithDeleteButton(
                        vaca = vaca,
                        onDeleteAnimalClicked = openEdit
                    )
                    // A divider follows every row, including the last one.
                    ListDivider()
                }
            }
        },
        floatingActionButton = { itemsState ->
            Row {
            // Cancel comes first in the row, ahead of the two ways of adding an animal.
            TextButton(onClick = itemsState.onCancel) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
                // The animals come one by one: typed in, or read from the ear tag's barcode.
                IconButton(onClick = itemsState.addImportedAnimal) {
                    Icon(Icons.Default.Add, contentDescription = stringResource(Res.string.add_animal_title))
                }
                IconButton(onClick = itemsState.addScannedAnimal) {
                    Icon(Icons.Default.QrCodeScanner, contentDescription = null)
                }
            }
        },
        body = CreateImportScreenSingletons.columnLambda,
    )
}
