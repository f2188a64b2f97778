package net.zalvitro.config

/**
 * Reads BuildEnvironment.config anew on every access.
 */
val config: BuildEnvironment
    get() = BuildEnvironment.config
