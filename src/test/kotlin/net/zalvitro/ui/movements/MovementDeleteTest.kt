/*
 * Builds the repositories over a temporary database, seeds farms A and B with cow 1, then stores a
 * movement from A to B with one MOVEMENT group for that cow and runs MovementSyncUseCase on its
 * id. The two tests differ only in appliedToEventGroup: with false they expect every affected
 * table emptied, with true they expect ResourceException and the row kept. Each test closes the
 * database itself.
 */
package net.zalvitro.ui.movements

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.cleanup.EventCreator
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
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.tasks.TaskRepository
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.time.Instant
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.tempDatabase

/** Deleting a movement over the real database removes it with its groups, events and guide; an applied one stays. */
class MovementDeleteTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    /**
     * Late-initialized because events below receives a lambda that reads this field rather than
     * its value, while the groups repository itself needs events; movement() assigns it.
     */
    private lateinit var groups: EventGroupRepository
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    private val documents = OfficialDocumentRepository(db.officialDocumentDao(), deleted)
    private val movements = MovementRepository(db.movementDao(), deleted)
    private val session = NoSession

    private suspend fun movement(id: String, applied: Boolean): MovementSyncUseCase {
        // Assigned here, before the group is created, so the lambda given to events finds it.
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val day = Instant.parse("2026-04-02T08:00:00Z")
        // Inserted through the DAO directly; the applied flag is the only input the two tests
        // vary.
        db.movementDao().insert(Movement(
            id = id, dirtyStatus = 2, temporal = false, departure = day, arrival = day, carrierCode = null, carrierName = null,
            transportType = null, vehicleLicensePlate = null, driverPersonalId = null, driverName = null,
            originExploitationId = "A", destinationExploitationId = "B", exploitationCodePIF = null,
            appliedToEventGroup = applied, gtrMobilitat = false,
        ))
        // The group ties cow 1 on farm A to the movement id, and the documents repository is
        // passed so the creator can store the group's guide.
        EventCreator(groups, events, documents).createGroup(EventCreator.EventGroupSpec(
            vacas = listOf("1"), date = day, note = "GUIDE-1", exploitationId = "A", eventType = EventType.MOVEMENT,
            allDay = true, movementId = id,
        ))
        // The use case shares the same DAO and repositories, so it deletes what was just written.
        return MovementSyncUseCase(session, movements, db.movementDao(), groups, events, TaskRepository(db.taskDao(), deleted), documents)
    }

    /**
     * Called before movement() so the farm and cow ids the movement and group refer to already
     * exist.
     */
    private suspend fun farmsAndCow() {
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        db.exploitationDao().insert(Exploitation(id = "B", code = "ES02", owned = true))
        db.vacaDao().insert(Vaca(
            id = "1", poultryNumber = null, code = "ES1", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
            raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = null, species = Species.Vacuno,
        ))
    }

    @Test
    fun removesTheMovementWithWhatHangsFromIt() = runBlocking {
        farmsAndCow()
        val delete = movement("m1", applied = false)

        delete.withValue(MovementSyncUseCase.Params("m1")).execute()

        assertNull(movements.findById("m1"))
        // Whole-table counts work because the temporary database holds only rows this test wrote.
        assertEquals(0, db.eventGroupDao().getAll().size)
        assertEquals(0, db.eventDao().getAll().size)
        assertEquals(0, db.officialDocumentDao().getAll().size)
        db.close()
    }

    @Test
    fun keepsAnAppliedMovement() = runBlocking {
        farmsAndCow()
        val delete = movement("m2", applied = true)

        assertFailsWith<ResourceException> { delete.withValue(MovementSyncUseCase.Params("m2")).execute() }
        // The failed call must leave the movement row in place.
        assertEquals("m2", movements.findById("m2")!!.id)
        db.close()
    }
}
