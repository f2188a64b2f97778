package net.zalvitro.integrations.registreexplotacionscat

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.zalvitro.integrations.core.IntegrationSettings

/**
 * The public register of Catalan livestock farms: looks a farm up by its six-character code, its
 * official "ES" code (which [net.zalvitro.CodeValidator] calls IBAN) or free text. Its address is the setting "registre"
 * (see [IntegrationSettings]). A lookup that can't be made answers null.
 */
class CatalanRegistry(
    private val baseUrl: () -> String? = { IntegrationSettings.urlOrNull(IntegrationSettings.CATALAN_REGISTRY) },
    private val client: HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    },
) {
    @Serializable
    data class Farm(
        val code: String,
        val name: String?,
        val municipality: String?,
        val shortCode: String?,
    )

    suspend fun search(query: String): List<Farm>? = lookup("q", query)

    suspend fun findByCode(code: String): List<Farm>? = lookup("code", code)

    suspend fun findByIban(iban: String): List<Farm>? = lookup("iban", iban)

    private suspend fun lookup(key: String, value: String): List<Farm>? {
        val base = baseUrl() ?: return null
        return runCatching {
            val response = client.get(base.trimEnd('/') + "/explotacions") { parameter(key, value) }
            if (response.status.isSuccess()) response.body<List<Farm>>() else null
        }.getOrNull()
    }
}
