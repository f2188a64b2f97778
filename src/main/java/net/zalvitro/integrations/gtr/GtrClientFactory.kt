/*
 * Talks to the GTR web services over HTTP. createGtrHttpClient builds a Ktor client whose default
 * base is this machine's configured GTR address, or else the given fallback. GtrClientFactory
 * sends each operation through that client. Every operation turns its input into name/value pairs,
 * posts them as a form to a relative path named after the service, and decodes the JSON reply into
 * that operation's result type.
 */
package net.zalvitro.integrations.gtr

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.forms.submitForm
import io.ktor.http.parameters
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import net.zalvitro.integrations.core.IntegrationSettings
import net.zalvitro.integrations.gtr.models.GtrWsResult
import net.zalvitro.integrations.gtr.ws.WSAltaGuia
import net.zalvitro.integrations.gtr.ws.WSConsultaAnimals
import net.zalvitro.integrations.gtr.ws.WSEnregistramentMort
import net.zalvitro.integrations.gtr.ws.WSEnregistramentNaixement
import net.zalvitro.integrations.gtr.ws.WSModificacioAnimal
import net.zalvitro.integrations.gtr.ws.WSModificacioDataIdentificacioAnimal

/**
 * The HTTP client of the GTR web services. Requests go to the GTR address set on this machine
 * (setting "gtr", see [IntegrationSettings]); without one, to [baseUrl].
 */
fun createGtrHttpClient(
    baseUrl: String,
    engineFactory: HttpClientEngineFactory<*>,
    configureClient: HttpClientConfig<*>.() -> Unit = {},
): HttpClient = HttpClient(engineFactory) {
    // Non-2xx statuses throw a Ktor response exception instead of reaching body decoding.
    expectSuccess = true
    install(ContentNegotiation) {
        // Unknown keys in replies are skipped, so extra fields don't fail decoding.
        json(Json { ignoreUnknownKeys = true })
    }
    defaultRequest {
        // Trailing slashes are trimmed and exactly one is added, so relative service names resolve
        // under the base path. For example, a base ending in "ws//" becomes "ws/", and service X
        // then goes to "ws/X".
        url((IntegrationSettings.urlOrNull(IntegrationSettings.GTR) ?: baseUrl).trimEnd('/') + "/")
    }
    // Runs after the settings above, so the caller's configuration is applied on top of them.
    configureClient()
}

/**
 * [GtrService] over HTTP: each operation is a form POST to the service's name, answered in JSON.
 */
class GtrClientFactory(private val client: HttpClient) : GtrService {

    /**
     * Shared by every operation. The reified T lets body() decode each reply into that operation's
     * own result type.
     */
    private suspend inline fun <reified T> call(service: String, params: List<Pair<String, String?>>): T =
        client.submitForm(
            url = service,
            formParameters = parameters {
                // Pairs with a null value are left out of the form entirely, not sent as empty
                // fields.
                params.forEach { (name, value) -> if (value != null) append(name, value) }
            },
        ).body()

    override suspend fun registerBirth(input: WSEnregistramentNaixement.Input): GtrWsResult =
        call(WSEnregistramentNaixement.NAME, input.toParameters())

    override suspend fun send(input: WSEnregistramentMort.Input): GtrWsResult =
        call(WSEnregistramentMort.NAME, input.toParameters())

    override suspend fun send(input: WSAltaGuia.Input): WSAltaGuia.Output =
        call(WSAltaGuia.NAME, input.toParameters())

    override suspend fun modificacioAnimal(input: WSModificacioAnimal.Input): GtrWsResult =
        call(WSModificacioAnimal.NAME, input.toParameters())

    override suspend fun modificacioDataIdentificacioAnimal(input: WSModificacioDataIdentificacioAnimal.Input): GtrWsResult =
        call(WSModificacioDataIdentificacioAnimal.NAME, input.toParameters())

    override suspend fun consultAnimals(input: WSConsultaAnimals.Input): WSConsultaAnimals.Output =
        call(WSConsultaAnimals.NAME, input.toParameters())
}
