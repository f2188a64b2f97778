/*
 * Checks the registry comparison and sync against a test server. Each test seeds a GTR user on the
 * server with registry animals ES01 and ES03 and one available code. It also seeds farm-1 in a
 * temporary Room database and a UserStore over a fresh Preferences node. It then runs
 * GtrZalviTroDiffUseCase, SirAnimalsSync or FarmCodeSyncUseCase with the client from
 * ZalviTroClientProvider and checks what they report or store. stop closes the database and
 * removes the preferences node after each test.
 */
package net.zalvitro.auth.validation

import com.russhwolf.settings.PreferencesSettings
import java.util.prefs.Preferences
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.tasks.fixgtrdiffs.SirAnimalsSync
import kotlinx.datetime.LocalDate
import net.zalvitro.client.ZalviTroClientProvider
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.ui.tempDatabase
import org.junit.jupiter.api.extension.RegisterExtension

/** The farm's animals in the Room database compared with the registry's, through the stand-in server. */
class GtrZalviTroDiffTest {
    @JvmField @RegisterExtension val standIn = StandIn()
    /**
     * The node name carries System.nanoTime, so runs do not share stored users. removeNode deletes
     * the node afterwards.
     */
    private val prefs = Preferences.userRoot().node("zalvitro-test-" + System.nanoTime())
    private val db = tempDatabase()

    @AfterTest
    fun stop() {
        db.close()
        prefs.removeNode()
    }

    /**
     * Every test animal is an active female cattle animal on farm-1; only the id and code vary per
     * call.
     */
    private fun vaca(id: String, code: String?) = Vaca(
        id, 0, null, code, LocalDate(2024, 3, 1), Gender.FEMALE, null, exploitationId = "farm-1", motherId = null,
        fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = LocalDate(2024, 3, 1),
        stage = null, species = Species.Vacuno,
    )

    /** A user whose synced GTR login reaches farm ES080010000001 on the server, and that farm in the local database. */
    private suspend fun seed(): UserStore {
        // Registry side: ES01 matches a local animal in the tests that insert one, while ES03
        // exists only in the registry.
        val user = standIn.gtrUser(
            animals = listOf(SirAnimalWithRace("ES01", birthDate = LocalDate(2024, 3, 1)), SirAnimalWithRace("ES03")),
            availableCodes = listOf(SirAvailableCode("ES011000000010", null, Species.Vacuno)),
        )
        // The local farm-1 carries the code of the farm the seeded GTR login reaches, which the
        // checks below expect registry data to land on.
        db.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        val userStore = UserStore(PreferencesSettings(prefs))
        userStore.createUser(user)
        return userStore
    }

    /**
     * Local v1/ES01, v2/ES02 and codeless v3 are compared with registry ES01 and ES03. ES01
     * matches, ES02 is only local and ES03 only in the registry. v3 is listed on its own because
     * it has no code to compare.
     */
    @Test
    fun animalsOnlyOnOneSideAndWithoutCodeAreListed() = runBlocking {
        val userStore = seed()
        listOf(vaca("v1", "ES01"), vaca("v2", "ES02"), vaca("v3", null)).forEach { db.vacaDao().insert(it) }

        val diff = GtrZalviTroDiffUseCase(
            NoSession, ExploitationRepository(db.exploitationDao(), DeletedEntryRepository(db.deletedEntryDao())),
            db.vacaDao(), userStore, ZalviTroClientProvider().getSirRpcService(),
        ).withValue(GtrZalviTroDiffUseCase.Params()).execute()

        // The message argument prints the unavailable exploitations if any are reported.
        assertTrue(diff.gtrUnavailableExploitations.isEmpty(), diff.gtrUnavailableExploitations.toString())
        assertEquals(listOf("ES02"), diff.onlyInZalviTro.map { it.vaca.code })
        assertEquals(listOf("ES03"), diff.onlyInGtr.map { it.code })
        assertEquals(listOf("v3"), diff.zalvitroWithoutCode.map { it.vaca.id })
    }

    /**
     * v1 shares code ES01 with the registry but sits on exploitation old, marked external. The
     * diff must report it as on old locally and on farm-1 according to the registry.
     */
    @Test
    fun anAnimalOnAFarmNoLongerActiveIsListedUnderTheRegistrysFarm() = runBlocking {
        val userStore = seed()
        db.exploitationDao().insert(Exploitation("old", code = "ES080020000002", external = true))
        db.vacaDao().insert(vaca("v1", "ES01").copy(exploitationId = "old"))

        val diff = GtrZalviTroDiffUseCase(
            NoSession, ExploitationRepository(db.exploitationDao(), DeletedEntryRepository(db.deletedEntryDao())),
            db.vacaDao(), userStore, ZalviTroClientProvider().getSirRpcService(),
        ).withValue(GtrZalviTroDiffUseCase.Params()).execute()

        assertEquals(listOf("old" to "farm-1"), diff.differentExploitation.map { it.zalvitroExploitation.id to it.gtrExploitation.id })
    }

    /**
     * Same local ES02 as the first test, but this sync pairs it with registry ES03 as a mistyped
     * code, because the two codes differ only at index 3. Being paired, neither lands in a
     * one-sided list.
     */
    @Test
    fun aCodeOneDigitOffTheRegistrysIsListedAsMistyped() = runBlocking {
        val userStore = seed()
        listOf(vaca("v1", "ES01"), vaca("v2", "ES02")).forEach { db.vacaDao().insert(it) }
        val sync = SirAnimalsSync(
            ExploitationRepository(db.exploitationDao(), DeletedEntryRepository(db.deletedEntryDao())), db.vacaDao(),
            db.taskDao(), userStore, ZalviTroClientProvider().getSirRpcService(), db.raceDao(),
        )

        // observeState is a flow; first takes its first emitted result, and withTimeout fails the
        // test if none arrives within 60 seconds. getOrThrow rethrows a failed sync.
        val fixes = withTimeout(60_000) { sync.observeState().first() }.getOrThrow()

        assertEquals(listOf("v2" to "ES03"), fixes.mistypedCodes.map { it.zalvitro.vaca.id to it.gtr.code })
        assertEquals(setOf(3), fixes.mistypedCodes.single().differingIndices)
        assertTrue(fixes.onlyInZalviTro.isEmpty() && fixes.onlyInGtr.isEmpty(), fixes.toString())
    }

    /**
     * After the code sync, the server's available code must be stored and linked to farm-1.
     */
    @Test
    fun theFarmsAvailableOfficialCodesAreStored() = runBlocking {
        val userStore = seed()
        val deleted = DeletedEntryRepository(db.deletedEntryDao())

        FarmCodeSyncUseCase(
            NoSession, ExploitationRepository(db.exploitationDao(), deleted), AvailableCodeRepository(db.availableCodeDao(), deleted),
            userStore, ZalviTroClientProvider().getSirRpcService(), db.authDataDao(),
        ).withValue(FarmCodeSyncUseCase.Stability()).execute()

        val codes = db.availableCodeDao().findAvailableCodesByCodes(Species.Vacuno, listOf("ES011000000010"))
        assertEquals(listOf("farm-1"), codes.map { it.exploitationId })
    }
}
