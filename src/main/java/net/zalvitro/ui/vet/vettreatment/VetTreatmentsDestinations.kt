package net.zalvitro.ui.vet.vettreatment

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

public object VetTreatmentsDestinations {

    /**
     * Destination used for creating Vet Treatments.
     */
    @Serializable
    public data object CreateDestination : Destination

    /**
     * Destination used for adding animals to an existing vet treatment.
     */
    @Serializable
    public data object AddAnimalsToVetTreatmentDestination : Destination
}
