/*
 * Defers creating its Navigable and state flow until stateFlow is first read.
 */
package net.zalvitro.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable

class ViewModelStateHolder<T>(factory: (ViewModel) -> Navigable) : StateViewModel<LoadAndBackState<T>>() {
    /**
     * The factory receives this holder and, being lazy, runs at most once.
     */
    private val navigatorLazy = lazy { factory(this) }
    private val stateFlowLazy = lazy { createStateFlow() }

    private fun createStateFlow(): StateFlow<LoadAndBackState<T>> {
        // The cast is unchecked: the navigator must also be a FlowProvider of UiRequest, or the
        // cast fails here.
        @Suppress("UNCHECKED_CAST")
        val flow = (navigator as FlowProvider<UiRequest<T>>).flow
        return toStateFlow(
            MappedFlow(flow, navigator),
            LoadAndBackStates.empty(navigator::navigateUp)
        )
    }

    val navigator get() = navigatorLazy.value
    override val stateFlow get() = stateFlowLazy.value
}
