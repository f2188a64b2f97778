package net.zalvitro

import kotlin.system.exitProcess
import net.zalvitro.data.room.getDataDirectory

// Wipes the local data directory and the repository's stored collections, then exits.
fun main() {
    getDataDirectory().deleteRecursively()

    val repository = AnimalExportRepository()
    repository.animals().clear()
    repository.exports().clear()

    println("DONE")
    // exitProcess stops the JVM even if other threads are still running.
    exitProcess(0)
}
