/*
 * Provides canned tag reads for development. A coroutine started at construction on
 * Dispatchers.Default loops forever, waits the delay, then, only while initialize has set reading
 * and release has not cleared it, passes the constant tag to the listener and emits it on tags.
 * The emit has no replay, so reads are dropped when nothing collects.
 */
package net.zalvitro.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

// Delay between simulated reads (ms)
private const val DEFAULT_FREQUENCY_OF_TAGS = 30_000L
// Tag handed to the listener on each simulated read
private const val YOUR_RFID_TAG_OF_CHOICE = "ES477845781479"

/**
 * Fake RFID Manager that hands a fixed RFID tag to its listener every 30 seconds while the reader is active.
 */
class DevelopmentFakeRfidManager : RfidManager {
    private val scope = CoroutineScope(Dispatchers.Default)
    private var listener: ((String) -> Unit)? = null
    private val tagFlow: SharedFlow<String> = MutableSharedFlow()

    init {
        println("DevelopmentFakeRfidManager: init")
        scope.launch {
            while (true) {
                // The wait comes before the check, so a read lands on the next 30,000 ms tick
                // after initialize, up to 30 seconds later.
                delay(DEFAULT_FREQUENCY_OF_TAGS)
                if (reading) {
                    println("DevelopmentFakeRfidManager: simulated read")
                    listener?.invoke(YOUR_RFID_TAG_OF_CHOICE)
                    (tagFlow as MutableSharedFlow<String>).emit(YOUR_RFID_TAG_OF_CHOICE)
                }
            }
        }
    }
    private var reading = false
    private var initialized = false


    override fun initialize() {
        initialized = true
        reading = true
        println("DevelopmentFakeRfidManager: initialize")
    }

    /**
     * Only clears the flags, so later ticks skip the read; calling initialize again resumes reads
     * on the following tick.
     */
    override fun release() {
        println("DevelopmentFakeRfidManager: release")
        reading = false
        initialized = false
    }

    override fun isDeviceSupported(): Boolean {
        println("DevelopmentFakeRfidManager: isDeviceSupported")
        return true
    }


    /**
     * Exposes the same flow the loop emits into.
     */
    override val tags: SharedFlow<String>
        get() = tagFlow

}
