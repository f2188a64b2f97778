package net.zalvitro.jcyl

/**
 * A source of a string value that is obtained asynchronously.
 */
interface SuspendableStringSource {
    /**
     * Suspends until the value is obtained. The result may be null.
     */
    suspend fun awaitValue(): String?
}
