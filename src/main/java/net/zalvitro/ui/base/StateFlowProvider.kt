/*
 * Exposes a StateFlow, which always holds a current value of T.
 */
package net.zalvitro.ui.base

import kotlinx.coroutines.flow.StateFlow

interface StateFlowProvider<T> {
    val stateFlow: StateFlow<T>
}
