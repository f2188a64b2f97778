package net.zalvitro.ui.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Something that runs its work in [scope] and turns its flows into states there. */
interface ScopedViewModel {
    val scope: CoroutineScope

    /** This flow as a state in [scope], starting at [initial]; it runs while someone collects it (and 5 s after). */
    fun <T> Flow<T>.toStateFlow(initial: T): StateFlow<T> = stateIn(scope, SharingStarted.WhileSubscribed(5_000), initial)
}

/** [flow] as a state in the view model's scope, starting at [initial]. */
fun <T> ScopedViewModel.toStateFlow(flow: Flow<T>, initial: T): StateFlow<T> = flow.toStateFlow(initial)
