package net.zalvitro.ui.startup

import net.zalvitro.ui.splash.JobStatusHolder

/**
 * Runs the startup work of [SessionInitializer]. The given stage and holder are not used.
 */
class StartupWorker(
    private val initializer: SessionInitializer,
) {
    suspend fun runInitializer(stage: Int, holder: JobStatusHolder) {
        // Suspends until the initializer returns, including its early exits.
        initializer.syncAndLoadSelection()
    }
}
