/*
 * Replaces one entry of the bundled SQLite library's memory routines with the C library's
 * malloc_size through the Java foreign function API. applyMallocSize binds sqlite3_shutdown,
 * sqlite3_config and sqlite3_initialize as downcalls. It then shuts SQLite down, reads its
 * routines, patches one pointer, installs them and initializes again, checking each result for
 * SQLITE_OK. A private flag stops repeat runs after one success.
 */
package net.zalvitro.data.room.sqlite

import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.lang.foreign.Arena
import java.lang.foreign.FunctionDescriptor
import java.lang.foreign.Linker
import java.lang.foreign.SymbolLookup
import java.lang.foreign.ValueLayout
import java.lang.invoke.MethodHandle

object SqliteMallocConfigurator {
    /**
     * Matches any os.name containing "mac", regardless of case.
     */
    fun isMacOs(): Boolean = System.getProperty("os.name").lowercase().contains("mac")

    /**
     * Synchronized so two threads cannot both pass the applied check and patch SQLite twice; later
     * calls return early without any native work.
     */
    @Synchronized
    fun applyMallocSize(driver: BundledSQLiteDriver): String {
        if (applied) return "already applied"
        // Opened and closed before the lookups, since loaderLookup only searches libraries already
        // loaded by this class loader.
        driver.open(":memory:").close()

        val linker = Linker.nativeLinker()
        val lookup = SymbolLookup.loaderLookup()

        fun downcall(
            name: String,
            descriptor: FunctionDescriptor,
            vararg options: Linker.Option,
        ): MethodHandle {
            val symbol = lookup.find(name).orElseThrow { IllegalStateException("$name not found") }
            return linker.downcallHandle(symbol, descriptor, *options)
        }

        val shutdown =
            downcall(
                name = "sqlite3_shutdown",
                descriptor = FunctionDescriptor.of(ValueLayout.JAVA_INT),
            )
        val initialize =
            downcall(
                name = "sqlite3_initialize",
                descriptor = FunctionDescriptor.of(ValueLayout.JAVA_INT),
            )
        // sqlite3_config is variadic, so firstVariadicArg(1) passes the pointer after the int
        // option code as a variadic argument.
        val configure =
            downcall(
                name = "sqlite3_config",
                descriptor = FunctionDescriptor.of(
                    ValueLayout.JAVA_INT,
                    ValueLayout.JAVA_INT,
                    ValueLayout.ADDRESS,
                ),
                Linker.Option.firstVariadicArg(1),
            )
        val mallocSize = linker.defaultLookup().find("malloc_size").orElseThrow {
            IllegalStateException("malloc_size not found")
        }

        // SQLite accepts sqlite3_config only while it is not initialized, which is why shutdown
        // comes first and initialize comes last.
        val resetResult = shutdown.invokeWithArguments() as Int
        check(resetResult == SQLITE_OK) { "sqlite3_shutdown failed" }

        // Global arena memory is never freed; GETMALLOC fills it with the routines in use, so only
        // one pointer needs changing.
        val memoryMethods = Arena.global().allocate(MEMORY_METHODS_SIZE)
        val getMallocResult = configure.invokeWithArguments(
            SQLITE_CONFIG_GETMALLOC,
            memoryMethods,
        ) as Int
        check(getMallocResult == SQLITE_OK) { "SQLITE_CONFIG_GETMALLOC failed" }

        // Replace the allocation size callback with malloc_size.
        memoryMethods.set(ValueLayout.ADDRESS, MALLOC_FUNCTION_OFFSET, mallocSize)

        val configMallocResult = configure.invokeWithArguments(
            SQLITE_CONFIG_MALLOC,
            memoryMethods,
        ) as Int
        check(configMallocResult == SQLITE_OK) { "SQLITE_CONFIG_MALLOC failed" }

        val reinitResult = initialize.invokeWithArguments() as Int
        check(reinitResult == SQLITE_OK) { "sqlite3_initialize failed" }

        // Set only after every check passes, so a call that throws leaves it false.
        applied = true
        return "SQLite measures its allocations with malloc_size"
    }

    @JvmField
    var applyCount = 0

    private var applied = false

    private const val SQLITE_OK = 0

    private const val SQLITE_CONFIG_MALLOC = 4

    private const val SQLITE_CONFIG_GETMALLOC = 5

    private const val MEMORY_METHODS_SIZE = 64L

    private const val MALLOC_FUNCTION_OFFSET = 24L
}
