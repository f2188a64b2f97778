package net.zalvitro.auth.validation

import kotlinx.datetime.LocalDate
import net.zalvitro.client.callRpc
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class GtrZalviTroDiffUseCase(
    sessionController: SessionController,
    val repository: ExploitationRepository,
    val animalDao: VacaDao,
    val session: UserStore,
    val sirRpcService: SirRpcService,
) : ScopedAction<GtrZalviTroDiffUseCase.GtrZalviTroDiff, GtrZalviTroDiffUseCase.Params>(sessionController) {

    data class GtrZalviTroDiff(
        val gtrUnavailableExploitations: List<Pair<Exploitation, List<String>>>,
        val onlyInZalviTro: List<AnimalDetail>,
        val onlyInGtr: List<AnimalData>,
        val outInZalviTroPresentInGtr: List<AnimalDetail>,
        val differentExploitation: List<DifferentExploitation>,
        val zalvitroWithoutCode: List<AnimalDetail>,
        val differentBirthDate: List<DifferentBirthDate> = emptyList(),
        val differentRace: List<DifferentRace> = emptyList(),
        val differentGender: List<DifferentGender> = emptyList(),
    ) {
        /**
         * True only when all nine categories are empty.
         */
        val isEmpty: Boolean
            get() = gtrUnavailableExploitations.isEmpty() &&
                onlyInZalviTro.isEmpty() &&
                onlyInGtr.isEmpty() &&
                outInZalviTroPresentInGtr.isEmpty() &&
                differentExploitation.isEmpty() &&
                zalvitroWithoutCode.isEmpty() &&
                differentBirthDate.isEmpty() &&
                differentRace.isEmpty() &&
                differentGender.isEmpty()

        // ─── Pairs ────────────────────────────────────────────────────────────────

        data class DifferentExploitation(
            val zalvitroAnimalData: AnimalDetail,
            val gtrExploitation: Exploitation,
            val zalvitroExploitation: Exploitation,
        )

        data class DifferentBirthDate(
            val zalvitro: AnimalDetail,
            val gtrBirthDate: LocalDate,
        )

        data class DifferentRace(
            val zalvitro: AnimalDetail,
            val sirRaceId: String,
        )

        data class DifferentGender(
            val zalvitro: AnimalDetail,
            val sirGender: Gender,
        )

        data class AnimalDiff(
            val gtr: AnimalData,
            val zalvitro: AnimalData,
        )
    }

    data class AnimalData(
        val code: String,
        val mother: String?,
        val birthDate: LocalDate?,
        val exploitation: Exploitation,
        val raceId: String? = null,
        val gender: Gender? = null,
    )

    // ─── Solutions ────────────────────────────────────────────────────────────

    data class GtrZalviTroDiffSolutions(
        val setCodeInZalviTro: List<SetCodeInZalviTro>,
    ) {

        companion object {
            fun fromDiff(
                diff: GtrZalviTroDiff,
            ): GtrZalviTroDiffSolutions {
                // Keep track of the elements from onlyInGtr that have a mother and birthdate match
                val onlyInGtrKeeping = diff.onlyInGtr.toMutableSet()

                // Matches by mother code and birth date. Two null mothers count as equal. The
                // search runs over the full onlyInGtr list, so one GTR animal can be proposed for
                // several ZalviTro animals.
                val setCode = diff.zalvitroWithoutCode.mapNotNull { zalvitroAnimal ->
                    val gtrAnimal = diff.onlyInGtr.find {
                        zalvitroAnimal.mother?.code == it.mother &&
                            zalvitroAnimal.vaca.birthDate == it.birthDate
                    }
                    return@mapNotNull if (gtrAnimal != null) {
                        onlyInGtrKeeping.remove(gtrAnimal)
                        SetCodeInZalviTro(zalvitroAnimal, gtrAnimal)
                    } else {
                        null
                    }
                }

                return GtrZalviTroDiffSolutions(
                    setCode
                )
            }
        }

        /**
         * @param zalvitroAnimal Animal from Zalvitro to modify.
         * @param gtrAnimal Animal from the GTR to copy to the Zalvitro Animal.
         */
        data class SetCodeInZalviTro(
            val zalvitroAnimal: AnimalDetail,
            val gtrAnimal: AnimalData,
        ) {
            /**
             * Compares the official birth date, while the match above used birthDate.
             */
            val isCodeMatching: Boolean
                get() = zalvitroAnimal.vaca.officialBirthDate == gtrAnimal.birthDate
        }
    }

    // This action takes no input
    class Params

    override suspend fun refresh(): GtrZalviTroDiff {
        // Throws if there is no stored user or token; access is checked before any RPC call.
        val user = session.getUser()!!
        checkUserAccess(user)

        val token = session.getToken()!!
        val explo = repository.exploitationDao.getExploitations(
            includeDeactivated = false,
        )
        val expById = repository.exploitationDao.getExploitations(
            includeDeactivated = true,
        ).associateBy { it.id }

        // Animals without a code on one side, the others indexed by code on the other
        val (zalvitroWithoutCode, zalvitroAnimalsMap) = animalDao.getVacasBySpecies(Species.Vacuno)
            .partition { it.vaca.code.isNullOrBlank() }
            .mapSecond { it.indexByCode() }
        // Holds only animals in the given final states, used to tell "never known" from "no longer
        // present".
        val zalvitroAnimalsCompleteMap =
            animalDao.getVacasBySpeciesAndStates(Species.Vacuno, arrayOf(VacaState.SOLD, VacaState.DEAD, VacaState.TRANSFERRED))
                .indexByCode()

        val catA = callRpc { sirRpcService.downloadSirAnimals(token) }
        val authenticatedCodes = catA
            .map { it.farm.code }.toSet()
        // An active exploitation whose code no returned farm has is reported as lacking GTR
        // authentication.
        val withoutAuth = explo
            .filter { it.code !in authenticatedCodes }
            .map {
                it to listOf(
                    "No s'ha trobat autenticació GTR"
                )
            }

        // A failed farm with no local exploitation for its code is dropped, so its error is not
        // reported.
        val failedFarms = catA
            .filter { (_, response) -> response is SirResponse.Failure }
            .mapNotNull {
                val (dd, ee) = it
                val ff = repository.exploitationDao.findByCode(dd.code)
                    ?: return@mapNotNull null
                return@mapNotNull ff to when (ee) {
                    is SirResponse.Failure.SirErrorResponse -> ee.errors
                    is SirResponse.Failure.NoConnection -> listOf(
                        "Connection error"
                    )

                    is SirResponse.Failure.Auth -> listOf(
                        "Authentication error"
                    )

                    is SirResponse.Failure.Unknown -> listOf(
                        "Unknown error"
                    )

                    else -> listOf(
                        "Unknown error"
                    )
                }
            }
        val noGtrExploAuth = withoutAuth + failedFarms
        // A null entry means there is no local exploitation for the farm. A null animal list means
        // the response failed, so that farm adds no GTR animals.
        val catD = catA.map {
            val (info, result) = it

            val ff = repository.exploitationDao.findByCode(info.code)
            val try1 = if (ff != null) ff else return@map null

            val try2 = if (result is SirResponse.Success) result else return@map try1 to null

            return@map try1 to try2.data.orEmpty()
                .map { dd ->
                    dd.toAnimalRecord(try1)
                }
        }.filterNotNull()

        val catE = catD
            .mapNotNull { it.second }
            .flatten()
        // If GTR returns the same code twice, the last record wins.
        val catF = catE
            .associateBy { it.code }

        // Coded ZalviTro animals that GTR did not return, skipping exploitations whose GTR data is
        // missing or failed, so those farms are never reported as animals missing from GTR.
        val catG = zalvitroAnimalsMap
            .filter { it.value.vaca.exploitationId !in noGtrExploAuth.map { it.first.id }.toSet() }
            .filter { it.key !in catF }
            .values
            .toList()
        // GTR animals whose code is not among the current ZalviTro animals, each paired with its
        // sold, dead or slaughtered ZalviTro record if one exists.
        val catH = catF
            .filter { it.key !in zalvitroAnimalsMap }
            .values
            .toList()
            .map { it to zalvitroAnimalsCompleteMap[it.code] }
        // Absent from ZalviTro entirely; these become onlyInGtr.
        val catHA = catH.filter { it.second == null }
        // Known to ZalviTro only as sold, dead or slaughtered, yet still listed by GTR.
        val catHB = catH.mapNotNull { it.second }
        val catI = catF
            .mapNotNull { (key, gtrAnimal) ->
                val zalvitroAnimal = zalvitroAnimalsMap[key]
                    ?: return@mapNotNull null
                zalvitroAnimal to gtrAnimal
            }
        // A matched ZalviTro animal may belong to an exploitation that is not active, so expById
        // also holds deactivated ones.
        val catJ = catI
            .filter { (vaca, gtr) -> vaca.vaca.exploitationId != gtr.exploitation.id }
            .map {
                GtrZalviTroDiff.DifferentExploitation(
                    zalvitroAnimalData = it.first,
                    gtrExploitation = it.second.exploitation,
                    zalvitroExploitation = expById[it.first.vaca.exploitationId]!!,
                )
            }
        // The field checks require the same exploitation, so an animal listed in
        // differentExploitation is not also compared here. A null GTR value skips the check.
        val catK = catI
            .filter { (vaca, gtr) ->
                vaca.vaca.exploitationId == gtr.exploitation.id
                    && gtr.birthDate != null
                    && vaca.vaca.officialBirthDate != gtr.birthDate
            }
            .map {
                GtrZalviTroDiff.DifferentBirthDate(
                    zalvitro = it.first,
                    gtrBirthDate = it.second.birthDate!!,
                )
            }
        val catL = catI
            .filter { (animal, gtr) ->
                animal.vaca.exploitationId == gtr.exploitation.id
                    && gtr.raceId != null
                    && animal.vaca.raceId != gtr.raceId
            }
            .map {
                GtrZalviTroDiff.DifferentRace(
                    zalvitro = it.first,
                    sirRaceId = it.second.raceId!!
                )
            }
        // Unlike race, a null ZalviTro gender also skips the check.
        val catM = catI
            .filter { (animal, gtr) ->
                animal.vaca.exploitationId == gtr.exploitation.id
                    && gtr.gender != null
                    && animal.vaca.gender != null
                    && animal.vaca.gender != gtr.gender
            }
            .map {
                GtrZalviTroDiff.DifferentGender(
                    zalvitro = it.first,
                    sirGender = it.second.gender!!,
                )
            }

        return GtrZalviTroDiff(
            noGtrExploAuth,
            catG,
            catHA.map { it.first },
            catHB,
            catJ,
            zalvitroWithoutCode,
            catK,
            catL,
            catM,
        )
    }
}

@JvmName("indexByCode")
private fun List<AnimalDetail>.indexByCode() = this.associateBy { it.vaca.code }

private inline fun <A, B, C> Pair<A, B>.mapSecond(transform: (B) -> C): Pair<A, C> = first to transform(second)

/** A registry animal of the given farm, in the form the comparison uses (the registry names races, it gives no local race id). */
private fun SirAnimalWithRace.toAnimalRecord(exploitation: Exploitation) =
    GtrZalviTroDiffUseCase.AnimalData(code, mother, birthDate, exploitation, gender = gender)
