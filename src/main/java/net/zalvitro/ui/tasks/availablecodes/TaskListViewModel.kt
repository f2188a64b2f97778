/*
 * Shows a filterable list of available codes, where the text in filterQuery drives a database
 * query. The query, the matching codes and the filtered integrations are combined into one UI
 * state that starts as loading. That state carries onFilterChanged and refresh back to the screen.
 */
package net.zalvitro.ui.tasks.availablecodes

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import net.zalvitro.auth.validation.FarmCodeSyncUseCase
import net.zalvitro.data.room.AvailableCodeDao
import net.zalvitro.data.room.relations.AvailableCodeWithExploitation
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TaskIntegrationFlows

class TaskListViewModel(
    private val navigator: NavigationEventQueue,
    val actions: UseCaseLauncher,
    val repository: AvailableCodeDao,
    val preferences: FarmCodeSyncUseCase,
    val dependencies: TaskIntegrationFlows
) : BaseViewModel(), Navigable by navigator {

    val filterQuery = MutableStateFlow("")

    @OptIn(ExperimentalCoroutinesApi::class)
    val filteredTasks: Flow<List<AvailableCodeWithExploitation>> = filterQuery.flatMapLatest { query -> observeTasks(query) }

    /**
     * combine emits only after all three flows have produced a value, so until then the state
     * stays at loading().
     */
    val uiState: StateFlow<LoadAndBackState<AvailableCodeListState>> = combine(filterQuery, filteredTasks, dependencies.observeFilteredIntegrations()) { query, tasks, integrations ->
        wrapValue(AvailableCodeListState(tasks, query, ::onFilterChanged, ::refresh, integrations))
    }.toStateFlow(loading())

    fun observeTasks(query: String): Flow<List<AvailableCodeWithExploitation>> = repository.findAvailableCodesForSelectedSpeciesByFilter(query)

    fun onFilterChanged(query: String) {
        filterQuery.value = query
    }

    fun refresh() {
        actions.launchUseCase(preferences)
    }

}
