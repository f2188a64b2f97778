package net.zalvitro.data.room

import java.io.File
import net.zalvitro.platform.OperatingSystem

/**
 * The program's own data directory: %APPDATA%\ZalviTro on Windows,
 * ~/Library/Application Support/ZalviTro on macOS, $XDG_DATA_HOME/zalvitro (or
 * ~/.local/share/zalvitro) elsewhere. Created when missing.
 */
fun getDataDirectory(): File {
    val home = System.getProperty("user.home")
    val directory = when (OperatingSystem.current) {
        OperatingSystem.WINDOWS -> File(System.getenv("APPDATA") ?: "$home\\AppData\\Roaming", "ZalviTro")
        OperatingSystem.MACOS -> File(home, "Library/Application Support/ZalviTro")
        else -> File(System.getenv("XDG_DATA_HOME")?.takeIf { it.isNotBlank() } ?: "$home/.local/share", "zalvitro")
    }
    directory.mkdirs()
    return directory
}

fun getAppDataDirectory(): File = getDataDirectory()
