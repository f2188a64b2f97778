/*
 * Drives a filterable list screen: each filter change restarts loading through the subclass's
 * loadModels, and the loaded models plus the filter become ListModelState snapshots with
 * navigation callbacks.
 */
package net.zalvitro.ui.commoncrud.list

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

abstract class ListViewModel<T : Any>(private val navigator: NavigationEventQueue) :
    FlowProvider<ListModelState<T>> {

    val filterState: MutableStateFlow<String> =
        MutableStateFlow("")

    /**
     * transformLatest cancels the previous filter's load when a new filter arrives, so its results
     * stop being emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val modelsFlow: Flow<List<T>> = filterState.transformLatest { filter: String ->
        emitAll(loadModels(filter))
    }

    /**
     * Nothing is emitted until the first load yields, and a filter change re-emits with the old
     * models until new ones arrive.
     */
    private val state: Flow<ListModelState<T>> =
        combine(filterState, modelsFlow) { filter: String, models: List<T> ->
            ListModelState(
                models,
                filter,
                ::onFilterChanged,
                ::create,
                ::show,
            )
        }

    override val flow: Flow<ListModelState<T>>
        get() { return state }

    abstract fun loadModels(filter: String): Flow<List<T>>
    abstract fun getCreateDestination(): Destination
    abstract fun getDetailDestination(key: String): Destination

    fun onFilterChanged(filter: String) {
        filterState.value = filter
    }

    fun create() {
        navigator.navigateWith(getCreateDestination())
    }

    /**
     * The name is passed unchanged as the detail destination key.
     */
    fun show(name: String) {
        navigator.navigateWith(getDetailDestination(name))
    }
}
