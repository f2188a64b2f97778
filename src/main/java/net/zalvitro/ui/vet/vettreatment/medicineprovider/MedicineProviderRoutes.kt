/*
 * Registers the four medicine-provider screens on a navigation graph. Each screen is keyed by a
 * type-safe destination class, so navigating with an instance of that class opens the matching
 * screen. Every screen gets the same UiModule for its dependencies, and the show and update
 * screens also read the provider id from the route.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.vet.vettreatment.medicineprovider.create.CreateMedicineProviderScreen
import net.zalvitro.ui.vet.vettreatment.medicineprovider.list.ListMedicineProviderScreen
import net.zalvitro.ui.vet.vettreatment.medicineprovider.show.ShowMedicineProviderScreen
import net.zalvitro.ui.vet.vettreatment.medicineprovider.update.UpdateMedicineProviderScreen

fun medicineProviderDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    onCreateClick: () -> Unit,
) {
    builder.composable<MedicineProviderDestinations.CreateDestination> {
        CreateMedicineProviderScreen(
            uiDiComponent = uiModule
        )
    }
    builder.composable<MedicineProviderDestinations.ListDestination> {
        ListMedicineProviderScreen(uiDiComponent = uiModule, onToggleDrawer = onCreateClick)
    }
    builder.composable<MedicineProviderDestinations.Show> {
        // toRoute rebuilds the Show destination from this back stack entry's arguments, so the id
        // is whatever value was passed when navigating.
        ShowMedicineProviderScreen(
            uiDiComponent = uiModule,
            id = it.toRoute<MedicineProviderDestinations.Show>().id
        )
    }
    builder.composable<MedicineProviderDestinations.Update> {
        UpdateMedicineProviderScreen(
            uiDiComponent = uiModule,
            id = it.toRoute<MedicineProviderDestinations.Update>().id
        )
    }
}
