package net.zalvitro.platform

/**
 * The operating system families the client recognises.
 */
enum class OperatingSystem {
    WINDOWS,
    LINUX,
    MACOS,
    UNKNOWN,
    ;

    /**
     * Evaluated on first access and then cached for the rest of the process.
     */
    companion object {
        /** The operating system the client is running on, resolved once. */
        val current: OperatingSystem by lazy { OsDetector.current() }
    }
}
