/*
 * Gives a TaskLauncher its own type by wrapping it in an inline value class. isLoading and launch
 * forward unchanged to the wrapped launcher. The companion builds a wrapper with box, and launchOf
 * launches through any launcher it is given.
 */
package app.component

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.controllers.TaskLauncher

@JvmInline
value class AppJobProgressComponent(private val component: TaskLauncher) : TaskLauncher {
    override val isLoading: Flow<Boolean>
        get() = component.isLoading

    override fun launch(block: suspend () -> Unit): Job {
        return component.launch(block)
    }

    companion object {
        /** Wraps [component]. */
        fun box(component: TaskLauncher): AppJobProgressComponent = AppJobProgressComponent(component)

        /** Starts [block] through [launcher], which reports it as loading while it runs. */
        fun launchOf(launcher: TaskLauncher, block: suspend () -> Unit): Job = launcher.launch(block)
    }
}
