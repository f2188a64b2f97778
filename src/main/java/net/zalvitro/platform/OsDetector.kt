package net.zalvitro.platform

/** Maps the JVM `os.name` property onto [OperatingSystem]. */
object OsDetector {
    /** Resolves the running operating system. */
    fun current(): OperatingSystem {
        // Lowercased so the substring checks ignore case; a name matching no branch falls back to
        // UNKNOWN.
        val name = System.getProperty("os.name").lowercase()
        return when {
            "win" in name -> OperatingSystem.WINDOWS
            "mac" in name || "darwin" in name -> OperatingSystem.MACOS
            "nux" in name -> OperatingSystem.LINUX
            else -> OperatingSystem.UNKNOWN
        }
    }
}
