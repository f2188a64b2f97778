package net.zalvitro.ui.controllers

import app.coroutines.scope.resolveScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExclusiveBusyGuard(private val scope: CoroutineScope): TaskLauncher {
    private val busyState = MutableStateFlow(false)

    override val isLoading: Flow<Boolean>
        get() = busyState

    /** Set while a run's block runs, so that a launch made from inside it is known as its own. */
    private val inRun = ThreadLocal<Boolean>()

    // A launch made from inside a running block (its reload after a save) belongs to that run and is not skipped.
    override fun launch(run: suspend () -> Unit): Job {
        val nested = inRun.get() == true
        return resolveScope(scope).launch(context = Dispatchers.IO + inRun.asContextElement(true)) {
            if (nested) run() else tryRun { run() }
        }
    }

    // Runs the block only when no other run is in progress; the busy flag is cleared afterwards.
    private inline fun tryRun(block: () -> Unit) {
        // Atomic check-and-set: a concurrent launch skips its block instead of queueing, yet still
        // returns a Job.
        if (!busyState.compareAndSet(false, true)) return

        try {
            block()
        } finally {
            // In finally, so a throwing or cancelled run still releases the guard.
            busyState.update { _ -> false }
        }
    }
}
