/*
 * Gathers local bovines whose ear tags GTR reports for each exploitation holding a password
 * credential, and groups them under resolved exploitations. refresh runs loadAnimalsByCode once
 * per such exploitation, merges the per-name maps, then turns each name key into an Exploitation
 * through resolveExploitation. resolveExploitation tries local records first, then the Catalan
 * registry, and either fills in a missing name or hands a new external record to the repository.
 */
package net.zalvitro.ui.movements.create

import net.zalvitro.CodeValidator
import net.zalvitro.auth.validation.SirAuthValidator
import net.zalvitro.auth.validation.checkUserAccess
import net.zalvitro.auth.validation.requireResult
import net.zalvitro.data.room.ExploitationAuthDatumDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.models.GtrAnimalKind
import net.zalvitro.integrations.gtr.ws.WSConsultaAnimals
import net.zalvitro.integrations.registreexplotacionscat.CatalanRegistry
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.movements.ExploitationWithAnimals
import net.zalvitro.usecase.ScopedAction

/**
 * sessionController is only passed on to ScopedAction and is not kept as a property.
 */
class ListAnimalsLocatedInFromSirUseCase(
    sessionController: SessionController,
    val authDataRepository: AuthDataRepository,
    val exploitationRepository: ExploitationRepository,
    val animalRepository: VacaDao,
    val userSession: UserStore,
    val gtrService: GtrService,
    val authProvider: SirAuthValidator,
    val localStore: ExploitationAuthDatumDao,
    val catalanRegistry: CatalanRegistry
): ScopedAction<ListAnimalsLocatedInFromSirUseCase.ListAnimalsLocatedInFromSirOwnedByExploitationResult, Unit>(sessionController) {

    override suspend fun refresh(): ListAnimalsLocatedInFromSirOwnedByExploitationResult {
        val allWithExps = exploitationRepository.exploitationDao.getAllWithAuthLinks()

        // Exploitations without a PASSWORD link are dropped, and only the first such link is used.
        // Keys that several exploitations return are merged, so {X:[A]} from one and {X:[B]} from
        // another become {X:[A,B]}.
        val netResults: Map<String, List<AnimalDetail>> = allWithExps

            .mapNotNull { exploitationWithAuth ->

                exploitationWithAuth.authLinks
                    .firstOrNull { it.authData?.authType == AuthType.PASSWORD }
                    ?.let { link -> exploitationWithAuth.exploitation to link }
            }

            .flatMap { (exploitation, sirLink) ->
                loadAnimalsByCode(exploitation.id, sirLink.authData!!.id).entries
            }
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, lists) -> lists.flatten() }

        // map is inline, so the suspend call runs once per key in turn. Keys resolving to the same
        // id collapse into one entry that keeps the first pair's Exploitation and concatenates all
        // animals, e.g. keys K1 and K2 both resolving to id E give a single E with both lists.
        val exploitationResults = netResults
            .map { (code, animals) ->
                // Suspend function call happens here
                resolveExploitation(code) to animals
            }
            .groupBy({ it.first.id }, { it })

            .map { (_, pairs) ->
                ExploitationWithAnimals(
                    exploitation = pairs.first().first,
                    animals = pairs.flatMap { it.second }
                )
            }


        return ListAnimalsLocatedInFromSirOwnedByExploitationResult(exploitationsWithAnimals = exploitationResults)
    }

    private suspend fun loadAnimalsByCode(
        exploitationId: String,
        authId: String
    ): Map<String, List<AnimalDetail>> {
        // getUser returning null throws here, and checkUserAccess runs before any credential is
        // read.
        val user = userSession.getUser()!!
        checkUserAccess(user)

        // The id comes from the link chosen in refresh; a missing record or exploitation throws on
        // the non-null assertion.
        val authData = authDataRepository.getById(authId)!!

        val exploitation = exploitationRepository.getById(exploitationId)!!

        // The stored username and password are sent with the exploitation's code as nroReserva and
        // the kind fixed to bovine.
        val result = gtrService.consultAnimals(
            WSConsultaAnimals.Input(
                username = authData.username,
                password = authData.password,
                animalKind = GtrAnimalKind.BOVINE,
                nroReserva = exploitation.code
            )
        )
        requireResult(result)


        // After requireResult, a result without success yields an empty map, so this exploitation
        // adds nothing to refresh.
        if (!result.success) {
            return emptyMap()
        }

        // Null identifiers give an empty map, and with duplicate ids associate keeps the last
        // name.
        val animalCodes: Map<String, String> = result.identifiers?.associate { it.id to it.name } ?: emptyMap()

        // Only local bovines whose ear tag GTR returned are kept, grouped under that identifier's name.
        // For example, ids A and B named X and id C named Y give {X:[A,B], Y:[C]}.
        val localAnimals = animalRepository.getVacasBySpecies(Species.Vacuno)
        return localAnimals.mapNotNull { animal ->
            animalCodes[animal.vaca.code]?.let { it to animal }
        }.groupBy({ it.first }, { it.second })
    }

    private suspend fun resolveExploitation(code: String): Exploitation {

        // The code is first tried as a local id, then as the code of a local farm that has a name.
        val local = exploitationRepository.exploitationDao.findById(code)
            ?: exploitationRepository.exploitationDao.findByCode(code)?.takeIf { !it.name.isNullOrBlank() }
        if (local != null) return local


        // isCode is checked before isIban; a key matching neither, or a registry lookup returning
        // null or an empty list, leaves catalanExploitation null. Only the first registry match is
        // used.
        val catalanExploitation = when {
            CodeValidator.isCode(code) -> catalanRegistry.findByCode(code)?.firstOrNull()
            CodeValidator.isIban(code) -> catalanRegistry.findByIban(code)?.firstOrNull()
            else -> null
        }

        // A known exploitation is only updated while it still has no name
        val existing = catalanExploitation
            ?.let { exploitationRepository.exploitationDao.findByCode(it.code) }
            ?.takeIf { it.name.isNullOrBlank() }


        return if (existing == null) {
            // Built with a fixed id, as a farm outside the user's. The code falls back to the raw
            // key, and name and short code stay null when the registry found nothing.
            val fallback = Exploitation(
                id = "FAKE_ID",
                code = catalanExploitation?.code ?: code,
                name = catalanExploitation?.name,
                shortCode = catalanExploitation?.shortCode,
                owned = false,
                external = true
            )
            exploitationRepository.resolveAndFind(fallback)
        } else {

            // Only the name is replaced; catalanExploitation is non-null here because existing was
            // found from its code, and the value updateById returns becomes the result.
            exploitationRepository.updateById(existing.id) { local ->
                local.copy(name = catalanExploitation!!.name)
            }
        }
    }


    /**
     * Holds the list refresh builds, which is empty when no password-linked exploitation matches
     * any local bovine.
     */
    data class ListAnimalsLocatedInFromSirOwnedByExploitationResult(
        val exploitationsWithAnimals: List<ExploitationWithAnimals>
    )
}

/**
 * File-private helper that lets loadAnimalsByCode call getById, delegating to findById.
 */
private suspend fun AuthDataRepository.getById(id: String) = findById(id)
