package app.flow.combine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Runs the block for every null value, then drops the nulls from the flow.
fun <T> Flow<T?>.onEachNonNull(
    block: suspend () -> Unit,
): Flow<T> = this.onEach { if (it == null) block() }.filterNotNull()

// Emits true values only after the delay; a newer value cancels a pending one.
fun Flow<Boolean>.delayTrueValues(
    delay: Duration = 10.toDuration(DurationUnit.SECONDS),
): Flow<Boolean> {
    // transformLatest cancels a pending delay on each new value, so a true lasting under the delay
    // is never emitted.
    return this.transformLatest { value ->
        if (value) delay(delay)
        // False passes at once.
        emit(value)
    }
}
