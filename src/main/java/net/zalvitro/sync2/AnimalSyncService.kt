/*
 * Fetches consolidated animal ids from the association portal for locally stored animals and saves
 * them. The signed-in user's farm id leads to its association memberships and their raceIds. Only
 * animals whose raceId is among those are kept, keyed by their supplied code. Their codes and
 * species are then sent to the portal. Nothing runs without a stored token, and an animal that
 * already has a consolidated id keeps it.
 */
package net.zalvitro.sync2

import net.zalvitro.data.api.AssociationPortalClient
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.FarmerAssociationMemberRepository
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.rpc.v2.AssociationPortalRpcService

class AnimalSyncService(
    private val animalApi: AssociationPortalClient,
    private val sessionStore: UserStore,
    private val animalRepository: VacaRepository,
    private val associationRepository: FarmerAssociationMemberRepository,
    private val memberRepository: FarmerAssociationRepository,
) {
    suspend fun syncConsolidatedAnimals(animals: List<CodeToId>, species: Species) {
        val token = sessionStore.getToken() ?: return
        val vacasByCode = loadVacasByAnimalId(animals)
        // Codes come from map keys, so a code supplied twice is sent once and belongs to the later
        // animal.
        val codes = vacasByCode.keys.map {
            AssociationPortalRpcService.ConsolidatedAnimalCodeRef(animalCode = it, species = species)
        }
        val assignedIds = animalApi.getConsolidatedAnimalIdsByCode(token, codes)
        assignedIds.forEach { assigned ->
            val vaca = vacasByCode[assigned.animalCode] ?: return@forEach
            // Only animals without a consolidated id yet take the assigned one.
            if (vaca.consolidatedAnimalId == null) {
                animalRepository.markSynced(vaca.copy(consolidatedAnimalId = assigned.consolidatedAnimalId))
            }
        }
    }

    suspend fun loadVacasByAnimalId(animals: List<CodeToId>): Map<String, Vaca> {
        val associationIds = loadAssociationIds()
        // With no user, farm id or membership, every animal is rejected, so its lookup is skipped.
        if (associationIds.isEmpty()) return emptyMap()
        return animals.filter { it.code.isNotBlank() }
            .mapNotNull { pair ->
                animalRepository.findById(pair.id)
                    ?.takeIf { it.raceId in associationIds }
                    ?.let { pair.code to it }
            }
            .toMap()
    }

    suspend fun loadAssociationIds(): Set<String> {
        val user = sessionStore.getUser() ?: return emptySet()
        val farmId = user.id ?: return emptySet()
        // Memberships whose association is not found or has no raceId are dropped.
        return associationRepository.loadByFarmId(farmId)
            .mapNotNull { member ->
                memberRepository.findById(member.farmerAssociationId)?.raceId
            }
            .toSet()
    }

    data class CodeToId(val code: String, val id: String)
}
