/*
 * Builds StateViewModel instances four ways, each exposing a StateFlow from toStateFlow over an
 * adapted source flow.
 */
package net.zalvitro.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable

fun <D, T> createViewModelState(factory: (CoroutineScope) -> D): StateViewModel<LoadAndBackState<T>>
    where D : ScopedViewModel, D : Navigable, D : FlowProvider<T> = object : StateViewModel<LoadAndBackState<T>>() {
    // The factory receives viewModelScope, a scope cancelled when this view model is cleared.
    val navigable = factory(viewModelScope)
    override val stateFlow: StateFlow<LoadAndBackState<T>> =
        navigable.toStateFlow(
            ScopedFlow(navigable.flow, navigable),
            navigable.navigationState
        )
}

/**
 * In this receiver-based variant, the receiver itself supplies the flow and wraps values, so no
 * factory or scope is involved.
 */
fun <D, T> D.createScopedState(): StateViewModel<LoadAndBackState<T>>
    where D : Navigable, D : FlowProvider<T> = object : StateViewModel<LoadAndBackState<T>>() {
    override val stateFlow: StateFlow<LoadAndBackState<T>> =
        toStateFlow(
            NavigatingFlow(this@createScopedState.flow, this@createScopedState),
            this@createScopedState.navigationState
        )
}

/**
 * Creation is deferred entirely to ViewModelStateHolder, which invokes the factory only on first
 * access.
 */
fun <D, T> createLazyViewModelState(factory: (ViewModel) -> D): StateViewModel<LoadAndBackState<T>>
    where D : Navigable, D : FlowProvider<UiRequest<out T>> =
    ViewModelStateHolder(factory)

/**
 * Every source value reaches the state as a UiRequest via WrappingFlow.
 */
fun <T> FlowProvider<T>.createFlowState(): StateViewModel<UiRequest<T>> = object : StateViewModel<UiRequest<T>>() {
    override val stateFlow: StateFlow<UiRequest<T>> =
        toStateFlow(
            WrappingFlow(this@createFlowState.flow),
            UiRequest.Empty
        )

}
