package net.zalvitro.flow

import app.logging.AppLogger
import app.flow.combine.now
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * For RFID devices with keyboard Emulation Mode capability
 */
class KeyboardEmulationModeRfidManager(private val scope: CoroutineScope) : RfidManager {
    /**
     * Holds the characters typed so far. It is cleared when a key arrives keyGapMillis or more
     * after the previous one.
     */
    private val tagBuffer = StringBuilder()
    private var lastKeyTime = 0L
    // Max time between key presses (ms)
    private val keyGapMillis = 150L
    private var pendingDown: Char? = null

    private val mutableTags = MutableSharedFlow<String>()
    private val tagsFlow = mutableTags.asSharedFlow()

    override val tags: SharedFlow<String>
        get() = tagsFlow

    /** Handles a key from the reader; returns true when Enter ends a buffered tag of at least 15 characters. */
    fun onKeyEvent(
        char: Char,
        isEnter: Boolean,
        direction: Direction
    ): Boolean {
        if (isEnter) {
            if (tagBuffer.isNotEmpty()) {
                val result = tagBuffer.toString().trim()
                // RFID tags are at least 15 characters
                if (result.length < 15) return false
                // assume null or other direction are DOWN patterns so do not process and wait for the UP
                if (direction == Direction.UP) {
                    // Launched so key handling never suspends. emit waits for subscribers and
                    // drops the tag when there are none.
                    scope.launch { mutableTags.emit(result) }
                    AppLogger.logger.d { "KeyboardEmulationModeRfidManager: Rfid tag read $result" }
                    tagBuffer.clear()
                }
                // Returns true for both the DOWN and the UP of Enter, so neither half reaches
                // other handlers.
                return true
            }
            return false
        }

        // Debounce: ignore key repeats from holding key
        if (direction == Direction.DOWN) {
            pendingDown = char
            return false
        }

        if (direction != Direction.UP) return false
        // Only an UP matching the latest DOWN counts, so a held key adds one character.
        if (pendingDown == null || pendingDown != char) return false

        pendingDown = null

        val now = kotlin.time.Clock.System.now().toEpochMilliseconds()
        val timeDiff = now  - lastKeyTime
        lastKeyTime = now

        // Example: keys at 1000 and 1100 ms (gap 100) join one tag, and a key at 1300 ms (gap 200)
        // starts a new tag. The very first key always starts fresh because lastKeyTime is 0.
        if (timeDiff < keyGapMillis) {
            tagBuffer.append(char)
        } else {
            tagBuffer.clear()
            tagBuffer.append(char)
        }
        return false
    }

    override fun initialize() {
        // no-op
    }

    override fun release() {
        // no-op
    }

    override fun isDeviceSupported(): Boolean {
        return true
    }
}
