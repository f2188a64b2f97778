/*
 * Registers the sanitation feature's two screens on a navigation graph, mapping each type-safe
 * destination object to its screen composable, both built from the UiModule passed in.
 */
package net.zalvitro.ui.vet.sanitations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.vet.sanitation.create.CreateSanitationScreen
import net.zalvitro.ui.vet.sanitation.create.SanitationAnimalSelectionScreen

fun sanitationRoutes(uiModule: UiModule, builder: NavGraphBuilder) {
	builder.composable<SanitationsDestinations.AddAnimalsToSanitation> {
		SanitationAnimalSelectionScreen(uiModule)
	}
	builder.composable<SanitationsDestinations.Create> {
		CreateSanitationScreen(uiModule)
	}
}
