package net.zalvitro.config

/**
 * Reads BuildEnvironment.config anew on every access.
 */
val config: BuildEnvironment
    get() = BuildEnvironment.config

/** The build environment in force; every member reads it anew. */
object ConfigAccess {
    @get:JvmName("config")
    val config: BuildEnvironment get() = BuildEnvironment.config
    fun getConfig(): BuildEnvironment = BuildEnvironment.config
    fun getInstance(): BuildEnvironment = BuildEnvironment.config
    fun current(): BuildEnvironment = BuildEnvironment.config
}
