// Stand-in for the app's own server (not the real one): the state it keeps.
package standin.server

import java.io.File
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService

/**
 * Users, their tokens and each user's synced models (JSON objects as the app sends them, by
 * entity key and id), plus the catalogs the server hands out (races, PGIs, farmer associations,
 * tutorial videos, valid app versions). Kept in memory and, when a file is given, written back to
 * it after every change.
 */
class Store(private val file: File? = null) {

    @Serializable
    data class UserRecord(
        var user: JsonObject,
        val password: String,
        var deletionRequested: Boolean = false,
        var passwordRequested: Boolean = false,
        /** entity key (e.g. "vacas", "tasks/tasks") -> id -> model */
        val models: MutableMap<String, MutableMap<String, JsonObject>> = mutableMapOf(),
    )

    @Serializable
    data class State(
        val users: MutableMap<String, UserRecord> = mutableMapOf(),
        /** Catalog lists by key: "races", "pgis", "farmer_associations", "valid_app_versions", "tutorials". */
        val catalogs: MutableMap<String, JsonElement> = mutableMapOf(),
        /** Generated documents served under files/ (GTR forms). */
        val files: MutableMap<String, ByteArray> = mutableMapOf(),
        /** Official registry farms and the logins that reach them. */
        val sirFarms: MutableList<SirFarm> = mutableListOf(),
        val members: MutableList<Member> = mutableListOf(),
        val associationAnimals: MutableList<AssociationAnimal> = mutableListOf(),
    )

    private val json = Json { ignoreUnknownKeys = true; prettyPrint = false }

    // The users come back unpaid: only a test's own call (setValidUntil) sets a subscription end.
    private val state: State = file?.takeIf { it.isFile && it.length() > 0 }
        ?.let { json.decodeFromString(State.serializer(), it.readText()) }
        ?.also { loaded -> loaded.users.values.forEach { it.user = JsonObject(it.user - "valid_until") } } ?: State()

    @Synchronized
    fun <T> read(block: State.() -> T): T = state.block()

    @Synchronized
    fun <T> write(block: State.() -> T): T = state.block().also { save() }

    private fun save() {
        file?.writeText(json.encodeToString(State.serializer(), state))
    }

    fun byEmail(email: String): UserRecord? = read { users.values.firstOrNull { it.email == email } }

    fun byToken(token: String?): UserRecord? =
        token?.let { t -> read { users.values.firstOrNull { it.token == t } } }

    /** Creates the account; null when the e-mail is taken. The subscription starts unpaid. */
    fun signUp(fields: JsonObject): UserRecord? = write {
        val email = fields.string("email") ?: return@write null
        if (users.values.any { it.email == email }) return@write null
        val id = Uuid.random().toString()
        val user = JsonObject(
            fields.filterKeys { it != "password" && it != "valid_until" } + mapOf(
                "id" to JsonPrimitive(id),
                "auth_token" to JsonPrimitive(Uuid.random().toString()),
            )
        )
        UserRecord(user, fields.string("password").orEmpty()).also { users[id] = it }
    }

    fun signIn(email: String?, password: String?): UserRecord? =
        read { users.values.firstOrNull { it.email == email && it.password == password } }

    /** The subscription end a test sets for itself; the stand-in never sets one on its own. */
    fun setValidUntil(email: String, validUntil: Instant?) = write {
        val record = users.values.first { it.email == email }
        record.user = JsonObject(record.user + ("valid_until" to (validUntil?.let { JsonPrimitive(it.toString()) } ?: JsonNull)))
    }

    /** Applies an upload: created and updated models are stored, destroyed ids removed. */
    fun upload(record: UserRecord, body: JsonObject) = write {
        for (part in listOf("create", "update")) {
            val data = body[part] as? JsonObject ?: continue
            for ((key, value) in data) {
                if (key == "user") {
                    (value as? JsonObject)?.let { sent ->
                        // Only the user's own fields change; id, token and subscription stay the server's.
                        record.user = JsonObject(
                            record.user + sent.filterKeys { it !in setOf("id", "auth_token", "valid_until", "password") }
                        )
                    }
                    continue
                }
                val list = value as? JsonArray ?: continue
                val byId = record.models.getOrPut(key) { mutableMapOf() }
                list.forEach { item -> item.jsonObject.string("id")?.let { byId[it] = item.jsonObject } }
            }
        }
        val destroy = body["destroy"] as? JsonObject
        destroy?.forEach { (key, value) ->
            (value as? JsonArray)?.forEach { idObject ->
                idObject.jsonObject.string("id")?.let { record.models[key]?.remove(it) }
            }
        }
    }

    /** Everything the user has synced, one list per entity key, and the user. */
    fun download(record: UserRecord): JsonObject = read {
        // The shared read-only catalogs (races, PGIs, associations) come down with every user's models.
        JsonObject(listOf("races", "pgis", "farmer_associations").mapNotNull { k -> catalogs[k]?.let { k to it } }.toMap()
            + record.models.mapValues { (_, byId) -> JsonArray(byId.values.toList()) } + ("user" to record.user)
            // The user's own memberships and the consolidated animals of the user's farm reach the app only here.
            + ("farmer_association_members" to JsonArray(members.filter { it.member.userId == record.id }.map { it.toModel() }))
            + ("consolidated_animals" to JsonArray(
                associationAnimals.filter { it.userId == record.id && !it.registry }.mapNotNull { it.toModel() }
            )))
    }

    fun catalog(key: String): JsonElement? = read { catalogs[key] }

    /** (code, species, consolidated id) for every asked code the association registry holds. */
    fun consolidatedIds(asked: List<Pair<String, String>>): List<Triple<String, String, String>> = read {
        asked.mapNotNull { (code, species) ->
            associationAnimals.firstOrNull { it.animal.code == code && speciesName(it) == species }
                ?.let { Triple(code, species, it.animal.id) }
        }
    }

    /** The user's synced models of one entity key. */
    fun models(record: UserRecord, key: String): List<JsonObject> = read { record.models[key]?.values?.toList().orEmpty() }

    fun requireUser(token: String): UserRecord = byToken(token) ?: throw IllegalArgumentException("unauthorized")
}

val Store.UserRecord.id: String get() = user.string("id")!!
val Store.UserRecord.email: String? get() = user.string("email")
val Store.UserRecord.token: String? get() = user.string("auth_token")

fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

@Serializable
data class SirFarm(
    val username: String,
    val password: String,
    val farm: FarmInfo,
    val availableCodes: List<SirAvailableCode> = emptyList(),
    val animals: List<SirAnimalWithRace> = emptyList(),
)

@Serializable
data class Member(val associationId: String, var member: AssociationPortalRpcService.MemberRpc)

@Serializable
data class AssociationAnimal(
    val associationId: String,
    val userId: String?,
    var animal: AssociationPortalRpcService.AnimalRpc,
    val motherId: String? = null,
    val fatherId: String? = null,
    /** Animals of the breed registry (France) rather than of the association's members. */
    val registry: Boolean = false,
)

private fun speciesName(entry: AssociationAnimal): String? =
    entry.animal.species?.let { Json.encodeToJsonElement(Species.serializer(), it).jsonPrimitive.content }

/** The app's FarmerAssociationMember as the download sends it. */
private fun Member.toModel() = JsonObject(
    mapOf(
        "id" to JsonPrimitive(member.id),
        "user_id" to JsonPrimitive(member.userId),
        "farmer_association_id" to JsonPrimitive(associationId),
        "user_check" to JsonPrimitive(member.isActive),
        "admin" to JsonPrimitive(member.isAdmin),
    )
)

/**
 * The app's ConsolidatedAnimal as the download sends it, with the fields the stand-in knows (the rest stay null).
 * The app needs a gender and a species: an animal without them is left out. A member's animal is one the association
 * itself validates (ARRA), taken from the member's farm; the breed registry's are not sent.
 */
private fun AssociationAnimal.toModel(): JsonObject? {
    val gender = animal.gender ?: return null
    val species = animal.species ?: return null
    return JsonObject(
        mapOf(
            "id" to JsonPrimitive(animal.id),
            "code" to JsonPrimitive(animal.code),
            "name" to JsonPrimitive(animal.name),
            "birth_date" to JsonPrimitive(animal.birthDate?.toString()),
            "farmer_association_id" to JsonPrimitive(associationId),
            "consolidated_animal_validator" to Json.encodeToJsonElement(AnimalValidator.serializer(), AnimalValidator.ARRA),
            "farm_id" to JsonPrimitive(animal.consolidatedFarm?.id),
            "mother_id" to JsonPrimitive(motherId),
            "father_id" to JsonPrimitive(fatherId),
            "gender" to Json.encodeToJsonElement(Gender.serializer(), gender),
            "species" to Json.encodeToJsonElement(Species.serializer(), species),
            "consolidation_origin" to Json.encodeToJsonElement(ConsolidationOrigin.serializer(), ConsolidationOrigin.FARM),
            "validation" to Json.encodeToJsonElement(ValidationStatus.serializer(), animal.validationStatus),
        )
    )
}
