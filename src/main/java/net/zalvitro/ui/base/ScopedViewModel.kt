package net.zalvitro.ui.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest

/** Something that runs its work in [scope] and turns its flows into states there. */
interface ScopedViewModel {
    val scope: CoroutineScope

    /** This flow as a state in [scope], starting at [initial]; it runs while someone collects it (and 5 s after). */
    fun <T> Flow<T>.toStateFlow(initial: T): StateFlow<T> = stateIn(scope, SharingStarted.WhileSubscribed(5_000), initial)

    /** This flow of states as a state in [scope], starting at [initial]. */
    fun <T> Flow<LoadAndBackState<T>>.provide(initial: LoadAndBackState<T>): StateFlow<LoadAndBackState<T>> = toStateFlow(initial)

    fun <T> Flow<LoadAndBackState<T>>.provideStateFlow(initial: LoadAndBackState<T>): StateFlow<LoadAndBackState<T>> =
        toStateFlow(initial)

    /** [flow] as a state in [scope], loading until it emits. */
    fun <T> toResultStateFlow(flow: Flow<UiRequest<T>>): StateFlow<UiRequest<T>> = flow.toStateFlow(UiRequest.Loading)
}

/** [flow] as a state in the view model's scope, starting at [initial]. */
fun <T> ScopedViewModel.toStateFlow(flow: Flow<T>, initial: T): StateFlow<T> = flow.toStateFlow(initial)
