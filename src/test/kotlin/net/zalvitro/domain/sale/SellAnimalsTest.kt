/*
 * Records a sale of two tagged cows through SellAnimalsUseCase, then takes one back out of it with
 * SellVacaUseCase, over a temporary Room database. All repositories share one
 * DeletedEntryRepository. The event and event group repositories need each other, so the event
 * repository gets a lambda that returns groups, and groups is assigned in useCase() before
 * anything runs. The test checks that the removed cow is active again and that the sale's event
 * group lists only the other cow.
 */
package net.zalvitro.domain.sale

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.inouts.sales.createsale.SaleFormData
import kotlin.test.Test
import kotlin.test.assertEquals
import net.zalvitro.ui.tempDatabase
import net.zalvitro.ui.eventGroupCleaner

/** An animal taken out of a recorded sale, over the real database (the sale itself: SaleViewModelTest). */
class SellAnimalsTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    /**
     * lateinit because EventGroupRepository needs events, while events reads groups only through
     * the lambda below.
     */
    private lateinit var groups: EventGroupRepository
    /**
     * The lambda reads groups only when it is called; calling it before useCase() assigns groups
     * would throw UninitializedPropertyAccessException.
     */
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    /**
     * Must run before the unsell use case is built, because groups is assigned here and reused
     * there.
     */
    private fun useCase(): SellAnimalsUseCase {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        val sales = SaleRepository(db.saleDao(), deleted)
        val manager = SaleManager(sales, creator, vacas, db.exploitationDao())
        return SellAnimalsUseCase(session, sales, creator, vacas, AnimalRepository(db.animalDao(), vacas, db.vacaDao()), manager)
    }

    private fun cow(id: String, farm: String, state: VacaState = VacaState.ACTIVE) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = farm, motherId = null, fatherId = null, state = state, herdId = "herd-1",
        officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    @Test
    fun takesOneAnimalOutOfTheSale() = runBlocking {
        // Farm A is owned, and both cows sit on it.
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        db.vacaDao().insert(cow("1", "A"))
        db.vacaDao().insert(cow("2", "A"))
        // Both cows are tagged "sale"; the sale's event group is later expected to hold cow 1.
        db.animalDao().insert(TagEntry("sale", "1"))
        db.animalDao().insert(TagEntry("sale", "2"))
        val sell = useCase()
        // The sale's input is set before execute, and execute returns the sale id used just below.
        sell.withValue(SellAnimalsUseCase.SaleState(SaleFormData(LocalDate(2026, 2, 1), "A", null, "")))
        // single() fails the test unless exactly one event group belongs to the sale.
        val groupId = db.eventGroupDao().findBySaleId(sell.execute()).single().eventGroup.id
        val herdNames = HerdNameResolver(events, db.eventDao(), vacas, db.herdDao(), db.emptyDao())
        // Reuses the same groups and events instances as the sale, so both use cases work on the
        // same records.
        val unsell = SellVacaUseCase(session, eventGroupCleaner(db, deleted, events, groups), db.eventGroupDao(), herdNames, vacas, events)

        unsell.withValue(SellVacaUseCase.Params("2", groupId))
        unsell.execute()

        // The cow taken out of the sale is back to ACTIVE.
        assertEquals(VacaState.ACTIVE, vacas.findById("2")!!.state)
        // Only cow 1 remains in the sale's event group.
        assertEquals(listOf("1"), db.eventGroupDao().getEventGroupWithDetails(groupId)!!.vacas.map { it.id })
        db.close()
    }
}
