/*
 * Runs GetInternalSaleUseCase over a temporary database: a cow tagged internal_sate on farm A is
 * sold to farm B, then the sale is undone through ApplyEventGroupUseCase. The use case is built
 * from a chain of repositories, an EventCreator and an InternalSaleService, all sharing one
 * DeletedEntryRepository. A second test expects the sale to fail when the destination farm is not
 * owned, leaving the animal in place.
 */
package net.zalvitro.sales

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.inouts.internalsale.composables.InternalSaleFormData
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import net.zalvitro.ui.tempDatabase
import net.zalvitro.ui.eventGroupCleaner

/** An internal sale over the real database: the picked animal moves farm, under an INTERNAL_SALE group. */
class InternalSaleTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private lateinit var groups: EventGroupRepository
    /**
     * EventRepository reads groups through a lambda because groups is only assigned inside
     * useCase, so useCase must run before events needs it.
     */
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    /**
     * Assigns groups first, then builds the creator and service over it. Each test calls this once
     * before execute.
     */
    private fun useCase(): GetInternalSaleUseCase {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        val service = InternalSaleService(InternalSaleRepository(db.internalSaleDao(), deleted), creator, vacas, db.exploitationDao())
        return GetInternalSaleUseCase(session, creator, vacas, AnimalRepository(db.animalDao(), vacas, db.vacaDao()), service)
    }

    private fun cow(id: String, farm: String) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = farm, motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    @Test
    fun movesThePickedAnimalsToTheOtherOwnedFarm() = runBlocking {
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", name = "North", owned = true))
        db.exploitationDao().insert(Exploitation(id = "B", code = "ES02", name = "South", owned = true))
        db.vacaDao().insert(cow("1", "A"))
        // The tag marks the animal as picked for the sale, and the use case is expected to clear
        // it.
        db.animalDao().insert(TagEntry("internal_sate", "1"))
        val sale = useCase()

        // The form holds the sale date, origin A, destination B and the document code DOC-7.
        sale.withValue(GetInternalSaleUseCase.InternalSaleState(InternalSaleFormData(LocalDate(2026, 3, 1), "A", "B", "DOC-7")))
        val saved = sale.execute()

        assertEquals("B", vacas.findById("1")!!.exploitationId)
        // The group found by the saved sale id is INTERNAL_SALE, keeps origin farm A, and holds
        // the cow and one document, DOC-7.
        val group = db.eventGroupDao().findByInternalSaleId(saved.id).single()
        assertEquals(EventType.INTERNAL_SALE, group.eventGroup.eventType)
        assertEquals("A", group.eventGroup.exploitationId)
        assertEquals(listOf("1"), group.vacas.map { it.id })
        assertEquals("DOC-7", group.documents.single().code)
        assertEquals(emptyList(), db.animalDao().getByTag("internal_sate"))

        // Undoing the group brings the animal back to the origin farm and removes the group.
        val cleaner = eventGroupCleaner(db, deleted, events, groups)
        ApplyEventGroupUseCase(session, vacas, cleaner, db.eventGroupDao())
            .withValue(EventGroupIdParams(group.eventGroup.id)).execute()
        assertEquals("A", vacas.findById("1")!!.exploitationId)
        // After the undo, no group details remain for the id.
        assertNull(db.eventGroupDao().getEventGroupWithDetails(group.eventGroup.id))
        db.close()
    }

    @Test
    fun refusesAFarmThatIsNotOwned() = runBlocking {
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        db.exploitationDao().insert(Exploitation(id = "C", code = "ES03", owned = false))
        db.vacaDao().insert(cow("1", "A"))
        db.animalDao().insert(TagEntry("internal_sate", "1"))
        val sale = useCase()

        // No document code is given here, and destination C is not owned.
        sale.withValue(GetInternalSaleUseCase.InternalSaleState(InternalSaleFormData(LocalDate(2026, 3, 1), "A", "C")))
        assertFailsWith<Exception> { sale.execute() }
        // The failed sale leaves the cow on farm A.
        assertEquals("A", vacas.findById("1")!!.exploitationId)
        db.close()
    }
}
