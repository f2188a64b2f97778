/*
 * Serializable data objects act as argument-free navigation routes, matched by type in
 * sanitationRoutes.
 */
package net.zalvitro.ui.vet.sanitations

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

/** Sub-destinations within the sanitation feature. */
object SanitationsDestinations {
	@Serializable
	data object AddAnimalsToSanitation : Destination
	
	@Serializable
	data object Create : Destination
}
