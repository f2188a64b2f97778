/*
 * Wires the sale and internal-sale services over a temporary database and runs
 * ApplyMovementAsSaleUseCase on one movement. The fixture has owned farm A, farm X with owned =
 * false, cow 1 on A, movement m1 from A to X and one MOVEMENT group for cow 1 on A. The use case
 * returns ids of the groups it created; the test loads the single one and checks its type, the
 * cow's state and the movement's applied flag.
 */
package net.zalvitro.ui.movements.applymovement.assale

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.domain.sale.SaleManager
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sales.InternalSaleService
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Instant
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.tempDatabase

/** A movement to a farm that is not the user's, applied as a sale: its animals end SOLD and the movement applied. */
class ApplyMovementAsSaleTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    /**
     * Late-initialized because events receives a lambda reading this field; the test assigns it
     * before building the creator.
     */
    private lateinit var groups: EventGroupRepository
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    @Test
    fun sellsTheAnimalsOfEachGroupAndMarksTheMovementApplied() = runBlocking {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        val movements = MovementRepository(db.movementDao(), deleted)
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        // X is the destination and the only farm with owned = false.
        db.exploitationDao().insert(Exploitation(id = "X", code = "ES09", owned = false))
        db.vacaDao().insert(Vaca(
            id = "1", poultryNumber = null, code = "ES1", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
            raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = null, species = Species.Vacuno,
        ))
        val day = Instant.parse("2026-04-02T08:00:00Z")
        // dirtyStatus is omitted, so the Movement default applies.
        db.movementDao().insert(Movement(
            id = "m1", temporal = false, departure = day, arrival = day, carrierCode = null, carrierName = null,
            transportType = null, vehicleLicensePlate = null, driverPersonalId = null, driverName = null,
            originExploitationId = "A", destinationExploitationId = "X", exploitationCodePIF = null,
            appliedToEventGroup = false, gtrMobilitat = false,
        ))
        // Cow 1 is linked to m1 only through this group.
        creator.createGroup(EventCreator.EventGroupSpec(
            vacas = listOf("1"), date = day, exploitationId = "A", eventType = EventType.MOVEMENT, movementId = "m1",
        ))

        // Both a SaleManager and an InternalSaleService are wired, sharing the creator,
        // VacaRepository and exploitation DAO; the test checks only the outcome, not which of them
        // runs.
        val apply = ApplyMovementAsSaleUseCase(
            session, movements, db.eventGroupDao(),
            SaleManager(SaleRepository(db.saleDao(), deleted), creator, vacas, db.exploitationDao()),
            InternalSaleService(InternalSaleRepository(db.internalSaleDao(), deleted), creator, vacas, db.exploitationDao()),
        )
        // single() below requires exactly one group id back for the one movement group.
        val saleGroups = apply.withValue(ApplyMovementAsSaleUseCase.MovementParams("m1")).execute()

        // The returned group is a DISPOSAL, so it is not the original MOVEMENT group.
        assertEquals(EventType.DISPOSAL, db.eventGroupDao().getEventGroupWithDetails(saleGroups.single())!!.eventGroup.eventType)
        assertEquals(VacaState.SOLD, vacas.findById("1")!!.state)
        assertTrue(movements.findById("m1")!!.appliedToEventGroup)
        db.close()
    }
}
