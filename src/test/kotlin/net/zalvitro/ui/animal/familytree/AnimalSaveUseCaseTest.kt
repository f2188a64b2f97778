package net.zalvitro.ui.animal.familytree

import java.nio.file.Files
import java.util.prefs.Preferences
import com.russhwolf.settings.PreferencesSettings
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.data.api.AssociationPortalClient
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.FarmerAssociationMemberRepository
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.sync2.AnimalSyncService

/** The family tree's add-parent action over the real database: a new father is made and linked; a descendant is refused. */
class AnimalSaveUseCaseTest {
    private val db = getRoomDatabase(getDatabaseBuilder(Files.createTempDirectory("familytree").toFile()))
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private val session = object : SessionController {
        var connects = 0
        override suspend fun refresh() {}
        override fun connect() { connects++ }
        override fun disconnect() {}
        override fun reset() {}
        override fun isExpired() = false
    }
    // No user is signed in, so the consolidated-code sync stops before it calls the server.
    private val offline = object : ZalviTroRpcClient {
        override suspend fun <T> callZalviTro(block: suspend net.zalvitro.rpc.v2.ZalviTroRpcService.(net.zalvitro.rpc.v2.ZalviTroRpcService) -> T): T = error("offline")
        override fun getSirRpcService() = error("offline")
        override fun getAssociationPortalService() = error("offline")
    }
    private val sync = AnimalSyncService(
        AssociationPortalClient(offline), UserStore(PreferencesSettings(Preferences.userRoot().node("familytree-test-${System.nanoTime()}"))),
        vacas, FarmerAssociationMemberRepository(db.farmerAssociationMemberDao(), deleted),
        FarmerAssociationRepository(db.farmerAssociationDao(), deleted),
    )
    private val useCase = AnimalSaveUseCase(session, db.vacaDao(), vacas, sync)

    private fun animal(id: String, motherId: String? = null) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = null, motherId = motherId, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun newFatherIsCreatedAndLinked() = runBlocking {
        db.vacaDao().insert(animal("1"))
        useCase.withValue(AnimalSaveUseCase.Params("1", Gender.MALE, " ES99 ", LocalDate(2015, 5, 5), null, null)).execute()

        val fatherId = db.vacaDao().findById("1")!!.fatherId!!
        val father = db.vacaDao().findById(fatherId)!!
        assertEquals("ES99", father.code)
        assertEquals(Gender.MALE, father.gender)
        assertEquals(LocalDate(2015, 5, 5), father.birthDate)
        assertEquals(1, session.connects)
        db.close()
    }

    @Test
    fun descendantCannotBecomeMother() = runBlocking {
        db.vacaDao().insert(animal("1"))
        db.vacaDao().insert(animal("2", motherId = "1"))
        assertFailsWith<ResourceException> {
            useCase.withValue(AnimalSaveUseCase.Params("1", Gender.FEMALE, "", null, "2", null)).execute()
        }
        assertNull(db.vacaDao().findById("1")!!.motherId)
        db.close()
    }
}
