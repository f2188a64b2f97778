package net.zalvitro.integrations.core

/**
 * Where the official registries' services are: set per machine, as the JVM property
 * `zalvitro.<name>.url` or the environment variable `ZALVITRO_<NAME>_URL`. No address is built in.
 */
object IntegrationSettings {
    const val GTR = "gtr"
    const val CATALAN_REGISTRY = "registre"
    const val JCYL = "jcyl"

    fun urlOrNull(name: String): String? =
        System.getProperty("zalvitro.$name.url") ?: System.getenv("ZALVITRO_${name.uppercase()}_URL")

    fun url(name: String): String =
        urlOrNull(name) ?: error("No address set for the $name service (zalvitro.$name.url)")
}
