/*
 * Relays the manager's tags flow to onMessage while enabled, using one collector coroutine in the
 * given scope.
 */
package net.zalvitro.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FlowForwarder(
  val job: RfidManager,
  val scope: CoroutineScope,
  val onMessage: (String) -> Unit,
) : RfidComponent {
  private var job2: Job? = null
  override fun enable() {
    // True when no job exists or the last one completed, so repeated enable calls never stack
    // collectors.
    if (job2?.isCompleted != false) {
      job2 = scope.launch { job.tags.collect(onMessage) }
    }
  }

  override fun disable() {
    job2?.cancel()
    job2 = null
  }
}
