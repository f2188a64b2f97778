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

class LoadTasksFlow(
    private val sirAnimalsSync: SirAnimalsSync,
    private val species: Species,
    private val states: List<VacaState>,
    private val combined: Flow<Triple<List<Task>, List<Task>, List<Task>>>) {

    /**
     * Each collection builds a fresh CombineTasksFlow, so the overview is rebuilt for the given
     * exploitations.
     */
    suspend operator fun FlowCollector<Result<FixGtrDiffsViewModel.TaskOverview>?>.invoke(
        exploitations: List<Exploitation>
    ) {
        emitAll(
            flow<Result<FixGtrDiffsViewModel.TaskOverview>?> {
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
    suspend operator fun FlowCollector<Result<FixGtrDiffsViewModel.TaskOverview>?>.invoke() {
        // Null is emitted first so collectors can show a loading state while buildOverview runs.
        emit(null)
        // If building the overview throws, one failure is emitted and the flow ends without
        // combining anything.
        val gtrData = try {
            sirAnimalsSync.buildOverview(exploitations)
        } catch (e: Exception) {
            emit(Result.failure(e))
            return
        }

        // Nothing is emitted here until all three sources have produced a value; after that, any
        // change in one of them calls OverviewLoader again.
        emitAll(
            combine(
                sirAnimalsSync.observeState.flowByChoice(species),
                sirAnimalsSync.observeState.locationFlow(species, states),
                combined,
                OverviewLoader(gtrData, sirAnimalsSync)
            )
        )
    }
}

/**
 * The lists are kept in argument order: active, completed, pending.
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
