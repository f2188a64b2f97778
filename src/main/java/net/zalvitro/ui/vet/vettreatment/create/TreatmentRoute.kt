package net.zalvitro.ui.vet.vettreatment.create

import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.vet.vettreatment.VetTreatmentsDestinations

/**
 * The same string has to be used when registering and navigating to this destination.
 */
val route = "vet_treatment"

/** The selection key under the name the view model reads. */
object TreatmentRoute {
    val route: String get() = net.zalvitro.ui.vet.vettreatment.create.route
}

/** Where the animal selection continues to: the treatment form, which reads the picks under [route]. */
val treatmentRoute: Destination = VetTreatmentsDestinations.CreateDestination
