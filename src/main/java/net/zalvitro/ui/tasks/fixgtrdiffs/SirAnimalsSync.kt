/*
 * Produces a stream of AllFixes results: observeState watches the exploitation list and a refresh
 * counter, and for each list LoadTasksFlow starts a CombineTasksFlow that downloads SIR animals
 * once through buildOverview, then combines that snapshot with local active and historic cows and
 * the pending task triple through OverviewLoader. refresh() shares the counter with observeState
 * and requires a logged-in user.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.Task
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filterNotNull
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.auth.validation.checkUserAccess
import net.zalvitro.client.RpcCall
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.rpc.v2.sir.SirRpcService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each invocation builds a fresh CombineTasksFlow for the given exploitation list; the inner flow
 * is cold, so the download starts only when emitAll collects it.
 */
class LoadTasksFlow(
    private val sirAnimalsSync: SirAnimalsSync,
    private val species: Species,
    private val states: List<VacaState>,
    private val combined: Flow<Triple<List<Task>, List<Task>, List<Task>>>) {

    suspend operator fun FlowCollector<Result<Fixes.AllFixes>?>.invoke(
        exploitations: List<Exploitation>
    ) {
        emitAll(
            flow<Result<Fixes.AllFixes>?> {
                with(
                    CombineTasksFlow(
                        sirAnimalsSync = sirAnimalsSync,
                        exploitations = exploitations,
                        species = species,
                        states = states,
                        combined = combined
                    )
                ) {
                    invoke()
                }
            }
        )
    }
}

class CombineTasksFlow(
    private val sirAnimalsSync: SirAnimalsSync,
    private val exploitations: List<Exploitation>,
    private val species: Species,
    private val states: List<VacaState>,
    private val combined: Flow<Triple<List<Task>, List<Task>, List<Task>>>
) {
    suspend operator fun FlowCollector<Result<Fixes.AllFixes>?>.invoke() {
        // Null is emitted before the download starts; observeState filters nulls out, so its
        // subscribers never see this marker.
        emit(null)
        // A download failure becomes one Result.failure and the return ends this run; nothing more
        // arrives until a new exploitation list or refresh() starts another run.
        val gtrData = try {
            sirAnimalsSync.buildOverview(exploitations)
        } catch (e: Exception) {
            emit(Result.failure(e))
            return
        }

        // gtrData is fetched once per run and reused: the combine reruns when either cow query or
        // the task flow emits, but fresh SIR data needs a new run.
        emitAll(
            combine(
                sirAnimalsSync.animalDao.observeVacasBySpeciesAndStates(species, states),
                sirAnimalsSync.animalDao.observeVacasBySpeciesAndStates(species, VacaState.historicStates()),
                combined,
                OverviewLoader(gtrData, sirAnimalsSync)
            )
        )
    }
}

/**
 * Packs three lists into a Triple in argument order; in observeState these are the user-pending
 * birth, death and gender notification tasks, in that order.
 */
class TaskTripleCombiner : suspend (List<Task>, List<Task>, List<Task>) -> Triple<List<Task>, List<Task>, List<Task>> {
    override suspend operator fun invoke(
        active: List<Task>,
        completed: List<Task>,
        pending: List<Task>
    ): Triple<List<Task>, List<Task>, List<Task>> = Triple(active, completed, pending)
}

// Conserva la llista d'explotacions i ignora el valor combinat amb ella.
class ExploitationListLambda : suspend (List<Exploitation>, Int) -> List<Exploitation> {
    override suspend fun invoke(exploitations: List<Exploitation>, unused: Int): List<Exploitation> = exploitations
}

class SirAnimalsSync(
    private val animalRepository: ExploitationRepository,
    val animalDao: VacaDao,
    private val exploitationDao: TaskDao,
    private val userSession: UserStore,
    private val sirRpcService: SirRpcService,
    val localStore: RaceDao
) {
    /**
     * Each increment is a new value, so this StateFlow, which skips equal values, emits and
     * restarts the observeState pipeline; its initial 0 lets the first exploitation list pass
     * straight through combine.
     */
    private val autoRefreshTrigger = MutableStateFlow(0)

    /**
     * Result of one download: exploitations with no SIR result, failed exploitations with their
     * error texts, SIR animals keyed by code, and the input exploitations keyed by id.
     */
    data class GtrData(
        val noAuthDatumExploitations: List<Exploitation>,
        val unavailableExploitations: List<Pair<Exploitation, List<String>>>,
        val gtrAnimalsByCode: Map<String, GtrZalviTroDiffUseCase.AnimalData>,
        val exploitationsById: Map<String, Exploitation>
    )

    fun refresh() {
        // getUser() must return a user or this throws; if checkUserAccess throws, the counter is
        // not bumped and no refresh happens.
        val currentUser = userSession.getUser()!!
        checkUserAccess(currentUser)
        autoRefreshTrigger.value = autoRefreshTrigger.value + 1
    }

    suspend fun buildOverview(exploitations: List<Exploitation>): GtrData {
        // Duplicate ids keep the last exploitation; results whose farm id is missing from this map
        // are dropped below.
        val exploitationMap = exploitations.associateBy { it.id }

        val token = userSession.getToken()!!
        val results = RpcCall.callRpc {
            sirRpcService.downloadSirAnimals(token)
        }

        // Example: inputs A, B and C, with results for A (success, two animals) and B
        // (NoConnection), give unavailable [C], failures [(B, ["Connection error"])] and two
        // animals keyed by code.
        val resultSet = results.map { it.farm.id }.toSet()

        // Exploitations the SIR service returned nothing for
        val unavailableList = exploitations.filter { !resultSet.contains(it.id) }

        val unavailableResults = results.filter { (_, response) ->
            response is SirResponse.Failure
        }.mapNotNull { (info, response) ->
            val exp = exploitationMap[info.id] ?: return@mapNotNull null

            val errors = when (response) {
                is SirResponse.Failure.SirErrorResponse -> response.errors
                is SirResponse.Failure.NoConnection -> listOf("Connection error")
                is SirResponse.Failure.Auth -> listOf("Authentication error")
                is SirResponse.Failure.Unknown -> listOf("Unknown error")
                else -> listOf("Unknown error")
            }
            Pair(exp, errors)
        }

        // Only successful responses contribute animals; a null data list counts as empty, and each
        // animal is tagged with its exploitation.
        val responses = results.mapNotNull { (info, response) ->
             if (response !is SirResponse.Success) return@mapNotNull null

             val unmapped = response.data.orEmpty()
             val exp = exploitationMap[info.id] ?: return@mapNotNull null
             unmapped.map {  race ->
                 AnimalRaceMapper.toRecord(race, exp)
             }
        }.flatten()

        // associateBy keeps the last animal for a repeated code, so the same code under two
        // exploitations leaves a single entry.
        return GtrData(
            noAuthDatumExploitations = unavailableList,
            unavailableExploitations = unavailableResults,
            gtrAnimalsByCode = responses.associateBy { it.code },
            exploitationsById = exploitationMap
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeState(): Flow<Result<Fixes.AllFixes>> {
        val species = Species.Vacuno
        val states = listOf(VacaState.ACTIVE)
        val birthTypes = listOf(TaskType.BIRTH_NOTIFICATION)
        val deathTypes = listOf(TaskType.DEATH_NOTIFICATION)
        val genderTypes = listOf(TaskType.UPDATE_GENDER_NOTIFICATION)
        val pendingStatuses = listOf(TaskStatus.USER_PENDING)

        val pendingTasks = combine(
            exploitationDao.observeTasksWithStatusesAndTypes(birthTypes, pendingStatuses),
            exploitationDao.observeTasksWithStatusesAndTypes(deathTypes, pendingStatuses),
            exploitationDao.observeTasksWithStatusesAndTypes(genderTypes, pendingStatuses),
            TaskTripleCombiner(),
        )

        // Re-emits the exploitations whenever refresh() bumps the trigger
        val exploitationDataSource = combine(
            animalRepository.exploitationDao.observeExploitations(true),
            autoRefreshTrigger
        ) { exploitations, _ ->
            exploitations
        }

        // transformLatest cancels the run for the previous list when a new list or a refresh
        // arrives; filterNotNull drops the loading null and makes the result type non-nullable.
        return exploitationDataSource.transformLatest { exploitations ->
            with(LoadTasksFlow(this@SirAnimalsSync, species, states, pendingTasks)) { invoke(exploitations) }
        }.filterNotNull()
    }
}
