/*
 * Extension helpers that start a coroutine, either directly in a CoroutineScope or through a
 * TaskLauncher; for each receiver the four names do the same thing and return the started Job.
 */
package app.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.zalvitro.ui.controllers.TaskLauncher

/** Starts [block] in this scope. */
fun CoroutineScope.launchOf(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
/**
 * launchTask, launchJob and launchWith are plain launch calls with the default context and start
 * mode, the same as launchOf.
 */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
fun CoroutineScope.launchWith(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** Starts [block] through this launcher, which reports it as loading while it runs. */
fun TaskLauncher.launchOf(block: suspend () -> Unit): Job = launch(block)
fun TaskLauncher.launchTask(block: suspend () -> Unit): Job = launch(block)
fun TaskLauncher.launchJob(block: suspend () -> Unit): Job = launch(block)
fun TaskLauncher.launchWith(block: suspend () -> Unit): Job = launch(block)
