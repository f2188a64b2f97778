/*
 * Registers the two vet treatment screens on a navigation graph, each keyed by its serializable
 * destination type.
 */
package net.zalvitro.ui.vet.vettreatment

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.vet.vettreatment.create.CreateVetTreatmentScreen
import net.zalvitro.ui.vet.vettreatment.create.VetTreatmentAnimalSelectionScreen

/**
 * Both screens receive the same UiModule that the caller passes in.
 */
public fun vetTreatmentDestinations(uiModule: UiModule, builder: NavGraphBuilder) {
    builder.composable<VetTreatmentsDestinations.AddAnimalsToVetTreatmentDestination> { VetTreatmentAnimalSelectionScreen(uiModule) }
    builder.composable<VetTreatmentsDestinations.CreateDestination> { CreateVetTreatmentScreen(uiModule) }
}
