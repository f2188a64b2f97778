package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.birthimport.AnimalBirthLoader
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.auth.validation.MarkTaskDone
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.ui.tasks.fixgtrdiffs.TasksState.TaskOverview
import net.zalvitro.ui.util.runCatchingSuspend

class TasksViewModel {

    private val vacaCollector = object : FlowCollector<Int> {
        // The emitted value is unused; any emission triggers a refresh.
        override suspend fun emit(value: Int) {
            dispatcher.runCatchingSuspend {
                taskLoader.refresh()
            }
        }
    }

    private inner class RenameVacas(private val pairs: List<Pair<String, String>>) {
        suspend fun runSuspend() {
            pairs.forEach { pair ->
                val (oldCode, newCode) = pair
                // Pairs are applied in list order, one save each, so chained renames depend on
                // that order.
                vacaRepository.updateAndSave(oldCode) { it.copy(code = newCode) }
            }
        }
    }

    private class ThrowFailure(private val state: Result<TaskOverview>) {
        suspend fun runSuspend() {
            // Only valid for a failed Result; a successful one has no exception, so !! throws
            // NullPointerException instead.
            throw state.exceptionOrNull()!!
        }
    }

    private inner class SyncVaca(private val animalData: GtrZalviTroDiffUseCase.AnimalData) {
        suspend fun runSuspend() {
            // With no mother, or no stored vaca for that id, nothing is queued or executed.
            val vacaId = animalData.mother ?: return
            val vaca = vacaRepository.dao.getById(vacaId) ?: return
            exploitationSyncQueue.withValue2(
                AnimalBirthLoader.AnimalInput(
                    vacaId = vaca.id,
                    animalData = animalData,
                )
            )
            exploitationSyncQueue.execute()
        }
    }

    private inner class DeleteBirthRef {
        fun execute(): Boolean {
            return executeDeleteBirth()
        }
    }

    private class CombineResults {
        suspend fun combine(result: Result<TaskOverview>?, names: Set<String>): Result<TaskOverview>? {
            // A null result stays null and a failure passes through unchanged; only a successful
            // overview is filtered.
            return result?.map { overview -> overview.filterByCodes(names) }
        }
    }

    // ── BIRTH_NOTIFICATION ─────────────────────────────────────────────────────

    private inner class SendBirthNotifications(private val ids: List<String>) {
        suspend fun runSuspend() {
            // An id with no pending birth task is skipped; return@forEach moves to the next id.
            // Only the first match is marked done.
            ids.forEach { id ->
                val task = syncRepository.dao.getVacaTasksWithStatusAndTypes(
                    vacaId = id,
                    status = TaskStatus.USER_PENDING,
                    types = listOf(TaskType.BIRTH_NOTIFICATION),
                ).firstOrNull() ?: return@forEach
                taskSyncQueue.withValue2(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }

    // ── DEATH_NOTIFICATION ─────────────────────────────────────────────────────

    private inner class SendDeathNotifications(private val ids: List<String>) {
        suspend fun runSuspend() {
            // As with births, an id with no pending death task is skipped, and only the first
            // match is marked done.
            ids.forEach { id ->
                val task = syncRepository.dao.getVacaTasksWithStatusAndTypes(
                    vacaId = id,
                    status = TaskStatus.USER_PENDING,
                    types = listOf(TaskType.DEATH_NOTIFICATION),
                ).firstOrNull() ?: return@forEach
                taskSyncQueue.withValue2(MarkTaskDone.MarkTaskDoneParams(task.id))
                taskSyncQueue.execute()
            }
        }
    }
}
