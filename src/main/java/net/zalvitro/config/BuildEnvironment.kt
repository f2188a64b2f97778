package net.zalvitro.config

import java.net.URI

/**
 * One build environment: where the app's server is and the contact data the app shows.
 * The server address is a setting: the system property `zalvitro.server` or the environment
 * variable `ZALVITRO_SERVER` (e.g. `http://127.0.0.1:8090`), read anew on every access; it
 * defaults to this machine. The environment itself is chosen with `zalvitro.env`
 * (development, demo, drive; anything else is the desktop build).
 */
class BuildEnvironment(
    val name: String,
    val displayName: String,
    val phone: String = "",
    val whatsAppNumber: String = "",
    val email: String = "",
    val passwordRequestEmail: String = "",
) {
    private val serverUri: URI
        get() = URI(
            System.getProperty("zalvitro.server") ?: System.getenv("ZALVITRO_SERVER") ?: DEFAULT_SERVER
        )

    val host: String get() = serverUri.host

    val port: Int
        get() = serverUri.port.takeIf { it != -1 } ?: if (serverUri.scheme == "https") 443 else 80

    /** The HTTP API root; ends in "/api" with no trailing slash. */
    val baseUrl: String get() = "${serverUri.scheme}://$host:$port/api"

    fun baseUrl(): String = baseUrl

    fun appName(): String = displayName

    /** Name of the import template spreadsheet for a species and language. */
    fun fileNameFor(species: Enum<*>, language: String): String =
        "import_template_${species.name.lowercase()}_$language.xlsx"

    /** Where the import template is downloaded from. */
    fun templateName(species: Enum<*>, language: String): String =
        baseUrl.removeSuffix("/api") + "/templates/" + fileNameFor(species, language)

    override fun toString(): String = name

    object BuildConstants {
        val Debug: BuildEnvironment get() = Development
        val buildType: BuildEnvironment get() = Development
        val flavor: BuildEnvironment get() = desktopConfig
    }

    companion object {
        const val DEFAULT_SERVER: String = "http://127.0.0.1:8090"

        val desktopConfig: BuildEnvironment = BuildEnvironment("desktop", "ZalviTro")
        val Development: BuildEnvironment = BuildEnvironment("development", "ZalviTro Dev")
        val Demo: BuildEnvironment = BuildEnvironment("demo", "ZalviTro Demo")
        val DRIVE: BuildEnvironment = BuildEnvironment("drive", "ZalviTro")

        val config: BuildEnvironment
            get() = when (System.getProperty("zalvitro.env") ?: System.getenv("ZALVITRO_ENV")) {
                "development" -> Development
                "demo" -> Demo
                "drive" -> DRIVE
                else -> desktopConfig
            }

        fun current(): BuildEnvironment = config
    }
}
