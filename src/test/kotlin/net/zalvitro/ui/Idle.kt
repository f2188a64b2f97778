package net.zalvitro.ui

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * Waits until the module's launcher runs nothing. It skips a launch made while another one runs (as a click on a busy
 * screen does nothing), so a test acts only after the load it saw has let go of it.
 */
suspend fun UiModule.idle() = withTimeout(60_000) { repository.isLoading.first { !it } }
