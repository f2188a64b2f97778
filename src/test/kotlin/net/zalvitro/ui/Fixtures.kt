package net.zalvitro.ui

import java.io.File
import java.nio.file.Files
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import net.zalvitro.AnimalExportRepository
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.models.user.User
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.sync.SessionController
import org.junit.jupiter.api.extension.AfterEachCallback
import org.junit.jupiter.api.extension.ExtensionContext
import standin.server.SirFarm
import standin.server.Store
import standin.server.email
import standin.server.id
import standin.server.port
import standin.server.startStandIn
import standin.server.token

// The set-up the tests share. A test class holds its own instance (`@JvmField @RegisterExtension val x = TempHome()`),
// made anew for each test, so every test has its own home, port and settings; JUnit calls afterEach when it ends.

/** A fresh home (user.home) for the app module's data directory and settings; put back and deleted after the test. */
open class TempHome : AfterEachCallback {
    val home: File = Files.createTempDirectory("home").toFile()
    private val userHome = System.getProperty("user.home")
    protected val apps = mutableListOf<AnimalExportRepository>()

    /** The app module (the app's DI) over a fresh data directory under [home], or under its folder [dir]. */
    open fun app(dir: String? = null): AnimalExportRepository {
        System.setProperty("user.home", (if (dir == null) home else File(home, dir).apply { mkdirs() }).path)
        return AnimalExportRepository().also { apps += it }
    }

    override fun afterEach(context: ExtensionContext) {
        System.setProperty("user.home", userHome)
        home.deleteRecursively()
    }
}

/** [TempHome] and the stand-in server (stubs/server) on a free port of 127.0.0.1, the app pointed at it. */
class StandIn : TempHome() {
    val store = Store()
    private val server = startStandIn(store, port = 0).also {
        System.setProperty("zalvitro.server", "http://127.0.0.1:${runBlocking { it.port() }}")
    }

    /** The app module as in [TempHome], its settings cleared (they are cleared again after the test). */
    override fun app(dir: String?) = super.app(dir).also { it.settings.clear() }

    /** The app module holding [user]'s session, as after a sign-in. */
    fun app(user: User) = app().also { it.userStore.createUser(user) }

    /** An account made on the stand-in as its sign-up makes one (password "x"); unpaid. */
    fun signUp(email: String) = store.signUp(JsonObject(mapOf("email" to JsonPrimitive(email), "password" to JsonPrimitive("x"))))!!

    /** The session the app keeps for [record]. */
    fun session(record: Store.UserRecord, id: String = record.id, validUntil: Instant? = null) =
        User(id, record.email!!, authToken = record.token!!, validUntil = validUntil)

    /** Loads the catalogs of the stand-in's seed file (races, tutorials, courses ...), as a run started on it has them. */
    fun seedCatalogs() = store.write {
        catalogs.putAll(Json.parseToJsonElement(File("stubs/server/seed.json").readText()).jsonObject["catalogs"]!!.jsonObject)
    }

    /** Pays [email]'s subscription for 30 days through the stand-in's test-only call; gives its new end. */
    fun pay(email: String) = (Clock.System.now() + 30.days).also { store.setValidUntil(email, it) }

    /**
     * A paid user ana@farm.test (session id u1) whose synced GTR login auth-1 (12345678Z / gtr-secret) reaches farm-1,
     * ES080010000001, on the registry, with [animals] and [availableCodes] there.
     */
    fun gtrUser(animals: List<SirAnimalWithRace> = emptyList(), availableCodes: List<SirAvailableCode> = emptyList()): User {
        val record = signUp("ana@farm.test")
        val validUntil = pay("ana@farm.test")
        val login = JsonObject(mapOf("id" to "auth-1", "username" to "12345678Z", "password" to "gtr-secret").mapValues { JsonPrimitive(it.value) })
        store.upload(record, JsonObject(mapOf("create" to JsonObject(mapOf("tasks/auth_datum" to JsonArray(listOf(login)))))))
        store.write { sirFarms += SirFarm("12345678Z", "gtr-secret", FarmInfo("farm-1", "ES080010000001"), availableCodes, animals) }
        return session(record, "u1", validUntil)
    }

    override fun afterEach(context: ExtensionContext) {
        apps.forEach { it.settings.clear() }
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        super.afterEach(context)
    }
}

/** Starts the registries' stand-in (stubs/registries) on a free port; gives the process and its address. */
fun startRegistries(): Pair<Process, String> {
    val java = File(System.getProperty("java.home"), "bin/java").path
    val stub = ProcessBuilder(java, "stubs/registries/RegistriesStub.java", "--port", "0").redirectErrorStream(true).start()
    return stub to stub.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
}

/** The app's Room database in a fresh temp folder. */
fun tempDatabase(): AppDatabase = getRoomDatabase(getDatabaseBuilder(Files.createTempDirectory("db").toFile()))

/** The event-group cleaner over a bare database, as the app module builds it. */
fun eventGroupCleaner(db: AppDatabase, deleted: DeletedEntryRepository, events: EventRepository, groups: EventGroupRepository) =
    EventGroupCleaner(
        OfficialDocumentRepository(db.officialDocumentDao(), deleted), events, groups, PurchaseRepository(db.purchaseVacaDao(), deleted),
        SaleRepository(db.saleDao(), deleted), VetTreatmentRepository(db.vetTreatmentDao(), deleted),
        InternalSaleRepository(db.internalSaleDao(), deleted), BirthRepository(db.extendedAnimalDao(), deleted),
        InseminationRepository(db.inseminationDao(), deleted), DeathRepository(db.deathDao(), deleted),
        HerdChangeRepository(db.emptyDao(), deleted),
    )

/** A session that is always valid and does nothing, for use cases built over a bare database. */
object NoSession : SessionController {
    override suspend fun refresh() {}
    override fun connect() {}
    override fun disconnect() {}
    override fun reset() {}
    override fun isExpired() = false
}
