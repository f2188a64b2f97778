/*
 * Holds the editable form for moving animals into herds as a list of destinations and converts it
 * to ValidApplyMovementAsHerdData. Edits go through updateDestination, which returns a new copy,
 * so the form itself never changes; toRequest checks each destination in list order and throws on
 * the first invalid one.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import net.zalvitro.ResourceException
import net.zalvitro.orThrow
import net.zalvitro.resources.Res
import net.zalvitro.resources.destination_herd_required
import net.zalvitro.resources.no_animals_selected

data class ApplyMovementAsHerdFormData(
    val destinations: List<Destination> = listOf(Destination())
){
    /**
     * Each new Destination gets a random uuid, so two blank destinations can still be told apart
     * by updateDestination and destinationsById.
     */
    @OptIn(ExperimentalUuidApi::class)
    data class Destination(
        val uuid: String = Uuid.random().toString(),
        val destinationHerdId: String? = null,
        val animalIds: List<String> = emptyList()
    ){
        fun toRequestDestination(): ValidApplyMovementAsHerdData.Destination {
            return ValidApplyMovementAsHerdData.Destination(
                destinationHerdId = destinationHerdId.orThrow(Res.string.destination_herd_required),
                animalIds = animalIds.ifEmpty { throw ResourceException(Res.string.no_animals_selected) }
            )
        }
    }

    // Destinations keyed by their uuid
    val destinationsById: Map<String, Destination> by lazy {
        // Built once per instance on first access; because edits make copies, each copy builds its
        // own map, and with duplicate uuids the last destination wins.
        destinations.associateBy { it.uuid }
    }

    fun updateDestination(id: String, updater: (Destination) -> Destination): ApplyMovementAsHerdFormData  =
        copy(destinations = destinations.replaceIf({ it.uuid == id }, updater))

    fun toRequest(): ValidApplyMovementAsHerdData = ValidApplyMovementAsHerdData(
        destinations = destinations.map { it.toRequestDestination() }
    )
}
