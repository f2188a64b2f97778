package net.zalvitro.data.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import net.zalvitro.data.room.sqlite.SqliteMallocConfigurator
import net.zalvitro.platform.OperatingSystem

const val DATABASE_FILE_NAME = "zalvitro.db"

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

/** A builder for the database file in [directory] (the data directory by default). */
fun getDatabaseBuilder(directory: File = getDataDirectory()): RoomDatabase.Builder<AppDatabase> {
    val dbFile = File(directory, DATABASE_FILE_NAME)
    return Room.databaseBuilder<AppDatabase>(
        name = dbFile.absolutePath,
        factory = { AppDatabaseConstructor.initialize() },
    )
}

/** Builds the database over the bundled SQLite driver; the migrations come from AppDatabase_Impl. */
fun getRoomDatabase(builder: RoomDatabase.Builder<AppDatabase> = getDatabaseBuilder()): AppDatabase {
    val driver = BundledSQLiteDriver()
    if (SqliteMallocConfigurator.isMacOs()) {
        SqliteMallocConfigurator.applyMallocSize(driver)
    }
    return builder
        .setDriver(driver)
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()
}
