/*
 * Both functions re-read BuildEnvironment.config, so each call sees the current settings.
 */
package net.zalvitro.config

fun getConfig(): BuildEnvironment = BuildEnvironment.config

fun appConfig(): BuildEnvironment = BuildEnvironment.config
