/*
 * Runs a caller-supplied race loader and returns its result. Cancellation always propagates. Any
 * other exception is rethrown unless the environment is Demo, in which case races decoded from a
 * bundled JSON file are returned instead.
 */
package net.zalvitro.planning

import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.getConfig
import net.zalvitro.models.Race
import net.zalvitro.resources.Res

// In the demo environment a failed load falls back to the bundled demo races.
suspend fun loadRaces(
    env: BuildEnvironment = getConfig(),
    loader: suspend () -> List<Race>,
): List<Race> = try {
    loader()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Rethrows if this coroutine was itself cancelled, so that cancellation is not swallowed by
    // falling back to demo data.
    currentCoroutineContext().ensureActive()
    if (env != BuildEnvironment.Demo) throw e
    loadDemoRaces()
}

suspend fun loadDemoRaces(): List<Race> = Json.decodeFromString<List<Race>>(
    Res.readBytes("files/demo_races.json").decodeToString()
)
