package net.zalvitro.data.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import net.zalvitro.data.room.sqlite.SqliteMallocConfigurator

const val DATABASE_FILE_NAME = "zalvitro.db"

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
