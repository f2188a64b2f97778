// Stand-in for the app's own server (not the real one): its HTTP API and its three kRPC services,
// on 127.0.0.1, for runs and tests on this machine.
package standin.server

import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.rpc.krpc.ktor.server.Krpc
import kotlinx.rpc.krpc.ktor.server.rpc
import kotlinx.rpc.krpc.serialization.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import net.zalvitro.rpc.ServerEndpointsFactory
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.ZalviTroRpcService
import net.zalvitro.rpc.v2.sir.SirRpcService

/**
 * Starts the stand-in on 127.0.0.1. Port: system property `standin.port` (default 8090; 0 picks a
 * free one). State file: system property `standin.data` (blank = memory only).
 */
fun main() {
    val port = System.getProperty("standin.port")?.toIntOrNull() ?: 8090
    val file = System.getProperty("standin.data")?.takeIf { it.isNotBlank() }?.let(::File)
    val server = startStandIn(Store(file), port, wait = false)
    println("Stand-in server on http://127.0.0.1:${runBlocking { server.port() }}")
    Thread.currentThread().join()
}

fun startStandIn(
    store: Store,
    port: Int,
    wait: Boolean = false,
): EmbeddedServer<NettyApplicationEngine, NettyApplicationEngine.Configuration> =
    embeddedServer(Netty, port = port, host = "127.0.0.1") { standInModule(store) }.start(wait = wait)

suspend fun EmbeddedServer<*, *>.port(): Int = engine.resolvedConnectors().first().port

fun Application.standInModule(store: Store) {
    install(ContentNegotiation) { json() }
    install(Krpc)
    val endpoints = ServerEndpointsFactory.fromBuildConfig()
    routing {
        // The app joins relative paths to its base URL, which may or may not keep the "/api" part.
        route("/") { httpApi(store) }
        route("/api") { httpApi(store) }
        // The subscription renewal page: the stand-in takes no payments, so validUntil stays as it is.
        get("/charges/mobile_new") { call.respondText("The stand-in server takes no payments.") }
        rpc(endpoints.zalviTro) {
            rpcConfig { serialization { json(rpcJson) } }
            registerService(ZalviTroRpcService::class) { ZalviTroStandIn(store) }
        }
        rpc(endpoints.sir) {
            rpcConfig { serialization { json(rpcJson) } }
            registerService(SirRpcService::class) { SirStandIn(store) }
        }
        rpc(endpoints.associationPortal) {
            rpcConfig { serialization { json(rpcJson) } }
            registerService(AssociationPortalRpcService::class) { AssociationPortalStandIn(store) }
        }
    }
}

private val rpcJson = Json { ignoreUnknownKeys = true; isLenient = true; decodeEnumsCaseInsensitive = true }

private suspend fun ApplicationCall.bodyObject(): JsonObject = Json.parseToJsonElement(receiveText()).jsonObject

private suspend fun ApplicationCall.error(status: HttpStatusCode, error: String) =
    respond(status, JsonObject(mapOf("error" to JsonPrimitive(error))))

private fun Route.httpApi(store: Store) {
    get("valid_app_versions.json") {
        call.respond(
            store.catalog("valid_app_versions") ?: JsonObject(
                mapOf("all" to 0, "android" to 0, "ios" to 0, "desktop" to 0).mapValues { JsonPrimitive(it.value) }
                    + ("messages" to JsonArray(emptyList()))
            )
        )
    }
    post("users/sign_up") {
        val fields = call.bodyObject()["user"]?.jsonObject ?: return@post call.error(HttpStatusCode.BadRequest, "invalid_params")
        val record = store.signUp(fields) ?: return@post call.error(HttpStatusCode.UnprocessableEntity, "duplicate_email")
        call.respond(record.user)
    }
    post("users/sign_in") {
        val fields = call.bodyObject()["user"]?.jsonObject
        val record = store.signIn(fields?.string("email"), fields?.string("password"))
            ?: return@post call.error(HttpStatusCode.UnprocessableEntity, "invalid_login")
        call.respond(record.user)
    }
    get("users/data") {
        if (store.byToken(call.parameters["auth_token"]) == null) return@get call.error(HttpStatusCode.Unauthorized, "unauthorized")
        call.respond(JsonPrimitive(true))
    }
    get("users/ask_delete_user") {
        val record = store.byToken(call.parameters["auth_token"]) ?: return@get call.error(HttpStatusCode.Unauthorized, "unauthorized")
        store.write { record.deletionRequested = true }
        call.respond(JsonPrimitive(true))
    }
    get("user/request_password") {
        // No mail is sent: the stand-in only tells which of the three answers applies.
        val record = call.parameters["email"]?.let(store::byEmail)
        val answer = when {
            record == null -> "unexiting_email"
            record.passwordRequested -> "email_allready_sent"
            else -> "email_send".also { store.write { record.passwordRequested = true } }
        }
        call.respondText(answer)
    }
    put("synch/upload") {
        val record = store.byToken(call.parameters["auth_token"]) ?: return@put call.error(HttpStatusCode.Unauthorized, "unauthorized")
        val body = call.bodyObject()
        store.upload(record, body)
        call.respond(body)
    }
    get("synch/download") {
        val record = store.byToken(call.parameters["auth_token"]) ?: return@get call.error(HttpStatusCode.Unauthorized, "unauthorized")
        call.respond(store.download(record))
    }
    for (key in listOf("pgis", "farmer_associations")) {
        get(key) {
            if (store.byToken(call.parameters["auth_token"]) == null) return@get call.error(HttpStatusCode.Unauthorized, "unauthorized")
            call.respond(store.catalog(key) ?: JsonArray(emptyList()))
        }
    }
    get("races") { call.respond(store.catalog("races") ?: JsonArray(emptyList())) }
    post("synch/consolidated_animal_ids_by_code") {
        if (store.byToken(call.parameters["auth_token"]) == null) return@post call.error(HttpStatusCode.Unauthorized, "unauthorized")
        val asked = (call.bodyObject()["animals"] as? JsonArray).orEmpty().map { it.jsonObject }
        call.respond(JsonArray(store.consolidatedIds(asked.map { it.string("code").orEmpty() to it.string("species").orEmpty() })
            .map { (code, species, id) ->
                JsonObject(mapOf("species" to JsonPrimitive(species), "code" to JsonPrimitive(code), "consolidated_animal_id" to JsonPrimitive(id)))
            }))
    }
    get("templates/{name}") { call.respondBytes(SheetImport.template()) }
    get("files/{name}") {
        val bytes = store.read { files[call.parameters["name"]] } ?: return@get call.error(HttpStatusCode.NotFound, "not_found")
        call.respondBytes(bytes)
    }
}
