package net.zalvitro.ui.navigation

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.AppException

/**
 * Holds pending actions in order. The head is the action being performed and stays until consume
 * removes it, so only one runs at a time. Each action is queued with its own serial number, so an
 * action equal to one already consumed is still a new head.
 */
class NavigationEventQueue() : Navigable {
    private val pendingEvents = MutableStateFlow(listOf<IndexedValue<NavigationAction>>())
    fun navigate(destination: Destination) = navigateWith(destination) { popUpTo(0) }
    fun navigateWith(destination: Destination, block: NavOptionsBuilder.() -> Unit = {}) {
        enqueue(NavigationAction.NavigateToDestination(destination, block))
    }

    fun navigateAndPopCurrent(destination: Destination) {
        enqueue(NavigationAction.ReplaceDestination(destination))
    }

    override fun navigateUp() {
        enqueue(NavigationAction.NavigateUp)
    }

    /** The other back actions of [Navigable] end here too, so every back goes up one screen. */
    override fun goBack() = navigateUp()

    /** Pushes [destination] on top of the current screen. */
    fun navigateTo(destination: Destination) = navigateWith(destination)

    fun navigateAndClearStack(destination: Destination) = navigate(destination)

    fun replace(destination: Destination) = navigateAndPopCurrent(destination)

    /** Starts over from the splash screen, which reloads the user and runs the startup checks. */
    fun refresh() = navigate(Destination.SplashScreen)

    /**
     * Must be given the current head, or this throws. An empty queue throws from first().
     */
    fun consume(event: NavigationAction) {
        pendingEvents.update { queue ->
            val removedEvent = queue.first().value
            if (removedEvent != event) throw AppException("Invalid State")
            queue.takeLast(queue.size - 1)
        }
    }

    /**
     * An action equal to the last queued one is dropped, so two identical requests in a row run
     * once.
     */
    private fun enqueue(event: NavigationAction) {
        pendingEvents.update { queue ->
            if (queue.lastOrNull()?.value == event) queue
            else queue + IndexedValue(count++, event)
        }
    }

    /**
     * Turns each queue snapshot into its head, or null when the queue is empty.
     */
    private class FirstItemFlow<T>(private val flow: Flow<List<T>>) : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            flow.collect(FirstItemCollector(collector))
        }


        private class FirstItemCollector<T>(private val collector: FlowCollector<T?>) : FlowCollector<List<T>> {
            override suspend fun emit(value: List<T>) {
                collector.emit(value.firstOrNull())
            }
        }
    }

    companion object {
        @JvmField
        var count = 0
    }

    /**
     * distinctUntilChanged stops a head that stays in place while more actions are queued from
     * being emitted again. The serial number tells a head queued again after consume from the one
     * before it.
     */
    val distinctHeads = FirstItemFlow(pendingEvents).distinctUntilChanged()

    /** The head's action, emitted once for each queued entry. */
    val distinctEvents = distinctHeads.map { it?.value }
}
