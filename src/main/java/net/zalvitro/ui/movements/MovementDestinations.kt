/*
 * Declares the serializable navigation targets for the movements screens, each implementing
 * Destination. Most carry only a movement id string. The list target holds its optional filter as
 * an enum name, so its serialized form is just a nullable string.
 */
package net.zalvitro.ui.movements

import kotlinx.serialization.Serializable
import net.zalvitro.ui.movements.filter.MovementFilterStatus
import net.zalvitro.ui.navigation.Destination

object MovementDestinations {
    @Serializable
    data object CreateMovementDestination : Destination

    @Serializable
    data class AddAnimalsToMovement(val exploitationId: String) : Destination

    @Serializable
    data class ApplyMovementAsHerdDestination(val movementId: String) : Destination {
        @Serializable
        data class AnimalSelectionDestination(val destinationUuid: String) : Destination

        @Serializable
        data object HerdSelectionDestination : Destination
    }

    @Serializable
    data class ApplyMovementAsSaleDestination(val movementId: String) : Destination

    @Serializable
    data class ChecklistDestination(val movementId: String) : Destination

    @Serializable
    data class ShowDestination(val movementId: String) : Destination

    @Serializable
    data class MovementListDestination(
        val initialFilterName: String? = null,
    ) : Destination {
        /**
         * Stores the filter's enum name so the route keeps a plain string; a null filter gives a
         * null name.
         */
        constructor(initialFilter: MovementFilterStatus?) : this(initialFilter?.name)

        fun getInitialFilterEnum(): MovementFilterStatus? {
            // A null name returns null without lookup, while a name matching no
            // MovementFilterStatus constant makes valueOf throw IllegalArgumentException.
            return initialFilterName?.let { MovementFilterStatus.valueOf(it) }
        }
    }

    @Serializable
    data class Update(val movementId: String) : Destination
}
