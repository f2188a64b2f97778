/*
 * Shows the screen for creating a purchase as a list of the purchased animals separated by
 * dividers. The outer overload gets an AnimalPurchaseViewModel, collects its uiState and hands it
 * to the inner overload. The inner overload renders that state through
 * loadStateDataScreenWithList. The preview builds its state with createState, so it needs no view
 * model.
 */
package net.zalvitro.ui.inouts.purchases.create

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.FormDataState
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.create_purchase_title
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.SimpleAnimalRowWithDeleteButton
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.composables.loadStateDataScreenWithList
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun CreatePurchaseScreen(
    uiDiComponent: UiDiComponent,
    initialDestinationExploitationId: String? = null,
) {
    // The initializer is remembered with uiDiComponent and the exploitation id as keys, so a new
    // lambda is made only when one of them changes. viewModel calls it only when no instance is
    // stored yet, so a changed id does not rebuild a view model that already exists.
    val vm = viewModel<AnimalPurchaseViewModel>(
        initializer = remember<CreationExtras.() -> AnimalPurchaseViewModel>(
            uiDiComponent,
            initialDestinationExploitationId,
        ) {
            { create(uiDiComponent, initialDestinationExploitationId) }
        }
    )

    // Collection pauses while the lifecycle is below STARTED, so the list stops receiving updates
    // while the screen is hidden.
    val formState by vm.uiState.collectAsStateWithLifecycle()
    CreatePurchaseScreen(formState)
}

@Composable
fun CreatePurchaseScreen(loadingState: UiRequest<PurchaseFormState>) {
    // Navigating up is a no-op until the request is a Success, because only the loaded form state
    // carries onDismiss.
    loadStateDataScreenWithList(
        loadState = loadingState,
        topBarTitle = { stringResource(Res.string.create_purchase_title) },
        onNavigateUp = (loadingState as? UiRequest.Success)?.value?.onDismiss ?: {},
        topBarActions = ComposableSingletonsCreatePurchaseScreenKt.`lambda-1`,
        listItems = { formState ->
            val animals = formState.animals
            val useListDivider = true
            // Even indexes hold the animals, odd indexes the dividers between them.
            items(count = atLeast(animals.size * 2 - 1, 0), key = null) { index ->
                if (index % 2 != 0) {
                    if (useListDivider) {
                        ListDivider()
                    } else {
                        HorizontalDivider()
                    }
                } else {
                    // An even index maps to animals[index / 2]. With 3 animals the count is 5, and
                    // indexes 0, 2 and 4 pick animals 0, 1 and 2.
                    val item = animals[index / 2]
                    // The conversion is redone only when this form item changes, not on every
                    // recomposition.
                    val animal = remember(item) { item.toVaca(formState.session, null, null, null) }
                    // The delete click passes the same item back through onAnimalChanged, and the
                    // form state decides what changes.
                    SimpleAnimalRowWithDeleteButton(
                        animal,
                        onDeleteAnimalClicked = { formState.onAnimalChanged(item) },
                    )
                }
            }
        },
        floatingActionButton = ComposableSingletonsCreatePurchaseScreenKt.`lambda-2`,
        body = ComposableSingletonsCreatePurchaseScreenKt.`lambda-3`,
    )
}

@Preview
@Composable
private fun CreatePurchaseScreenPreview() {
    PreviewHost {
        // Wrapping the sample in Success makes the list, title and dismiss action render without
        // loading.
        CreatePurchaseScreen(UiRequest.Success(createState(SampleData)))
    }
}

/**
 * Builds a fixed state with two animals, one female weaned and one male feeder, for the Vacuno
 * species. It has empty form data with a no-op callback and an empty grouped count. The
 * destination and origin come from different sample sources.
 */
internal fun createState(sample: SampleData): PurchaseFormState = PurchaseFormState(
    session = Species.Vacuno,
    formState = FormDataState(PurchaseFormData()) {},
    animals = listOf(
        PurchasedOrImportedAnimalFormData(
            stage = Stage.WEANED,
            code = "ES12345678",
            gender = Gender.FEMALE
        ),
        PurchasedOrImportedAnimalFormData(
            stage = Stage.FEEDER,
            code = "ES87654321",
            gender = Gender.MALE
        )
    ),
    database = GroupedCattleCount(emptyList()),
    destinationSelector = SelectInputState(
        value = sample.sampleExploitation
    ),
    originSelector = SelectInputState(
        value = SampleData.ExploitationSamples.SAMPLE.exploitation
    )
)
