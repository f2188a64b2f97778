/*
 * Builds the subclass's ValueFlow on first use by running its factory in viewModelScope. It then
 * builds a StateFlow once from that flow and its value.
 */
package net.zalvitro.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

abstract class LazyStateViewModel<T> : BaseViewModel(), StateFlowProvider<T> {
    abstract fun createFactory(): (CoroutineScope) -> ValueFlow<T>

    private val valueLazy = lazy(::invokeFactory)
    val valueFlow: ValueFlow<T> get() = valueLazy.value
    private fun invokeFactory(): ValueFlow<T> = createFactory().invoke(viewModelScope)

    private val flowLazy = lazy(::buildStateFlow)
    override val stateFlow: StateFlow<T> get() = flowLazy.value
    /**
     * Reading stateFlow first also creates valueFlow, and each lazy builder runs only once.
     */
    private fun buildStateFlow(): StateFlow<T> = toStateFlow(valueFlow.flow, valueFlow.value)
}
